/*
 * Declares the single call that fills ReplaceIconFragment's injected fields.
 */
package fragments;

public interface ReplaceIconInjector {

    /**
     * Used by ReplaceIconHiltFragment to inject fields once per instance.
     */
    void injectReplaceIconFragment(ReplaceIconFragment fragment);
}
