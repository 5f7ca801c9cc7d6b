/*
 * Adapter that binds each ListItem to a row layout. It reuses recycled rows through a holder kept
 * in the row's tag and decodes each row's image at a reduced size.
 */
package com.dordetec.grays;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListAdapter extends ArrayAdapter<ListItem>{
	
	Context context;
	int layoutResourceID;
	ArrayList<ListItem> data = new ArrayList<ListItem>();
	
	
	public MyListAdapter(Context context, int layoutResourceID,
			ArrayList<ListItem> data)
	{
		super(context, layoutResourceID, data);
		this.layoutResourceID = layoutResourceID;
		this.context = context;
		this.data = data;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		ListHolder holder = null;
		
		// On a row's first use it is inflated and its four view lookups are cached in the tag, so
		// recycled rows skip findViewById.
		if(row == null)
		{
			// The context passed to the constructor must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceID, parent, false);
			
			holder = new ListHolder();

			holder.textTitle = (TextView)row.findViewById(R.id.tvTop);
			holder.textDesc = (TextView)row.findViewById(R.id.tvBottom);
			holder.textResource = (TextView)row.findViewById(R.id.tvImageID);
			holder.listImage=(ImageView)row.findViewById(R.id.list_image);
			
			row.setTag(holder);
		}
		else
		{
			holder = (ListHolder)row.getTag(); 
		}
		
		ListItem item = data.get(position);
		holder.textTitle.setText(item.getTitle());
		holder.textDesc.setText(item.getDesc());
		holder.textResource.setText(item.getResource());
		
		int width = 60;
		int height = 60;
		// The bitmap is decoded again for a 60 by 60 target on every bind, including rows that
		// scroll back into view.
		Bitmap bitmap = Utils.decodeSampledBitmapFromResource(context.getResources(), item.getImage(), width, height);
		
	    holder.listImage.setImageBitmap(bitmap);
	    
		return row;
	}
	/**
	 * Caches a row's child views so repeated binds can reach them without searching.
	 */
	static class ListHolder
	{
		TextView textTitle;
		TextView textDesc;
		TextView textResource;
		ImageView listImage;
	}
}
