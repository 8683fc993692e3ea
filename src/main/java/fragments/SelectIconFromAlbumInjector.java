/*
 * Declares the single call that fills SelectIconFromAlbumFragment's injected fields from its
 * component.
 */
package fragments;

public interface SelectIconFromAlbumInjector {

    /**
     * Used by SelectIconFromAlbumHiltFragment to inject its fields once per instance.
     */
    void injectSelectIconFromAlbumFragment(SelectIconFromAlbumFragment fragment);
}
