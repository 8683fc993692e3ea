package fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * Listener that keeps k in step with the rotation reported by r before each draw.
 */
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl impl;

    public FabPreDrawListener(FloatingActionButtonImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean onPreDraw() {
        FloatingActionButtonImpl impl = this.impl;
        float rotation = impl.r.getRotation();
        // Runs t() only when the rotation has changed since the last pass.
        if (impl.k != rotation) {
            impl.k = rotation;
            impl.t();
        }
        return true;
    }
}
