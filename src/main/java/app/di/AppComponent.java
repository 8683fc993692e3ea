package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.z0_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.u0_2;

import app.lock.ui.LockAppFragment;
import app.media.SysMediaActivity;

import appmodule.AppModule;

import builders.ActivityComponentBuilder;
import builders.FragmentComponentBuilder;
import builders.RetainedComponentBuilder;
import builders.ViewModelComponentBuilder;

import caching.CachedProvider;

import checks.NullChecks;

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

import contextmodule.ApplicationContextModule;
import contextmodule.ApplicationProviders;

import app.backup.AppStore;
import app.backup.LockRepository;
import app.backup.LockedAppDao;

import database.SqlDatabase;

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

import lifecycles.RetainedLifecycle;

import providers.ValueProvider;

import shared.AppRepository;
import shared.MapBuilder;

import viewmodels.ViewModelFactories;

/**
 * Root component. Every nested component reaches app-wide objects through its appComponent
 * reference.
 */
public final class AppComponent extends ApplicationComponentBase {
    public final AppComponent selfComponent = this;
    public final ApplicationContextModule appContextModule;
    public final AppModule appModule;
    public ValueProvider<AppContext> prefsProvider;
    public ValueProvider<AppDatabase> databaseProvider;

    public AppComponent(ApplicationContextModule appContextModule, AppModule appModule, AppComponentBuilder builder) {
        this.appContextModule = appContextModule;
        this.appModule = appModule;
        // Provider id 0 builds AppContext and id 1 the database. Each is wrapped in CachedProvider
        // unless it already is one, so wrappers never nest.
        ValueProvider prefs = new AppSwitchingProvider<>(this, 0);
        Object unset = CachedProvider.UNSET;
        this.prefsProvider = !(prefs instanceof CachedProvider) ? new CachedProvider<>(prefs) : prefs;
        ValueProvider database = new AppSwitchingProvider<>(this, 1);
        this.databaseProvider = !(database instanceof CachedProvider) ? new CachedProvider<>(database) : database;
    }

    @Override
    public void inject(App app) {
        // Each provideRepository or provideSettingsRepository call builds a new repository object,
        // but all of them sit on the one database.
        app.appContext = this.prefsProvider.get();
        app.appRepository = this.provideRepository();
        app.lockRepository = this.provideSettingsRepository();
    }

    @Override
    public RetainedComponentBuilder b() {
        return new ViewModelBuilderImpl(this.selfComponent, null);
    }

    /**
     * A new AppRepository on every call. The database comes from databaseProvider, and
     * AppDatabase.instance means every repository shares one database.
     */
    public final AppRepository provideRepository() {
        AppModule module = this.appModule;
        AppDatabase database = this.databaseProvider.get();

        // The module is only checked for null; it takes no part in building.
        Objects.requireNonNull(module);
        NullChecks.checkParameterNotNull(database, "appDatabase");

        AppStore store = database.appStore();

        // A null DAO fails here with NullPointerException instead of later inside the repository.
        Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return new AppRepository(store);
    }

    public final LockRepository provideSettingsRepository() {
        AppModule module = this.appModule;
        AppDatabase database = this.databaseProvider.get();

        Objects.requireNonNull(module);
        NullChecks.checkParameterNotNull(database, "appDatabase");

        LockedAppDao dao = database.lockedAppDao();

        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return new LockRepository(dao);
    }

    /**
     * Chooses what to build by switchId: 0 gives an AppContext over the application context, 1
     * gives the database.
     */
    public static final class AppSwitchingProvider<T>
            implements ValueProvider<T> {
        public final AppComponent component;
        public final int switchId;

        public AppSwitchingProvider(AppComponent component, int switchId) {
            this.component = component;
            this.switchId = switchId;
        }

        @Override
        public T get() {
            switch (this.switchId) {
                case 0: {
                    // Creates a new AppContext on every get().
                    Context context = this.component.appContextModule.applicationContext;

                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    return (T)
                            new AppContext(context);
                }
                case 1: {
                    AppModule module = this.component.appModule;
                    Context context = this.component.appContextModule.applicationContext;

                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(module);

                    // Double-checked locking on AppDatabase.Companion. The instance is read again
                    // inside the lock, so threads racing past the first null check build only one
                    // database.
                    AppDatabase.Companion lockObj = AppDatabase.Companion;
                    AppDatabase database = AppDatabase.instance;

                    if (database == null) {
                        synchronized (lockObj) {
                            database = AppDatabase.instance;
                            if (database == null) {
                                SqlDatabase.Builder roomBuilder =
                                        z0_2.k(context, AppDatabase.class, "appLocker-db");
                                // The callback is added before build() so the built database
                                // carries it.
                                AppDatabaseCallback callback = new AppDatabaseCallback();
                                roomBuilder.callbacks.add(callback);
                                AppDatabase instance = (AppDatabase) roomBuilder.build();
                                // Published before the lock is released, so later callers skip the
                                // build.
                                AppDatabase.instance = instance;

                                database = instance;
                            }
                        }
                    }
                    return (T) database;
                }
            }

            // Any id other than 0 or 1 is a wiring error, reported as AssertionError.
            throw new AssertionError(this.switchId);
        }
    }

