// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served by the
// registry): a banner view; loadAd puts a plain stand-in label of the banner's size in it, logs
// it and tells the listener it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing size falls back to BANNER and a missing unit ID is accepted, whereas the SDK's
        // AdView throws IllegalStateException if either is unset.
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad " + size + " " + adUnitId);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(label, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
        StandInLog.log("banner loaded " + adUnitId + " " + size);
        // The listener may be set after loadAd, so the result is delivered once the call returns.
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        StandInLog.log("banner destroyed " + adUnitId);
        removeAllViews();
    }
}
