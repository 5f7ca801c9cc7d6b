/*
 * Starts the app and, before inflating activity_main, puts itself and the current connectivity in
 * static fields that other code reads.
 */
package com.dordetec.grays;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Launcher. Sets the shared context and network state before PositionFragment runs.
 */
public class MainActivity extends ActionBarActivity {

	public static Context context;
	public static boolean checkInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Sampled only here, so a later change in connectivity is not seen until a new
		// MainActivity is created.
		checkInternet = DetailActivity.checkInternetConnection(this);
		setContentView(R.layout.activity_main);
	}
}
