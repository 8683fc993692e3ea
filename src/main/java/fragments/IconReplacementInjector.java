/*
 * Injection entry point that IconReplacementHiltFragment calls on its generated component.
 */
package fragments;

import com.wt.applocker.ui.hide.IconReplacementFragment;

public interface IconReplacementInjector {

    void injectIconReplacementFragment(IconReplacementFragment fragment);
}
