/*
 * Fragment form of the detail screen. It is filled from the arguments "DESC", "STRING" and
 * "RESOURCE", where RESOURCE is a drawable id already resolved by the list, or it is refreshed in
 * place through updataData when it sits beside the list. Bookmarking, the title dialog and zoom
 * behave as in the activity form. The banner follows SubActivity's static connectivity flag
 * instead of checking the network here. onDestroy drops the image reference and requests garbage
 * collection.
 */
package com.dordetec.grays;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyDetailFragment extends Fragment{

	Context context;
	String textDesc, textResources;
	TextView textTitle, textResource;
	ImageView image;
	ImageButton bookMark;
	InterstitialAd interstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View view;
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		view = inflater.inflate(R.layout.fragment_detail, container, false);
		AdMobBannerAd(view);
		LoadInterstitial();
		
		textTitle = (TextView)view.findViewById(R.id.textTitle);
		textResource = (TextView)view.findViewById(R.id.textResource);
		image = (ImageView)view.findViewById(R.id.imageView);
		bookMark = (ImageButton)view.findViewById(R.id.bookmarkButton);

		// Setting a large drawable can throw OutOfMemoryError. In that case the user is sent to
		// MainActivity, and the listeners below are still attached to the view.
		try{
			Bundle bundle = getArguments();
			// Without arguments the views keep their layout defaults until updataData fills them.
			if(bundle!=null)//ちゃんと追加した引数があれば
			{
				textDesc = bundle.getString("DESC");
				// getInt returns 0 when the key is missing.
				int intResource = bundle.getInt("RESOURCE");
				textResources = bundle.getString("STRING");

				textTitle.setText(textDesc);
				textResource.setText(textResources);
				image.setImageResource(intResource);
			}
			usingSimpleImage(image);
		}catch(OutOfMemoryError e){
			e.printStackTrace();
			Intent myIntent = new Intent(getActivity(), MainActivity.class);
			startActivity(myIntent);
		}

		//ブックマークとして保存
		bookMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String savedName =   textTitle.getText().toString();
				String savedData =   textResource.getText().toString();
				// savingData goes through getActivity(), so it relies on the fragment still being
				// attached, which holds while its view is shown and tappable.
				savingData(savedName, savedData);
			}
		});

		//タイトルをダイアログで表示
		textTitle.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(getActivity());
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
		return view;
	}

	//Savingするコード
	public void savingData(String desc, String resource)
	{
		try {
			// Same storage rule as the activity form: the title is the private file's name and the
			// image name is its content, and an existing file of that name is replaced.
			FileOutputStream fos = getActivity().openFileOutput(desc, Context.MODE_PRIVATE);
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
		textTitle.setText(desc);
		textResource.setText(imageResource);
		image.setImageResource(imageID);
	}

	//画像ズームのコード
	public void usingSimpleImage(ImageView imageView) {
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

	public void AdMobBannerAd(View v)
	{
		AdView adView = (AdView)v.findViewById(R.id.adView);
		// Reads a static flag set by SubActivity, so the banner decision reflects connectivity at
		// the time that flag was last set.
		if(SubActivity.checkInternet)
		{
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		else
		{
			adView.setVisibility(View.GONE);
		}
	}

	public void LoadInterstitial(){
		// The interstitial uses MainActivity's static context, which must be set before this
		// fragment is created.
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
	//Resource解放コード
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops this fragment's reference to the image view before asking for a garbage
		// collection.
		if(image!= null)
		{
			image=null;
		}
		System.gc();
	}
}
