/*
 * Shows the fixed about screen from the activity_about layout; it keeps no state and reads no
 * extras.
 */
package com.dordetec.grays;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
