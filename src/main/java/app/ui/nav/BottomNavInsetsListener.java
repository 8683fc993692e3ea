package app.ui.nav;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import compat.PropertyAnimator;
import compat.Views;
import compat.WindowInsetsData;

import java.util.WeakHashMap;

import viewutils.InsetsUtils;

/**
 * Grows the view's initial padding by the window insets so the navigation bar content clears them.
 */
public class BottomNavInsetsListener implements InsetsUtils.InsetsListener {

    public BottomNavInsetsListener(BottomNavigationView navView) {
    }

    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets,
                                          InsetsUtils.RelativePadding initialPadding) {
        // Modifies the passed padding object in place before applying it.
        initialPadding.bottom += insets.bottomInset();

        // reading the helper's static state makes sure the class is initialised
        WeakHashMap<View, PropertyAnimator> animators = Views.animatorMap;
        boolean isRtl = Views.Layout.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int leftInset = insets.leftInset();
        int rightInset = insets.rightInset();

        // Left and right insets are mapped to start and end so each lands on its physical side
        // under RTL.
        initialPadding.start += isRtl ? rightInset : leftInset;
        initialPadding.end += isRtl ? leftInset : rightInset;

        Views.Layout.setPaddingRelative(
                view,
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);
        // Insets are returned as given, not consumed.
        return insets;
    }
}
