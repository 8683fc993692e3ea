/*
 * Navigation bar item view that supplies the bottom-navigation item layout and default margin
 * resources to its NavigationBarItemView superclass, which inflates and spaces the item from them.
 */
package app.ui.nav;

import android.content.Context;

import com.wt.applock.lockapps.fingerprint.R;

import com.google.android.material.navigation.NavigationBarItemView;

public class BottomNavItemView extends NavigationBarItemView {

    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
}
