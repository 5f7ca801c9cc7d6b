/*
 * Decides once per creation whether the screen is below large size and samples connectivity, both
 * into static fields. On single-pane screens it then adds the list fragment to phone_container,
 * but only on a fresh start.
 */
package com.dordetec.grays;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Region list. Normal screens show the list and then the detail in phone_container; large screens
 * (layout-large) show both panes.
 */
public class SubActivity extends ActionBarActivity {

	public static boolean isSinglePane;
	public static boolean checkInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are read by the fragments, which super.onCreate may restore and the layout creates.
		isSinglePane = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				< Configuration.SCREENLAYOUT_SIZE_LARGE;
		checkInternet = DetailActivity.checkInternetConnection(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);

		// On recreation the fragment manager restores the fragment already in the container, so
		// adding again would stack a second list.
		if(isSinglePane && savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction().add(R.id.phone_container, new MyListFragment()).commit();
		}
	}
}
