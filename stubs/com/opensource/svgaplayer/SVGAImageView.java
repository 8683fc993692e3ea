// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer-Android, not served by the
// registry): a plain image view that draws its drawable; SVGA animations are not played.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the view's animation. The stand-in has no SVGA frames to play, so it only makes sure
     * the view (and its drawable) is shown.
     */
    public void startAnimation() {
        setVisibility(VISIBLE);
        invalidate();
    }
}
