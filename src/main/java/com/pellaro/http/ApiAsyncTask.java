/*
 * Thread base for cancellable API tasks; subclasses supply run and cancel.
 */
package com.pellaro.http;

public abstract class ApiAsyncTask extends Thread {

	@Override
	public abstract void run();

	public abstract void cancel(boolean mayInterruptIfRunning);

}
