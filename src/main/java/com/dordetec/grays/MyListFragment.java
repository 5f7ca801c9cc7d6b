/*
 * Builds the list from a string-array resource named after the first word of the "SENDTEXT" intent
 * extra. Each array entry is split on '#' into a title, a drawable name and a description. A click
 * either replaces the phone container with a new MyDetailFragment in single-pane mode, or
 * refreshes the detail fragment already laid out in two-pane mode, and then tries the
 * interstitial.
 */
package com.dordetec.grays;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MyListFragment extends ListFragment{
	InterstitialAd interstitialAd;
	String receivedText = "SENDTEXT";	 
	ArrayList<ListItem> listArray = new ArrayList<ListItem>();
	/**
	 * Copied from SubActivity's static flag when the fragment is constructed, so that flag must be
	 * set before this fragment is created.
	 */
	boolean singlePane = SubActivity.isSinglePane;
	MyListAdapter myListAdapter;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, 
			final Bundle savedInstanceState) {	

		final View view;
		view = inflater.inflate(R.layout.fragment_list, container, false);
		AdMobBannerAd(view);
		LoadInterstitial();
	

		final Intent intent = getActivity().getIntent();
		String title = intent.getStringExtra(receivedText);

		//タイトルの最初の単語を配列名に使う
		String dataName = title.split(" ")[0].toLowerCase();

		try{
			if(dataName != null)
			{

				int resources = getResources().getIdentifier(dataName, "array", getActivity().getPackageName());
				String[] data = getResources().getStringArray(resources);
				listArray.clear();
				for(int i=0; i<data.length; i++)
				{
					// An entry "Name#img#Text" gives [0]="Name", [1]="img", [2]="Text". The
					// ListItem receives title, description, image name and drawable id in that
					// order, and an entry with fewer than three parts throws.
					String[] arrays = data[i].split("#");
					int imageResource = getResources().getIdentifier(arrays[1], "drawable", getActivity().getPackageName());
					listArray.add(new ListItem(arrays[0], arrays[2], arrays[1], imageResource));
				}
				
				myListAdapter = new MyListAdapter(getActivity(), R.layout.row_listview,listArray);
				setListAdapter(myListAdapter);
			}
		}catch(OutOfMemoryError e)
		{
			e.printStackTrace();		
			final Intent myIntent = new Intent(getActivity(), MainActivity.class);
			startActivity(myIntent);
		}
		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		// The description and image name are read from the clicked row's own views, which the
		// adapter filled from the same ListItem.
		TextView textDesc= (TextView)v.findViewById(R.id.tvBottom);
		TextView textResource = (TextView)v.findViewById(R.id.tvImageID);
		String desc = textDesc.getText().toString();
		String resource = textResource.getText().toString();
		// The drawable id is resolved here, so the detail view receives a ready id and does not
		// need to look it up.
		int intResource = getResources().getIdentifier(resource, "drawable", getActivity().getPackageName());

		if(singlePane)
		{
			MyDetailFragment myFragment = new MyDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("DESC", desc);
			bundle.putString("STRING", resource);
			bundle.putInt("RESOURCE", intResource);
			myFragment.setArguments(bundle);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Animations must be set before replace to apply to it. Adding the transaction to the
			// back stack lets Back return to the list.
			ft.setCustomAnimations(R.anim.right_in, R.anim.left_out);
			ft.replace(R.id.phone_container, myFragment);
			ft.addToBackStack(null);
			ft.commit();
		}
		else {
			// Two-pane layouts must contain a MyDetailFragment with this id, since it is updated
			// in place rather than replaced.
			MyDetailFragment myFragment = (MyDetailFragment)getFragmentManager().findFragmentById(R.id.detail_fragment);
			myFragment.updataData(desc, intResource, resource);
		}
		ShowInterstitial();
	}

	public void AdMobBannerAd(View v)
	{

		AdView adView = (AdView)v.findViewById(R.id.adView);
		if(MainActivity.checkInternet)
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
	public void onDestroy() {
		super.onDestroy();
     
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflates a new, unattached row and releases the background callbacks from it and its
		// children.
		View rowView = inflater.inflate(R.layout.row_listview, null);

		View targetview = rowView.findViewById(R.id.RootView);
	     unbindDrawables(targetview);        

	     System.gc();
	}

	/**
	 * 配下も含め、対象のビューのbackgroundを解放する
	 * @param view
	 */
	public void unbindDrawables(View view) {
	     // Clearing the callback detaches the drawable from the view that holds it.
	     if (view.getBackground() != null) {
	    	  view.getBackground().setCallback(null);
	     }
	     // AdapterView is skipped because it does not support removeAllViews. Children are
	     // released first, then removed.
	     if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	          for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	               unbindDrawables(((ViewGroup) view).getChildAt(i));
	          }
	          ((ViewGroup) view).removeAllViews();
	     }
	} 
}
