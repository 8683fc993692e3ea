package com.google.android.material.floatingactionbutton;

import android.view.ViewTreeObserver;

/**
 * Listener that keeps the impl's rotation in step with the view's rotation before each draw.
 */
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl impl;

    public FabPreDrawListener(FloatingActionButtonImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean onPreDraw() {
        // Runs updateFromViewRotation() only when the rotation has changed since the last pass.
        impl.onPreDraw();
        return true;
    }
}
