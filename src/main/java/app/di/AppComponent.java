/*
 * Builds and connects the app's dependency-injection components for Hilt. AppComponent sits at the
 * top and holds two lazily created singletons, an AppContext and the Room AppDatabase. Its nested
 * builder and component classes create the activity-retained, activity, fragment and view-model
 * levels, and each keeps references to its parents. Control runs from retainedComponentBuilder to
 * ActivityRetainedCImpl, then through activityComponentBuilder to ActivityCImpl and through
 * fragmentComponentBuilder to FragmentCImpl; view models come from ViewModelBuilderImpl and
 * ViewModelCImpl. Child levels reach the two singletons only through the parent AppComponent,
 * while repositories and view models are built anew on each request.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.lock.ui.LockAppFragment;
import app.media.SysMediaActivity;

import appmodule.AppModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.media.MediaViewModel;
import com.rallevex.media.preview.MediaPreviewVideoViewModel;
import com.rallevex.media.preview.MediaPreviewViewModel;
import com.wt.applocker.App;
import com.wt.applocker.data.AppDatabase;
import com.wt.applocker.data.AppDatabaseCallback;
import com.wt.applocker.ui.MainActivity;
import com.wt.applocker.ui.MainFragment;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.SplashActivity;
import com.wt.applocker.ui.custom.CustomImageActivity;
import com.wt.applocker.ui.custom.ImageCropActivity;
import com.wt.applocker.ui.hide.HideAppsViewModel;
import com.wt.applocker.ui.hide.IconReplacementFragment;
import com.wt.applocker.ui.lock.LockAppListFragment;
import com.wt.applocker.ui.lock.LockAppsViewModel;
import com.wt.applocker.ui.password.PasswordActivity;
import com.wt.applocker.ui.password.SecurityQuestionActivity;
import com.wt.applocker.ui.settings.SettingsFragment;

import app.backup.AppStore;
import app.backup.LockRepository;
import app.backup.LockedAppDao;

import fragments.HideAppListFragment;
import fragments.HideAppsFragment;
import fragments.ReplaceIconFragment;
import fragments.SelectIconFromAlbumFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import repository.AppRepository;

/**
 * Application-level component that owns the two singleton providers and the repository factory
 * methods the child components call back into.
 */
public final class AppComponent extends ApplicationComponentBase {
    /**
     * Handed to child builders as their parent reference; it is the same object as this.
     */
    public final AppComponent selfComponent = this;
    /**
     * Source of the application Context and Application instances given to AppContext, the
     * database and each view model.
     */
    public final ApplicationContextModule appContextModule;
    public final AppModule appModule;
    public Provider<AppContext> prefsProvider;
    public Provider<AppDatabase> databaseProvider;

    /**
     * Only wires up the providers; neither the AppContext nor the database is created until the
     * first get() on its provider.
     */
    public AppComponent(ApplicationContextModule appContextModule, AppModule appModule, AppComponentBuilder builder) {
        this.appContextModule = appContextModule;
        this.appModule = appModule;
        Provider prefs = new AppSwitchingProvider<>(this, 0);
        // DoubleCheck caches the first result, so every later prefsProvider.get() from any
        // component returns the same AppContext.
        this.prefsProvider = DoubleCheck.provider(prefs);
        Provider database = new AppSwitchingProvider<>(this, 1);
        // The database gets the same caching; switch id 1 selects the database branch in
        // AppSwitchingProvider.get.
        this.databaseProvider = DoubleCheck.provider(database);
    }

    @Override
    public void inject(App app) {
        // Each provideRepository or provideLockRepository call builds a new repository object,
        // but all of them sit on the one database.
        app.appContext = this.prefsProvider.get();
        app.appRepository = this.provideRepository();
        app.lockRepository = this.provideLockRepository();
    }

    /**
     * Each call returns a fresh builder, and each build() on it yields a separate
     * ActivityRetainedCImpl with its own lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilderImpl(this.selfComponent, null);
    }

    /**
     * Returns a new AppRepository over the database's AppStore; the first call through
     * databaseProvider may open the database via AppSwitchingProvider case 1.
     */
    public final AppRepository provideRepository() {
        AppModule module = this.appModule;
        AppDatabase database = this.databaseProvider.get();

        // Fails with a NullPointerException if the component holds no AppModule, and the next
        // check rejects a null database before appStore() is called.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "appDatabase");

        AppStore store = database.appStore();

        // A null AppStore throws here with this message instead of producing a repository over
        // null.
        Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return new AppRepository(store);
    }

