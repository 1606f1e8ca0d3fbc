// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.api;

/** The text part of a message. */
public class TextObject {
	public String title;
	public String text;
}
