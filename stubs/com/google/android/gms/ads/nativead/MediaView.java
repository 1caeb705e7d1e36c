// Stand-in for the Google Mobile Ads SDK, which cannot be had here (no registry serves it):
// requests are built for real, every load reports "no fill" (code 3) on the main Looper.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mMediaContent;
    private ImageView.ScaleType mScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(MediaContent mediaContent) {
        mMediaContent = mediaContent;
    }

    public MediaContent getMediaContent() {
        return mMediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Stored only and never applied, whereas the SDK scales the ad's main image with it.
        mScaleType = scaleType;
    }
}
