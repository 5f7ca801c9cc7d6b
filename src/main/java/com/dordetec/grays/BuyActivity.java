/*
 * Shows the purchase screen; its one button hands a market link, built from this app's own package
 * name, to whichever app handles such links.
 */
package com.dordetec.grays;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Offers the paid version, which has search and bookmarks. It unlocks nothing.
 */
public class BuyActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy);
	}

	/** activity_buy's button: opens the app's store page. */
	public void openStore(View v)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
}
