/*
 * Pairs one decoded bitmap with its caption for a grid cell; both are set once and only read back.
 */
package com.dordetec.grays;

import android.graphics.Bitmap;

/**
 * One cell of PositionFragment's grid.
 */
public class GridItem {
	private Bitmap image;
	private String title;

	public GridItem(Bitmap image, String title)
	{
		this.image = image;
		this.title = title;
	}
	public Bitmap getImage() {
		return image;
	}
	public String getTitle() {
		return title;
	}
}
