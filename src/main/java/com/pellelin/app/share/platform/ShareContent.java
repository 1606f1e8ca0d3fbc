/*
 * Shared base for the platform classes. It stores the share fields that ShareManager copies in
 * through the setters, plus the context that each subclass constructor sets. The listeners in this
 * package read these fields directly.
 */
package com.pellelin.app.share.platform;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class ShareContent {
    Context context;
    protected String title;
    protected String summary;
    protected Bitmap image;
    protected String targetUrl;
    protected String imageUrl;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setImage(Bitmap image) {
        this.image = image;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
