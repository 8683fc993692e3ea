/*
 * Sets each TabLayoutMediator tab's text to the titles entry at that tab's position.
 */
package fragments;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAppTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] tabsArray = this.titles;
        Intrinsics.checkNotNullParameter(tabsArray, "$titles");
        // The array is indexed by position with no bounds check, so a titles array shorter than
        // the tab count throws ArrayIndexOutOfBoundsException.
        tab.setText(tabsArray[i]);
    }

    public SelectAppTabTitleBinder(String[] titles) {
        this.titles = titles;
    }
}
