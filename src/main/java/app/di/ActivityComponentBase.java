package app.di;

import app.entry.ActivityEntryInjector;
import app.entry.ActivityScreenInjector;
import app.inject.ActivityFieldsInjector;
import app.inject.ActivityMembersInjector;
import app.lock.PasswordActivityInjector;
import app.lock.SecurityQuestionActivityInjector;
import app.media.SysMediaActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of ActivityCImpl. It gathers every activity-level injector interface, so a new activity
 * needs its interface listed here and a method in ActivityCImpl.
 */
public abstract class ActivityComponentBase implements
        SysMediaActivityInjector,
        ActivityMembersInjector,
        ActivityFieldsInjector,
        ActivityEntryInjector,
        ActivityScreenInjector,
        SecurityQuestionActivityInjector,
        PasswordActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityComponent,
        GeneratedComponent {
}