    public static final class ActivityBuilderImpl implements ActivityComponentBuilder {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ActivityBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

    }

    /**
     * Activity-level component. Every activity injection takes AppContext from the app-wide
     * prefsProvider.
     */
    public static final class ActivityCImpl extends ActivityRetainedComponentBase {
        public final ActivityCImpl selfActivity = this;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelFactories.FactoryParams getActivityFactoryParams() {
            Application application = ApplicationProviders.provideApplication(this.appComponent.appContextModule);
            ArrayList list = new ArrayList<>(6);
            list.add("com.wt.applocker.ui.hide.HideAppsViewModel");
            list.add("com.wt.applocker.ui.lock.LockAppsViewModel");
            list.add("com.wt.applocker.ui.MainViewModel");
            list.add("com.rallevex.media.preview.MediaPreviewVideoViewModel");
            list.add("com.rallevex.media.preview.MediaPreviewViewModel");
            list.add("com.rallevex.media.MediaViewModel");
            // An empty list gives emptySet and one name gives a singleton; otherwise the names are
            // copied into an unmodifiable set, which is the branch taken with six.
            Set set = list.isEmpty() ? Collections.emptySet() : (list.size() == 1
                    ?
                    Collections.singleton(list.get(0)) : Collections.unmodifiableSet(new HashSet<>(list)));
            // Each call makes a new ServiceBuilderImpl tied to this activity's retained component.
            ServiceBuilderImpl builder = new ServiceBuilderImpl(this.appComponent, this.retainedComponent, null);
            return new ViewModelFactories.FactoryParams(application, set, builder);
        }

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

        @Override
        public FragmentComponentBuilder i() {
            return new FragmentBuilderImpl(this.appComponent, this.retainedComponent, this.selfActivity, null);
        }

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

    public static final class FragmentBuilderImpl implements FragmentComponentBuilder {
        public androidx.fragment.app.o fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;
        public final ActivityCImpl activityComponent;

        public FragmentBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

    }

    /**
     * Fragment-level component. It borrows view model factory parameters from its activity
     * component.
     */
    public static final class FragmentCImpl extends FragmentComponentBase {
        public final AppComponent appComponent;
        public final ActivityCImpl activityComponent;

