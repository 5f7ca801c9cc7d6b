/*
 * Turns a list of GridItem into grid cells. Each cell is inflated from the given layout only when
 * no recycled view is offered. Its title and image views are then cached in a GridHolder kept as
 * the view's tag, so a recycled cell skips findViewById and is just refilled from the item at its
 * position.
 */
package com.dordetec.grays;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds grid cells from GridItem, with the same holder in the row's tag as MyListAdapter.
 */
public class MyGridViewAdapter extends ArrayAdapter<GridItem>{

	Context context;
	int layoutResourceID;
	ArrayList<GridItem> data;

	public MyGridViewAdapter(Context context, int layoutResourceID,
			ArrayList<GridItem> data)
	{
		super(context, layoutResourceID, data);
		this.layoutResourceID = layoutResourceID;
		this.context = context;
		this.data = data;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		GridHolder holder = null;

		if(row == null)
		{
			// The cast needs the context passed in to be an Activity; any other context throws
			// ClassCastException here.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			// Passing parent with false gives the cell the grid's layout params without attaching
			// it, since the grid adds it itself.
			row = inflater.inflate(layoutResourceID, parent, false);

			holder = new GridHolder();
			holder.textTitle = (TextView)row.findViewById(R.id.item_text);
			holder.image = (ImageView)row.findViewById(R.id.item_image);
			row.setTag(holder);
		}
		else
		{
			holder = (GridHolder)row.getTag();
		}

		// Reads the caller's list directly, so position must be below its size.
		GridItem item = data.get(position);
		holder.textTitle.setText(item.getTitle());
		holder.image.setImageBitmap(item.getImage());
		return row;
	}
	static class GridHolder
	{
		TextView textTitle;
		ImageView image;
	}
}
