/*
 * Adds the system window insets to a view's relative padding and applies the result. The bottom
 * inset goes to the bottom padding, the left and right insets map to start and end by layout
 * direction, and the insets are returned unconsumed.
 */
package app.ui.nav;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public class BottomNavInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    public BottomNavInsetsListener(BottomNavigationView navView) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
                                          ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();

        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();

        // In RTL with a left inset of 10 and a right inset of 24, start grows by 24 and end by 10.
        initialPadding.start += isRtl ? rightInset : leftInset;
        initialPadding.end += isRtl ? leftInset : rightInset;

        ViewCompat.setPaddingRelative(
                view,
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);
        return insets;
    }
}