        public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent, androidx.fragment.app.o fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelFactories.FactoryParams getFragmentFactoryParams() {
            // Fragments see exactly the view model keys of their host activity.
            return this.activityComponent.getActivityFactoryParams();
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
     * Activity-retained component. Its builderProvider is wrapped in CachedProvider unless it
     * already is one.
     */
    public static final class ActivityRetainedCImpl extends ViewModelComponentBase {
        public final ActivityRetainedCImpl selfRetained = this;
        public final AppComponent appComponent;
        public ValueProvider builderProvider;

        public ActivityRetainedCImpl(AppComponent appComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            ValueProvider provider = new ActivityRetainedSwitchingProvider<>(appComponent, this, 0);
            Object unset = CachedProvider.UNSET;
            this.builderProvider = !(provider instanceof CachedProvider) ? new CachedProvider<>(provider) : provider;
        }

        @Override
        public ActivityComponentBuilder a() {
            return new ActivityBuilderImpl(this.appComponent, this.selfRetained, null);
        }

        @Override
        public RetainedLifecycle b() {
            return (RetainedLifecycle) this.builderProvider.get();
        }

        public static final class ActivityRetainedSwitchingProvider<T> implements ValueProvider<T> {
            public ActivityRetainedSwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, int switchId) {
            }

            @Override
            public T get() {
                // Creates a new object on every get(), whatever the arguments.
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    /**
     * Holds the savedStateHandle for a view model component; the constructor leaves it unset.
     */
    public static final class ServiceBuilderImpl implements ViewModelComponentBuilder {
        public u0_2 savedStateHandle;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;

        public ServiceBuilderImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }
    }

    public static final class ViewModelBuilderImpl implements RetainedComponentBuilder {
        public final AppComponent appComponent;

        public ViewModelBuilderImpl(AppComponent appComponent, AppComponentBuilder builder) {
            this.appComponent = appComponent;
        }

    }

    /**
     * View model component. Its providers are not wrapped in CachedProvider, so each get() creates
     * a new view model.
     */
    public static final class ViewModelCImpl extends ServiceComponentBase {
        public final ViewModelCImpl selfViewModel = this;
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retainedComponent;
        public final u0_2 savedStateHandle;
        public ValueProvider<HideAppsViewModel> hideAppsProvider;
        public ValueProvider<LockAppsViewModel> lockAppsProvider;
        public ValueProvider<MainViewModel> mainProvider;
        public ValueProvider<MediaPreviewVideoViewModel> mediaPreviewVideoProvider;
        public ValueProvider<MediaPreviewViewModel> mediaPreviewProvider;
        public ValueProvider<MediaViewModel> mediaProvider;

        public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, u0_2 savedStateHandle, AppComponentBuilder builder) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;

            // These ids must match the case numbers in ViewModelSwitchingProvider.get(). The
            // unchecked cast there means a mismatch only surfaces where the value is used.
            this.hideAppsProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 0);
            this.lockAppsProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 1);
            this.mainProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 2);
            this.mediaPreviewVideoProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 3);
            this.mediaPreviewProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 4);
            this.mediaProvider = new ViewModelSwitchingProvider<>(appComponent, retainedComponent, this, 5);
        }

        @Override
        public Map<String, ValueProvider<e1_2>> getViewModelMap() {
            MapBuilder builder = new MapBuilder(6, 8);
            ((Map) builder.contents).put("com.wt.applocker.ui.hide.HideAppsViewModel", this.hideAppsProvider);
            ((Map) builder.contents).put("com.wt.applocker.ui.lock.LockAppsViewModel", this.lockAppsProvider);
            ((Map) builder.contents).put("com.wt.applocker.ui.MainViewModel", this.mainProvider);
            ((Map) builder.contents).put("com.rallevex.media.preview.MediaPreviewVideoViewModel", this.mediaPreviewVideoProvider);
            ((Map) builder.contents).put("com.rallevex.media.preview.MediaPreviewViewModel", this.mediaPreviewProvider);
            ((Map) builder.contents).put("com.rallevex.media.MediaViewModel", this.mediaProvider);
            // The returned map cannot be modified. Its keys are fully qualified class names,
            // matched against the set from getActivityFactoryParams.
            return ((Map) builder.contents).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) builder.contents);
        }

        public static final class ViewModelSwitchingProvider<T> implements ValueProvider<T> {
            public final ViewModelCImpl viewModelComponent;
            public final int switchId;

            public ViewModelSwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl retainedComponent, ViewModelCImpl viewModelComponent, int switchId) {
                this.viewModelComponent = viewModelComponent;
                this.switchId = switchId;
            }

            @Override
            public T get() {
                switch (this.switchId) {
                    // Repository-backed view models get fresh repository objects on each creation;
                    // the others share this component's savedStateHandle.
                    case 0: {
                        return (T) new HideAppsViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.appComponent.provideRepository());
                    }
                    case 1: {
                        return (T) new LockAppsViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.appComponent.provideSettingsRepository(),
                                this.viewModelComponent.appComponent.provideRepository());
                    }
                    case 2: {
                        return (T) new MainViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 3: {
                        return (T) new MediaPreviewVideoViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 4: {
                        return (T) new MediaPreviewViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    case 5: {
                        return (T) new MediaViewModel(
                                ApplicationProviders.provideApplication(this.viewModelComponent.appComponent.appContextModule),
                                this.viewModelComponent.savedStateHandle);
                    }
                    default: {
                        // An id outside 0 to 5 is a wiring error.
                        throw new AssertionError(this.switchId);
                    }
                }
            }
        }

    }

}
