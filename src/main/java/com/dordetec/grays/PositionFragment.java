/*
 * Home grid of eight body regions, each shown with a thumbnail decoded for a 70 by 70 target.
 * Tapping a cell opens SubActivity with that region's title in the "SENDTEXT" extra, and the list
 * screen uses that title to pick its data. A banner is loaded when MainActivity's connectivity
 * flag is set, and an interstitial starts loading.
 */
package com.dordetec.grays;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class PositionFragment extends Fragment {
	String sendText = "SENDTEXT";
	InterstitialAd interstitialAd;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		final ArrayList<GridItem> gridArray = new ArrayList<GridItem>();
		final View view;
		view = inflater.inflate(R.layout.fragment_gridview, container, false);
		AdMobBannerAd(view);
		LoadInterstitial();
		// resorceIDs and titles are parallel arrays, so index i pairs a drawable with its label.
		int[] resorceIDs = {R.drawable.gray0188, R.drawable.gray0507, R.drawable.gray0574 , R.drawable.gray0409, R.drawable.gray0490, R.drawable.gray1040, R.drawable.gray1166, R.drawable.gray0551};
		String[] titles = {"Head", "Neck", "Upper Limb", "Back", "Thorax", "Abdomen", "Pelvis and Perineum", "Lower Limb"};

		//70x70に縮小して読み込む
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[0], 70, 70), titles[0]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[1], 70, 70), titles[1]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[2], 70, 70), titles[2]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[3], 70, 70), titles[3]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[4], 70, 70), titles[4]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[5], 70, 70), titles[5]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[6], 70, 70), titles[6]));
		gridArray.add(new GridItem(Utils.decodeSampledBitmapFromResource(getResources(), resorceIDs[7], 70, 70), titles[7]));

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Width is in pixels. For example, 720 gives 3 columns, so the eight items fill three
		// rows, while 640 or less gives 2 columns and four rows.
		int width = display.getWidth();
		GridView gridView = (GridView)view.findViewById(R.id.gridView);
		MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(getActivity(), R.layout.row_gridview, gridArray);

		//画面幅に応じて列数を設定
		if(width <= 640)
		{
			gridView.setNumColumns(2);
		}
		else
		{
			gridView.setNumColumns(3);
		}

		gridView.setAdapter(myGridViewAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View listContent, int position, long id) 
			{
				// The region title is read from the tapped cell's text view rather than from
				// gridArray.
				TextView text = (TextView)listContent.findViewById(R.id.item_text);
				String sendingText = text.getText().toString();
				Intent intent = new Intent(getActivity().getApplicationContext(), SubActivity.class);

				// The key "SENDTEXT" must match the one the list screen reads, and that screen
				// uses only the first word of this text.
				intent.putExtra(sendText, sendingText);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);//第一引数は次の画面、第二引数は前の画面
                
			}
		});
		return view;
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
		// Uses MainActivity's static context, which must already be set when this fragment builds
		// its view.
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
	public void onDestroyView() {
		super.onDestroyView();
	}
}
