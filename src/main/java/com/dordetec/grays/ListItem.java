/*
 * Holds one parsed list entry: its title, its description, its drawable's name as text and that
 * drawable's resource id, all fixed at construction.
 */
package com.dordetec.grays;

/**
 * One entry of a region's string-array: "title#drawable#description".
 */
public class ListItem {
	private String title, desc, resource;
	/**
	 * Resource id, such as R.drawable.gray0188, while resource holds the name gray0188.
	 */
	private int image;

	public ListItem(String title, String desc, String resource, int image)
	{
		this.title = title;
		this.desc = desc;
		this.resource = resource;
		this.image = image;
	}
	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getResource() {
		return resource;
	}
	public int getImage() {
		return image;
	}
}