    /**
     * Same steps as provideRepository, but wraps the database's LockedAppDao in a new
     * LockRepository.
     */
    public final LockRepository provideLockRepository() {
        AppModule module = this.appModule;
        AppDatabase database = this.databaseProvider.get();

        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "appDatabase");

        LockedAppDao dao = database.lockedAppDao();

        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return new LockRepository(dao);
    }

    /**
     * Provider that picks what to build by switchId: 0 builds an AppContext over the application
     * context, and 1 returns the process-wide AppDatabase. The DoubleCheck wrappers in the
     * constructor limit each branch to one call per component.
     */
    public static final class AppSwitchingProvider<T>
            implements Provider<T> {
        public final AppComponent component;
        public final int switchId;

        public AppSwitchingProvider(AppComponent component, int switchId) {
            this.component = component;
            this.switchId = switchId;
        }

        @Override
        public T get() {
            switch (this.switchId) {
                // Wraps the application context in a new AppContext; requireNonNull turns a null
                // context into an immediate failure with this message.
                case 0: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appContextModule);

                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    return (T)
                            new AppContext(context);
                }
                // The context and the module are both checked before the database is touched, so a
                // missing module fails even when the database already exists.
                case 1: {
                    AppModule module = this.component.appModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appContextModule);

                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(module);

                    AppDatabase.Companion lockObj = AppDatabase.Companion;
                    // Double-checked locking on AppDatabase.Companion: the unlocked read skips the
                    // lock once the static instance is set, and the second read inside the lock
                    // stops two threads from both building the database. Because the instance is
                    // static, even a second AppComponent reuses it.
                    AppDatabase database = AppDatabase.instance;

                    if (database == null) {
                        synchronized (lockObj) {
                            database = AppDatabase.instance;
                            if (database == null) {
                                RoomDatabase.Builder<AppDatabase> roomBuilder =
                                        Room.databaseBuilder(context, AppDatabase.class, "appLocker-db");
                                AppDatabaseCallback callback = new AppDatabaseCallback(context);
                                // The callback has to be added to the builder before build() to be
                                // part of the built database.
                                roomBuilder.addCallback(callback);
                                AppDatabase instance = roomBuilder.build();
                                // Stored in the static field inside the lock, so later callers
                                // skip building.
                                AppDatabase.instance = instance;

                                database = instance;
                            }
                        }
                    }
                    return (T) database;
                }
            }

            // Reached only for ids other than 0 and 1, and the constructor creates only those two.
            throw new AssertionError(this.switchId);
        }
    }

    /**
     * Collects the activity for one ActivityCImpl; activity() rejects null and must be called
     * before build(), which otherwise throws IllegalStateException.
     */
    public static final class ActivityBuilderImpl implements ActivityComponentBuilder {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ActivityBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityBuilderImpl activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.appComponent, this.retainedComponent, this.activity);
        }
    }

    /**
     * Activity-level component that injects AppContext into activities and hands out fragment
     * builders and the view-model factory, all tied to the same retained component.
     */
    public static final class ActivityCImpl extends ActivityComponentBase {
        public final ActivityCImpl selfActivity = this;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        /**
         * Pairs the set of view-model class names that can be created through Hilt with a builder
         * for the view-model component that creates them.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appContextModule);
            // Each entry is a fully qualified view-model class name, in the same order as switch
            // ids 0 to 5 in ViewModelSwitchingProvider.
            ArrayList list = new ArrayList<>(6);
            list.add("com.wt.applocker.ui.hide.HideAppsViewModel");
            list.add("com.wt.applocker.ui.lock.LockAppsViewModel");
            list.add("com.wt.applocker.ui.MainViewModel");
            list.add("com.rallevex.media.preview.MediaPreviewVideoViewModel");
            list.add("com.rallevex.media.preview.MediaPreviewViewModel");
            list.add("com.rallevex.media.MediaViewModel");
            // With six names the last branch is taken and gives an unmodifiable HashSet; the empty
            // and single-name branches return smaller immutable sets.
            Set set = list.isEmpty() ? Collections.emptySet() : (list.size() == 1
                    ?
                    Collections.singleton(list.get(0)) : Collections.unmodifiableSet(new HashSet<>(list)));
            // Each call makes a new ViewModelBuilderImpl tied to this activity's retained component.
            ViewModelBuilderImpl builder = new ViewModelBuilderImpl(this.appComponent, this.retainedComponent, null);
            // The factory uses this set to tell which view models the builder can supply.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, builder);
        }

        /**
         * This injector and the next three each assign the one cached AppContext, so all four
         * activities share the same instance.
         */
        @Override
        public void injectSecurityQuestionActivity(SecurityQuestionActivity activity) {
            activity.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            activity.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            activity.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectPasswordActivity(PasswordActivity activity) {
            activity.appContext = this.appComponent.prefsProvider.get();
        }

        /**
         * Each call returns a new builder that carries this activity component as the fragment's
         * parent.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentBuilderImpl(this.appComponent, this.retainedComponent, this.selfActivity, null);
        }

        /**
         * Empty bodies: these activities get no fields from this component.
         */
        @Override
        public void injectImageCropActivity(ImageCropActivity activity) {
        }

        @Override
        public void injectSysMediaActivity(SysMediaActivity activity) {
        }

        @Override
        public void injectCustomImageActivity(CustomImageActivity activity) {
        }
    }

    /**
     * Collects the fragment for one FragmentCImpl, which also keeps the owning activity component;
     * fragment() must come before build(), which throws if it was never called.
     */
    public static final class FragmentBuilderImpl implements FragmentComponentBuilder {
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;
        public final ActivityCImpl activityComponent;

        public FragmentBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentBuilderImpl fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.appComponent, this.retainedComponent, this.activityComponent, this.fragment);
        }
    }

    /**
     * Fragment-level component: fragments get view-model factories from their activity component,
     * and some get the shared AppContext.
     */
    public static final class FragmentCImpl extends FragmentComponentBase {
        public final AppComponent appComponent;
        public final ActivityCImpl activityComponent;

        public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Delegates to the activity component, so a fragment sees the same view-model name set,
         * with a fresh builder on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return this.activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectIconReplacementFragment(IconReplacementFragment fragment) {
            AppContext appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectHideAppListFragment(HideAppListFragment fragment) {
            AppContext appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectMainFragment(MainFragment fragment) {
            AppContext appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectSelectIconFromAlbumFragment(SelectIconFromAlbumFragment fragment) {
            AppContext appContext = this.appComponent.prefsProvider.get();
        }

        /**
         * This injector and the next three assign the shared AppContext to the fragment's
         * appContext field.
         */
        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            fragment.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectLockAppListFragment(LockAppListFragment fragment) {
            fragment.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectLockAppFragment(LockAppFragment fragment) {
            fragment.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectHideAppsFragment(HideAppsFragment fragment) {
            fragment.appContext = this.appComponent.prefsProvider.get();
        }

        @Override
        public void injectReplaceIconFragment(ReplaceIconFragment fragment) {
        }
    }

    /**
     * Activity-retained component that outlives configuration changes in Hilt's model and owns one
     * RetainedLifecycleImpl, which it shares with every activity component it builds.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
        public final ActivityRetainedCImpl selfRetained = this;
        public final AppComponent appComponent;
        public Provider builderProvider;

        public ActivityRetainedCImpl(AppComponent appComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            Provider provider = new ActivityRetainedSwitchingProvider<>(appComponent, this, 0);
            // DoubleCheck keeps one lifecycle object per retained component; without it each
            // getActivityRetainedLifecycle call would return a new, unrelated one.
            this.builderProvider = DoubleCheck.provider(provider);
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity component built here refers back to this retained component.
            return new ActivityBuilderImpl(this.appComponent, this.selfRetained, null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) this.builderProvider.get();
        }

        /**
         * Ignores its arguments and builds a new RetainedLifecycleImpl on each get(); the
         * DoubleCheck above limits that to one per retained component.
         */
        public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
            public ActivityRetainedSwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, int switchId) {
            }

            @Override
            public T get() {
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle for one ViewModelCImpl; both setters
     * reject null.
     */
    public static final class ViewModelBuilderImpl implements ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelBuilderImpl savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Both values must be set or build() throws IllegalStateException; only the
         * SavedStateHandle is passed to the new component.
         */
        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(this.appComponent, this.retainedComponent, this.savedStateHandle, null);
        }
    }

    /**
     * Builder with nothing to collect: build() returns a new ActivityRetainedCImpl on each call.
     */
    public static final class ActivityRetainedBuilderImpl implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ActivityRetainedBuilderImpl(AppComponent appComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(this.appComponent, null);
        }
    }

    /**
     * View-model component holding one SavedStateHandle and one provider for each of six
     * view-model classes.
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {
        public final ViewModelCImpl selfViewModel = this;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;
        public final SavedStateHandle savedStateHandle;
        public Provider<HideAppsViewModel> hideAppsProvider;
        public Provider<LockAppsViewModel> lockAppsProvider;
        public Provider<MainViewModel> mainProvider;
        public Provider<MediaPreviewVideoViewModel> mediaPreviewVideoProvider;
        public Provider<MediaPreviewViewModel> mediaPreviewProvider;
        public Provider<MediaViewModel> mediaProvider;

        public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, SavedStateHandle savedStateHandle, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;

            // Plain providers without DoubleCheck, so each get() builds a new view model; ids 0 to
            // 5 select the branch in ViewModelSwitchingProvider.get.
            this.hideAppsProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 0);
            this.lockAppsProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 1);
            this.mainProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 2);
            this.mediaPreviewVideoProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 3);
            this.mediaPreviewProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 4);
            this.mediaProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 5);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // A capacity of six matches the entries put below.
            MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(6);
            builder.put("com.wt.applocker.ui.hide.HideAppsViewModel", (Provider) this.hideAppsProvider);
            builder.put("com.wt.applocker.ui.lock.LockAppsViewModel", (Provider) this.lockAppsProvider);
            builder.put("com.wt.applocker.ui.MainViewModel", (Provider) this.mainProvider);
            builder.put("com.rallevex.media.preview.MediaPreviewVideoViewModel", (Provider) this.mediaPreviewVideoProvider);
            builder.put("com.rallevex.media.preview.MediaPreviewViewModel", (Provider) this.mediaPreviewProvider);
            builder.put("com.rallevex.media.MediaViewModel", (Provider) this.mediaProvider);
            // The returned map cannot be modified. Its keys are fully qualified class names,
            // matched against the set from getHiltInternalFactoryFactory.
            return builder.build();
        }

        /**
         * Builds the view model chosen by switchId and passes it the Application plus either fresh
         * repositories or this component's SavedStateHandle.
         */
        public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            public final ViewModelCImpl viewModelComponent;
            public final int switchId;

            public ViewModelSwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ViewModelCImpl viewModelComponent, int switchId) {
                this.viewModelComponent = viewModelComponent;
                this.switchId = switchId;
            }

            @Override
            public T get() {
                switch (this.switchId) {
                    case 0: {
                        // Gets a new AppRepository from provideRepository, so each
                        // HideAppsViewModel has its own repository over the shared database.
                        return (T) new HideAppsViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.appComponent.provideRepository());
                    }
                    case 1: {
                        // Receives one new LockRepository and one new AppRepository.
                        return (T) new LockAppsViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.appComponent.provideLockRepository(),
                                this.viewModelComponent.appComponent.provideRepository());
                    }
                    // Cases 2 to 5 get this view-model component's SavedStateHandle instead of
                    // repositories.
                    case 2: {
                        return (T) new MainViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 3: {
                        return (T) new MediaPreviewVideoViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 4: {
                        return (T) new MediaPreviewViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 5: {
                        return (T) new MediaViewModel(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    // Unreachable for ids 0 to 5, the only ones the constructor assigns.
                    default: {
                        throw new AssertionError(this.switchId);
                    }
                }
            }
        }

    }

}
