/*
 * A process-wide mutable flag; @JvmField lets Java code read and write it as a static field.
 */
package debug

/**
 * Switch for the ad and ad-parameter debug logs (also read under the names DebugFlags.enabled and
 * Navigation.sdkFlag). Off unless the app turns it on.
 */
object DebugConfig {
    @JvmField
    var enabled = false
}
