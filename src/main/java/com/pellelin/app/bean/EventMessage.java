/*
 * Bundles an integer type code, a text string and an Android Message with plain accessors; setType
 * and getType write and read the field named what, which starts at 0 while text and message start
 * null.
 */
package com.pellelin.app.bean;

import android.os.Message;

public final class EventMessage {
	private int what;
	private String text;
	private int state;
	private Message message;

	public void prepare() {
	    state = 1;
	}
	
	public int getType() {
		return what;
	}

	public void setType(int what) {
		this.what = what;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
