/*
 * Declares the one call the fragment component makes to fill MainFragment's injected fields.
 */
package app.inject;

import com.wt.applocker.ui.MainFragment;

/**
 * Injection entry point of MainFragment: AppComponent's fragment component implements it, and the Hilt base
 * of MainFragment casts its generated component to it.
 */
public interface FragmentMembersInjector {
    void injectMainFragment(MainFragment fragment);
}
