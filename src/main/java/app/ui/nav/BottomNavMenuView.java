/*
 * Lays out bottom-navigation item views in one row within width limits taken from resources.
 * onMeasure computes a width for each child into itemWidths, measures each visible child exactly
 * to it and sums them; onLayout then places the measured children side by side, mirrored under
 * right-to-left layout. In shifting mode with horizontal translation enabled, the selected item
 * gets a wider share.
 */
package app.ui.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.wt.applock.lockapps.fingerprint.R;

import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public class BottomNavMenuView extends NavigationBarMenuView {

    public final int minItemWidth;
    public final int maxItemWidth;
    public final int minActiveItemWidth;
    public final int maxActiveItemWidth;
    public int[] itemWidths;
    /**
     * Defaults to false, so shifting widths apply only after
     * setItemHorizontalTranslationEnabled(true).
     */
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavMenuView(Context context) {
        super(context);

        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        Resources res = getResources();
        maxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        maxActiveItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        minActiveItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        // Sized for five children; onMeasure writes each child's width at that child's index.
        itemWidths = new int[5];
    }

    @Override
    public NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavItemView(context);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int height = b - t;
        int used = 0;
        // Gone children take no space; each visible child gets its measured width and the full
        // height, and used advances past it.
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Under RTL, children fill from the right edge: with width 300 and two children 100
            // wide, the first spans 200 to 300 and the second 100 to 200.
            if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                final int right = width - used;
                final int left = right - child.getMeasuredWidth();
                child.layout(left, 0, right, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }

            used += child.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final MenuBuilder menu = getMenu();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int visibleCount = menu.getVisibleItems().size();
        final int childCount = getChildCount();
        final int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        boolean shifting = isShifting(getLabelVisibilityMode(), visibleCount) && itemHorizontalTranslationEnabled;
        int totalWidth = 0;
        if (shifting) {
            // The selected child is measured first, at most maxActiveItemWidth wide, to learn its
            // natural width, which is then floored at minActiveItemWidth.
            final View activeChild = getChildAt(getSelectedItemPosition());
            int activeItemMinWidth = minActiveItemWidth;
            if (activeChild.getVisibility() != GONE) {
                activeChild.measure(MeasureSpec.makeMeasureSpec(maxActiveItemWidth, MeasureSpec.AT_MOST), heightSpec);
                activeItemMinWidth = Math.max(activeItemMinWidth, activeChild.getMeasuredWidth());
            }
            final int inactiveCount = activeChild.getVisibility() != View.GONE ? visibleCount - 1 : visibleCount;
            // The active width is capped by what remains after each inactive item gets
            // minItemWidth. Example with width 400, four visible, selected natural width 150,
            // minActive 96, maxActive 168, minItem 80 and maxItem 96: active is min(400-240, 150)
            // = 150, inactive is min(250/3, 96) = 83, which leaves an extra of 1.
            final int activeMaxAvailable = width - inactiveCount * minItemWidth;
            final int activeWidth = Math.min(activeMaxAvailable, Math.min(activeItemMinWidth, maxActiveItemWidth));
            final int inactiveMaxAvailable = width - activeWidth;
            final int inactiveItemWidth = Math.min(inactiveMaxAvailable / ((inactiveCount == 0) ? 1 : inactiveCount), maxItemWidth);
            int extra = inactiveMaxAvailable - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = (i == getSelectedItemPosition()) ? activeWidth : inactiveItemWidth;
                    // Leftover pixels go one each to the first visible children in index order,
                    // whether selected or not.
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        } else {
            // Fixed mode: visible items share the width equally, capped at maxActiveItemWidth, and
            // the guard avoids dividing by zero when no item is visible. Example: width 1000,
            // three visible and a cap of 400 give 333 each with an extra of 1, so the first
            // visible child is 334 wide.
            final int maxAvailable = width / ((visibleCount == 0) ? 1 : visibleCount);
            final int itemWidth = Math.min(maxAvailable, maxActiveItemWidth);
            int extra = width - visibleCount * itemWidth;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = itemWidth;
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Second pass: each visible child is measured exactly to its stored width, which is
            // also written to its layout params; totalWidth sums only the visible children.
            child.measure(MeasureSpec.makeMeasureSpec(itemWidths[i], MeasureSpec.EXACTLY), heightSpec);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }

        setMeasuredDimension(View.resolveSizeAndState(totalWidth, MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
                resolveSizeAndState(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec, 0));
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }
}
