/*
 * Shows the login screen by inflating the qyloginbase layout and placing a QytxUserLoginFragment
 * into its qycontent container.
 */
package com.pellaro.activity;

import android.os.Bundle;

import com.pellaro.config.AppConfig;
import com.pellaro.fragment.QytxUserLoginFragment;

public class QytxLoginActivity extends QytxBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(AppConfig.resourceId(this, "qyloginbase", "layout"));
		
		// This must run after setContentView, because the qycontent container exists only once the
		// layout is inflated.
		initView();
			
	}

	private void initView() {
		addFragmentToActivity(getFragmentManager(), new QytxUserLoginFragment(), AppConfig.resourceId(this, "qycontent", "id"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



}
