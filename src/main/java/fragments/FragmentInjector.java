package fragments;

public interface FragmentInjector {

    /**
     * Used by SelectIconFromAlbumHiltFragment to inject its fields once per instance.
     */
    void injectSelectIconFromAlbumFragment(SelectIconFromAlbumFragment fragment);
}
