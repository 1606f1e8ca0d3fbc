/*
 * Holds one complaint option: its display name and a checked flag. The flag starts false and is
 * toggled by ComplaintClickListener.
 */
package com.pellelin.app.widget;

final class ComplaintItem {
	private String name;

	public ComplaintItem(ComplaintLayout layout, String name) {
		this.layout = layout;
		this.name = name;
		this.checked = false;
	}

	public String getName() {
		return name;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Package-private so that ComplaintClickListener can read it directly.
	 */
	boolean checked;
	final ComplaintLayout layout;
}
