package fragments;

public interface ActivityInjector {

    /**
     * Used by ReplaceIconHiltFragment to inject fields once per instance.
     */
    void injectReplaceIconFragment(ReplaceIconFragment fragment);
}
