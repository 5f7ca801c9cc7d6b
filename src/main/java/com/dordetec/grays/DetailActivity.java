/*
 * Shows one entry's title, image name and drawable, taken from the "DESCRIPTION" and "RESOURCES"
 * extras of the launching intent, and puts the same title in the action bar. onCreate loads the
 * banner and an interstitial first, then binds the views, fills them, and attaches pinch zoom to
 * the image. Tapping the bookmark button passes the title and image name to savingData, and
 * tapping the title opens it in a dialog. Each handled menu choice starts another screen and then
 * calls ShowInterstitial, which shows the ad only once it has finished loading. onStart and onStop
 * mark the visible period for analytics tracking.
 */
package com.dordetec.grays;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DetailActivity extends ActionBarActivity{

	String textDesc, textResources;
	TextView textTitle, textResource;
	ActionBar actionBar;
	ImageView image;
	ImageButton bookMark;
	InterstitialAd interstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_detail);

		// The layout must be set before this call, because AdMobBannerAd looks up the ad view by
		// id inside it.
		AdMobBannerAd();
		LoadInterstitial();

		textTitle = (TextView)findViewById(R.id.textTitle);
		textResource = (TextView)findViewById(R.id.textResource);
		image = (ImageView)findViewById(R.id.imageView);
		bookMark = (ImageButton)findViewById(R.id.bookmarkButton);

		Intent intent=getIntent();
		String desc=intent.getStringExtra("DESCRIPTION");
		String resource=intent.getStringExtra("RESOURCES");
		// The span runs from 0 to the string's length, so the whole title in the action bar is
		// drawn with the named typeface.
		SpannableString string = new SpannableString(desc);
		string.setSpan(new TypefaceSpan(this, "MyTypeface"), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar = getSupportActionBar();
		actionBar.setTitle(string);
		actionBar.setDisplayHomeAsUpEnabled(true);

		if(intent!=null)
		{
			textTitle.setText(desc);
			textResource.setText(resource);
			// The RESOURCES extra is a drawable name, not an id, so it is resolved by name in this
			// package. getIdentifier returns 0 when no drawable has that name.
			int imageRes = getResources().getIdentifier(resource, "drawable", getPackageName());
			image.setImageResource(imageRes);
		}
		// Zoom is attached after the drawable is set, so the attacher works on the image already
		// shown.
		usingSimpleImage(image);

		//ブックマークとして保存
		bookMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bookmark saves whatever is on screen when tapped, so content replaced
				// through updataData is what gets stored.
				String savedName =   textTitle.getText().toString();
				String savedData =   textResource.getText().toString();
				savingData(savedName, savedData);
			}
		});

		//タイトルをダイアログで表示
		textTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				final Dialog dialog = new Dialog(DetailActivity.this);
				// A window feature must be requested before setContentView, so this order is
				// required.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_layout);

				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(20000000));
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

				TextView textDialog = (TextView)dialog.findViewById(R.id.tvDialog);
				textDialog.setText(textTitle.getText().toString());

				ImageButton cancelButton = (ImageButton)dialog.findViewById(R.id.ibCancelDialog);
				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	//Savingするコード
	public void savingData(String desc, String resource)
	{
		// The title becomes the file name in app-private storage and the image name becomes its
		// content. MODE_PRIVATE overwrites any file with the same name, so bookmarking one title
		// twice leaves a single file holding the latest data. Failures are only printed.
		try {
			FileOutputStream fos = openFileOutput(desc, Context.MODE_PRIVATE);
			fos.write(resource.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//内容更新
	public void updataData(String desc, int imageID, String imageResource)
	{
		// Replaces the shown entry in place. imageID is a drawable id the caller has already
		// resolved, while imageResource is the name shown as text, which the bookmark later saves.
		textTitle.setText(desc);
		textResource.setText(imageResource);
		image.setImageResource(imageID);
	}

	//画像ズームのコード
	public void usingSimpleImage(ImageView imageView) {
		// A new attacher is made on every call. MAX_ZOOM and MIN_ZOOM are static, so the 0.75 to
		// 1.75 scale range set here applies to every ImageAttacher.
		ImageAttacher mAttacher = new ImageAttacher(imageView);
		ImageAttacher.MAX_ZOOM = 1.75f;
		ImageAttacher.MIN_ZOOM = 0.75f;
		MatrixChangeListener mMatrixListener = new MatrixChangeListener();
		mAttacher.setOnMatrixChangeListener(mMatrixListener);         
		PhotoTapListener mPhotoTap = new PhotoTapListener();
		mAttacher.setOnPhotoTapListener(mPhotoTap);
	}

	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
		}
	} 
	private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {

		}
	} 

	//Activityのメニューに関してコード
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {        
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent;
		// The search, bookmark and buy items all open BuyActivity. Every handled item starts its
		// screen before trying the interstitial, and nothing is shown if the ad has not loaded
		// yet.
		switch(item.getItemId()){
		case android.R.id.home: 
			intent= new Intent(getApplicationContext(),  MainActivity.class);
			startActivity(intent);
			ShowInterstitial();
			break;
	
		case R.id.menu_search:
			intent= new Intent(getApplicationContext(),  BuyActivity.class);
			startActivity(intent);
			ShowInterstitial();
			break;
		case R.id.menu_bookmark:
			intent= new Intent(getApplicationContext(),  BuyActivity.class);
			startActivity(intent);
			ShowInterstitial();
			break;
		case R.id.menu_exit:
			// Exit launches the home screen as a new task. This sends the app to the background
			// rather than finishing this activity.
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			ShowInterstitial();
			break;
		case R.id.menu_buy:
			intent= new Intent(getApplicationContext(),  BuyActivity.class);
			startActivity(intent);
			ShowInterstitial();
			break;
		case R.id.menu_about:
			intent= new Intent(getApplicationContext(),  AboutActivity.class);
			startActivity(intent);
			ShowInterstitial();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	//インターネットに接続されているか否かを確認
	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when there is an active network and it is both available and
		// connected. With no active network the check stops at null, logs a message and returns
		// false.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			System.out.println("Internet Connection Not Present");
			return false;
		}
	}

	public void AdMobBannerAd()
	{
		AdView adView = (AdView)this.findViewById(R.id.adView);
		if(checkInternetConnection(this))
		{

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		else
		{
			// With no connection the banner is set to GONE, so it takes up no layout space and no
			// ad is requested.
			adView.setVisibility(View.GONE);
		}
	}

	public void LoadInterstitial(){
		// The ad is built on the context held in MainActivity's static field, so that field must
		// be set before this screen opens. Loading runs in the background, which is why
		// ShowInterstitial checks isLoaded.
		interstitialAd = new InterstitialAd(MainActivity.context);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	public void ShowInterstitial(){
		if(interstitialAd.isLoaded()){
			interstitialAd.show();	
		}
	}
	@Override
	protected void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}
