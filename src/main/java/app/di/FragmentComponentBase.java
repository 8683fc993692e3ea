/*
 * Abstract base that gathers the listed fragment members-injector interfaces together with Hilt's
 * FragmentComponent and the fragment view-model factory entry point. One concrete class,
 * FragmentCImpl, therefore serves injection for all these fragment types, and Hilt reaches it
 * through these interfaces rather than by its class.
 */
package app.di;

import app.inject.FragmentMembersInjector;
import app.lock.ui.LockAppListInjector;
import app.lock.ui.LockAppsInjector;
import app.settings.FragmentPageInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import fragments.ReplaceIconInjector;
import fragments.SelectIconFromAlbumInjector;
import fragments.HideAppListInjector;
import fragments.IconReplacementInjector;
import fragments.HideAppsInjector;

public abstract class FragmentComponentBase implements
        FragmentMembersInjector,
        HideAppListInjector,
        HideAppsInjector,
        IconReplacementInjector,
        SelectIconFromAlbumInjector,
        ReplaceIconInjector,
        LockAppListInjector,
        LockAppsInjector,
        FragmentPageInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponent,
        GeneratedComponent {
}
