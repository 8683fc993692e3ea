/*
 * Fixed table of device makers' auto-start settings screens, keyed by lowercase maker name.
 * linkedMapOf keeps the keys in the order written. In most lists the component entries come before
 * a package-only entry, so trying them in order reaches the most direct screen first.
 */
package app.lock.agreement

/**
 * Where each maker keeps its "auto start" / background-run settings, tried in order by the lock
 * page's auto-start tip. An entry with "/" is a component ("package/Activity", a leading "." is
 * relative to the package); an entry without is a package whose launcher screen is opened.
 */
object ManufacturerSettings {
    /**
     * Read-only after creation; the map is exposed as Map, so callers cannot change it without a
     * cast. Two keys begin with the same component, so one screen can be listed under two makers,
     * and some makers have a single entry with nothing to fall back on.
     */
    val autoStartTargets: Map<String, List<String>> = linkedMapOf(
        "xiaomi" to listOf(
            "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
            "com.miui.securitycenter"
        ),
        "huawei" to listOf(
            "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
            "com.huawei.systemmanager/.optimize.process.ProtectActivity",
            "com.huawei.systemmanager"
        ),
        "honor" to listOf(
            "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
            "com.hihonor.systemmanager"
        ),
        "oppo" to listOf(
            "com.coloros.safecenter/.permission.startup.StartupAppListActivity",
            "com.coloros.safecenter/.startupapp.StartupAppListActivity",
            "com.oppo.safe/.permission.startup.StartupAppListActivity",
            "com.coloros.safecenter"
        ),
        "vivo" to listOf(
            "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity",
            "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity",
            "com.iqoo.secure"
        ),
        "meizu" to listOf(
            "com.meizu.safe"
        ),
        "samsung" to listOf(
            "com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity",
            "com.samsung.android.sm"
        ),
        "letv" to listOf(
            "com.letv.android.letvsafe/.AutobootManageActivity"
        ),
        "asus" to listOf(
            "com.asus.mobilemanager/.MainActivity"
        )
    )
}
