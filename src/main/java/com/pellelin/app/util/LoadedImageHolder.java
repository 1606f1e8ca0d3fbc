/*
 * Holds the shared list of image URIs already faded in, with synchronized access.
 */
package com.pellelin.app.util;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class LoadedImageHolder {
	public static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());
}
