/*
 * Wraps the private app_lock preferences file behind typed getters and setters. Switches such as
 * the password, protection, lock and fingerprint are read from and written to the file on each
 * call, while splashSkipped, forgetPasswordRequested, unlockedPackage and locked live in volatile
 * fields. The first three are loaded in the constructor and written back only when
 * PauseListener.onPause runs; locked starts true and is never stored. The three inner classes
 * share those fields with the outer instance, so the home page, lock list and pause hook change
 * the same state the getters read.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.lock.agreement.PasswordHasher;

/**
 * The app's preferences: password, protection and lock switches, first-run flags and the app
 * that was let through the lock. One instance per app (AppComponent caches it); every screen
 * reads it through its injected appContext field or App.appContext().
 */
public class AppContext {
    public static final String PREFS_NAME = "app_lock";

    static final String KEY_PASSWORD = "key";
    static final String KEY_PASSWORD_ENABLED = "password_enabled";
    static final String KEY_LOCK_ENABLED = "lock_enabled";
    static final String KEY_BIOMETRIC = "biometricUnlock";
    static final String KEY_FIRST_LAUNCH = "first_launch";
    static final String KEY_SPLASH_SKIPPED = "splash_skipped";
    static final String KEY_FORGET_PASSWORD = "forget_password_requested";
    static final String KEY_UNLOCKED_PACKAGE = "unlocked_package";

    private final Context context;
    private final SharedPreferences prefs;
    private final PasswordHasher passwordEncoder;
    /**
     * These inner-class helpers are made once per AppContext and reach its fields and prefs
     * directly.
     */
    private final HomeInitializer homeInitializer = new HomeInitializer();
    private final LockTracker lockTracker = new LockTracker();
    private final PauseListener pauseListener = new PauseListener();

    /** Session state kept in memory and written to prefs when a page pauses. */
    private volatile boolean splashSkipped;
    private volatile boolean forgetPasswordRequested;
    private volatile String unlockedPackage;
    /**
     * Starts true on every process start, since it is never read from or written to the
     * preferences.
     */
    private volatile boolean locked = true;

    public AppContext(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.passwordEncoder = new PasswordHasher(prefs);
        // Later edits to these three go to memory only; until onPause writes them, a new
        // AppContext would still read the old values.
        this.splashSkipped = prefs.getBoolean(KEY_SPLASH_SKIPPED, false);
        this.forgetPasswordRequested = prefs.getBoolean(KEY_FORGET_PASSWORD, false);
        this.unlockedPackage = prefs.getString(KEY_UNLOCKED_PACKAGE, null);
    }

    /**
     * getPrefs, getSp and getSharedPreferences all return the same SharedPreferences object.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences getSp() {
        return prefs;
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public PasswordHasher getPasswordEncoder() {
        return passwordEncoder;
    }

    public HomeInitializer getHomeInitializer() {
        return homeInitializer;
    }

    public LockTracker getLockTracker() {
        return lockTracker;
    }

    public PauseListener getPauseListener() {
        return pauseListener;
    }

    /** The stored password hash ("key"), empty when no password is set. */
    public String getPassword() {
        // An unset key gives the empty default, so isPasswordSet reports false until setPassword
        // stores a hash.
        String value = prefs.getString(KEY_PASSWORD, "");
        return value == null ? "" : value;
    }

    public void setPassword(String hash) {
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a following getPassword already sees the new hash.
        prefs.edit().putString(KEY_PASSWORD, hash).apply();
    }

    public String getSavedPassword() {
        return getPassword();
    }

    public boolean isPasswordSet() {
        return !getPassword().isEmpty();
    }

    public boolean hasPassword() {
        return isPasswordSet();
    }

    /** Password protection: the app asks for the PIN on start while this is on. */
    public boolean isPasswordEnabled() {
        return prefs.getBoolean(KEY_PASSWORD_ENABLED, false);
    }

    public void setPasswordEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_PASSWORD_ENABLED, enabled).apply();
    }

    /**
     * The session's lock, kept in memory: true while the app's pages stand behind its PIN screen.
     * The security question page clears it, as it is reached through the PIN or "forgot". It is
     * not the protection switch: that is lock(...) / setPasswordEnabled, which it leaves as it is.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void lock(boolean locked) {
        // Writes the persisted protection switch only; the in-memory locked field is left
        // unchanged.
        setPasswordEnabled(locked);
    }

    public void setFingerprintEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_BIOMETRIC, enabled).apply();
    }

    public boolean isFingerprintEnabled() {
        return prefs.getBoolean(KEY_BIOMETRIC, false);
    }

    /** The app lock itself: LockService covers locked apps while this is on. */
    public boolean isLockEnabled() {
        return prefs.getBoolean(KEY_LOCK_ENABLED, false);
    }

    public void setLockEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_LOCK_ENABLED, enabled).apply();
    }

    /** True until the home page has been shown once. */
    public boolean getFirstLaunch() {
        // Defaults to true, so a fresh install counts as the first launch until HomeInitializer
        // runs.
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public boolean getSplashSkipped() {
        return splashSkipped;
    }

    public void setSplashSkipped(boolean skipped) {
        this.splashSkipped = skipped;
    }

    public boolean getForgetPasswordRequested() {
        return forgetPasswordRequested;
    }

    public void setForgetPasswordRequested(boolean requested) {
        this.forgetPasswordRequested = requested;
    }

    /** The locked app the user last unlocked; it passes until the lock tracker is refreshed. */
    public String getUnlockedPackage() {
        return unlockedPackage;
    }

    public void unlockApp(String packageName) {
        this.unlockedPackage = packageName;
    }

    public boolean isAppUnlocked(String packageName) {
        // A null argument returns false, and so does any name while unlockedPackage is null; for
        // example, after unlockApp("a.b"), isAppUnlocked("a.b") is true and isAppUnlocked("c.d")
        // is false.
        return packageName != null && packageName.equals(unlockedPackage);
    }

    /** The list guide is skipped once the lock is on. */
    public boolean shouldSkipGuide() {
        return isLockEnabled();
    }

    /** Run when the home page is built: the first launch is over. */
    public final class HomeInitializer {
        public void initialize() {
            // The flag is written only while it is still true, so repeat calls cost no preference
            // write.
            if (getFirstLaunch()) {
                setFirstLaunch(false);
            }
        }
    }

    /** Run when the lock list comes back: an app let through before locks again. */
    public final class LockTracker {
        public void refresh() {
            // Cleared in memory only; the preferences file keeps the old package until the next
            // onPause.
            unlockedPackage = null;
        }
    }

    /** Run when a page pauses: writes the session state to the preferences file. */
    public final class PauseListener {
        public void onPause() {
            // All three values go into one editor, so they are committed together; a null
            // unlockedPackage makes putString remove the key, and the constructor then reads the
            // null default.
            prefs.edit()
                    .putBoolean(KEY_SPLASH_SKIPPED, splashSkipped)
                    .putBoolean(KEY_FORGET_PASSWORD, forgetPasswordRequested)
                    .putString(KEY_UNLOCKED_PACKAGE, unlockedPackage)
                    .apply();
        }
    }
}
