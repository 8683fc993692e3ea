/*
 * Single-method injection contract for SysMediaActivity's fields.
 */
package app.media;

/**
 * The injection entry point that InjectableActivity casts its component to.
 */
public interface SysMediaActivityInjector {
    void injectSysMediaActivity(SysMediaActivity sysMediaActivity);
}
