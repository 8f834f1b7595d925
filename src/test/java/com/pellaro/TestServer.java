package com.pellaro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.qytx.jysg.GameApp;
import com.syrorix.sdk.Fgysdk;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/** The stand-in server of this run, and a wait that runs the main looper. */
public final class TestServer {
	private static SdkServer server;

	/** Starts the server once, points WebApi at it and forgets the SDK's first context. */
	public static synchronized SdkServer get() throws IOException {
		if (server == null) {
			server = new SdkServer(GameApp.appkey).start();
			System.setProperty("qytx.host", server.host());
		}
		Fgysdk.mRhysdk = null;
		return server;
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
