/*
 * Runs the app from a text script. run registers the media store provider, sets up the settings
 * app and opens the launcher activity, then calls runLine, settle and report in that order for
 * every script line. Pages are kept as a stack of activity controllers, top last, and callers
 * links a page started for a result to the page that asked for it. settle empties the shadow
 * application's queues of started activities and services and retires finished pages, passing
 * their results back. windows, reachable and find work out what a tap reaches from the window
 * manager's root views, and front and behind model another app covering this one until the next
 * launch.
 */
package host

import android.app.Activity
import android.app.Application
import android.app.AppOpsManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The device driver: Robolectric is this app's host, so this class boots the app as the launcher
 * does and runs a script of user and system actions on it, printing what the screen shows after
 * each line. It is the host's part, not a test: `mvn -q test -Dtest=Device -Ddevice.script=FILE`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Device {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the app's live pages, oldest first, so the last one is the page in front.
     * launch appends, settle removes finished pages, and restart clears the stack.
     */
    private val activities = ArrayList<ActivityController<out Activity>>()
    /**
     * Maps a page started for a result to the page that asked and the intent it sent, so settle
     * can deliver the result when that page finishes.
     */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    /**
     * Running services keyed by class name. A repeated start reuses the controller and only sends
     * another start command.
     */
    private val services = HashMap<String, ServiceController<out Service>>()
    /**
     * Counts of toasts and log lines printed by earlier reports, so each report prints only the
     * new ones.
     */
    private var toastsSeen = 0
    private var logsSeen = 0
    /**
     * Numbers each report heading and its screenshot file.
     */
    private var step = 0
    /**
     * Starts seen by settle since the last report; report prints this list and then clears it.
     */
    private val started = ArrayList<String>()
    /** The capture the app asked the camera app for (`camera` answers it). */
    private var capture: Pair<Activity, Intent>? = null
    /**
     * Intent actions that are held for `camera` to answer instead of being launched.
     */
    private val captures = setOf(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, android.provider.MediaStore.ACTION_VIDEO_CAPTURE)
    /** The other app in front after `open`, and this app's windows it hides; cleared when a page of this app starts. */
    private var front: String? = null
    private var behind: Set<View> = emptySet()
    /**
     * Services destroyed after stopping themselves; printed and cleared by report.
     */
    private val stopped = ArrayList<String>()
    /** What each finished page handed back (result code and extras). */
    private val results = ArrayList<String>()
    /**
     * The last usage event time handed out by stamp, kept so that every later time is strictly
     * greater.
     */
    private var lastStamp = 0L

    @Test
    fun run() {
        // The script path comes from a system property; without it the run fails before anything
        // boots.
        val script = System.getProperty("device.script") ?: error("give -Ddevice.script=FILE")
        File("target/device").mkdirs()
        // Registered before the first activity starts, so media queries from the first page
        // already reach this store.
        Robolectric.setupContentProvider(HostMediaStore::class.java, "media")
        // Called before launch, so usage access is already off when the first page checks it.
        settingsApp()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        launch(launcher, null)
        settle()
        report("(start) ${launcher.component?.className}")
        // Lines are trimmed, and blank lines and lines starting with # are skipped.
        File(script).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
            .forEach { line ->
                runLine(line)
                settle()
                report(line)
            }
    }

    private fun runLine(line: String) {
        // Splits the line into words, a double-quoted run counting as one word without its quotes:
        // type name "Ann Lee" gives [type, name, Ann Lee]. An empty "" has an empty group 1, so
        // ifEmpty keeps the whole match, quote marks included.
        val words = Regex("\"([^\"]*)\"|(\\S+)").findAll(line).map { it.groupValues[1].ifEmpty { it.value } }.toList()
        val args = words.drop(1)
        // tap tries a view by id name or text first, then a link inside a text; if neither exists
        // the run stops. type joins the remaining words with single spaces.
        when (words[0]) {
            "tap" -> find(args[0])?.performClick() ?: link(args[0]) ?: error("nothing to tap: ${args[0]}")
            "type" -> (find(args[0]) as? EditText ?: error("no edit field ${args[0]}"))
                .setText(args.drop(1).joinToString(" "))
            "back" -> backKey()
            "wait" -> {
                // wait 1.5 advances the main looper by 1500 ms of its clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((args[0].toDouble() * 1000).toLong()))
                // Room and the app's workers answer on their own threads: give them real time too.
                repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            }
            "install" -> TestDevice.install(args[0], args[1], args.getOrNull(2) == "system")
            "open" -> open(args[0])
            "grant" -> grant(args[0])
            "biometric" -> biometric(args[0])
            "restart" -> restart()
            "files" -> AppFiles.list(app, args[0])
            "camera" -> (capture ?: error("no capture open")).let { (caller, request) ->
                capture = null
                // capture is cleared before it is answered, so a second `camera` needs a new
                // capture. "cancel" as the first argument sends RESULT_CANCELED.
                CameraApp.answer(app, caller, request, args.getOrNull(0) == "cancel")
            }
            "photo", "video" -> HostMediaStore.add(app, mediaFile(args[0], words[0] == "video"), words[0] == "video")
            "start" -> launch(Intent().setClassName(app, args[0]).also { intent ->
                args.drop(1).forEach { kv ->
                    val (k, v) = kv.split("=", limit = 2)
                    // Each key=value is split at the first '=' only, and the value's type comes
                    // from its text: true or false become a Boolean, integer text becomes an Int,
                    // anything else a String. So n=07 gives the Int 7, x=1.5 the String "1.5", and
                    // 99999999999 a String because it does not fit in an Int.
                    when {
                        v == "true" || v == "false" -> intent.putExtra(k, v.toBoolean())
                        v.toIntOrNull() != null -> intent.putExtra(k, v.toInt())
                        else -> intent.putExtra(k, v)
                    }
                }
            }, null)
            else -> error("unknown command: ${words[0]}")
        }
    }

    /**
     * The fingerprint sensor: `enrol` gives it an enrolled finger and turns "biometricUnlock" on
     * (no screen in the tree turns it on), `none` makes it report no enrolled finger; `ok`, `fail`
     * and `error` answer the prompt that is open.
     */
    private fun biometric(what: String) {
        // Shadow.extract gives the shadow of the BiometricManager service, so the driver can set
        // directly whether it can authenticate.
        val manager = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        when (what) {
            "enrol" -> {
                manager.setCanAuthenticate(true)
                // commit writes synchronously, so the flag is already stored when the next script
                // line runs.
                app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("biometricUnlock", true).commit()
            }
            "none" -> manager.setCanAuthenticate(false)
            "ok" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            "fail" -> ShadowBiometricPrompt.failCurrentSessionOnce()
            "error" -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "sensor error")
            else -> error("biometric enrol|none|ok|fail|error")
        }
    }

    /** The user closes every page of the app and opens it again from the launcher. */
    private fun restart() {
        // Only the top page is paused and stopped, and only if it is not already finishing; the
        // pages under it were stopped when launch put a page over them.
        activities.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        // Pages are destroyed newest first, unwinding the stack.
        activities.reversed().forEach { it.destroy() }
        activities.clear()
        // Cleared because every page that could receive a result is gone.
        callers.clear()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
    }

    /**
     * Another app comes to the front: this app's activity goes to the background and its windows
     * are hidden behind that app; usage stats hear of it, stamped with the clock the app reads
     * (System.currentTimeMillis, which Robolectric leaves alone in the app's own classes).
     */
    private fun open(pkg: String) {
        // The top page goes to the background the same way as in restart, but it stays on the
        // stack.
        activities.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        // Every window shown now joins behind, so windows() and report skip it until a launch
        // empties the set; repeated opens keep adding to it.
        behind = behind + windows()
        front = pkg
        // The other app's package is recorded as resumed at a fresh, strictly later time.
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(pkg, stamp(), UsageEvents.Event.ACTIVITY_RESUMED)
    }

    /**
     * A moment just past on the app's clock: the service reads events up to now (exclusive), and
     * as on a device no two switches fall in the same millisecond.
     */
    private fun stamp() = maxOf(System.currentTimeMillis() - 1, lastStamp + 1).also { lastStamp = it }

    /**
     * The system settings app: it answers the usage access screen, as on a device, where usage
     * access starts off (Robolectric would allow every app op) until `grant usage`.
     */
    private fun settingsApp() {
        // Only `grant usage` later raises this op to MODE_ALLOWED for this uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val resolve = ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply {
                packageName = "com.android.settings"
                name = "com.android.settings.Settings\$UsageAccessSettingsActivity"
            }
        }
        // The app's lookup for the usage access settings action now finds a handler. Starting it
        // is only recorded, because settle launches only components of this app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.settings.USAGE_ACCESS_SETTINGS"), resolve)
    }

    /** The file as given, or, where it does not exist, a small one made for the run. */
    private fun mediaFile(path: String, video: Boolean): File {
        val file = File(path)
        if (!file.exists()) {
            file.absoluteFile.parentFile?.mkdirs()
            // A video that does not exist yet is written as 1024 zero bytes; a picture as a 64x64
            // JPEG at quality 90.
            if (video) file.writeBytes(ByteArray(1024)) else FileOutputStream(file).use {
                // The colour is the path's hash with the alpha bits forced on: different paths
                // give different opaque pictures, and the same path gives the same picture on
                // every run.
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(path.hashCode() or 0xFF000000.toInt()) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        return file
    }

    private fun grant(what: String) {
        // usage allows the usage stats op, overlay lets the app draw overlays, and any other word
        // is a permission. A bare name gets the android.permission. prefix (CAMERA becomes
        // android.permission.CAMERA); a dotted name is used as it is.
        when (what) {
            "usage" -> shadowOf(app.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
            "overlay" -> ShadowSettings.setCanDrawOverlays(true)
            else -> shadowOf(app).grantPermissions(if ('.' in what) what else "android.permission.$what")
        }
    }

    private fun launch(intent: Intent, caller: Activity?) {
        // Any launch of this app ends an open, so front and behind are cleared and the hidden
        // windows show again.
        front = null
        behind = emptySet()
        // This app comes to the front: usage stats hear of it as of any app.
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(app.packageName, stamp(), UsageEvents.Event.ACTIVITY_RESUMED)
        // The class comes from the intent's explicit component; an intent without one fails here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // As on a device: the page below pauses, the new one starts, then the one below stops.
        val below = activities.lastOrNull()?.takeIf { !it.get().isFinishing }
        below?.pause()
        // setup takes the new page through create, start and resume, so it is in front before the
        // page below stops.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.stop()
        activities += controller
        // Keyed by the new activity, so settle finds the asker when this page finishes.
        if (caller != null) callers[controller.get()] = caller to intent
    }

    /** Plays the system's part until nothing more falls due: starts, results, finishes, services. */
    private fun settle() {
        // At most 50 rounds. A round in which nothing moves ends settle early, and pages that keep
        // starting more are cut off after the 50th round.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            var moved = false
            val shadowApp = shadowOf(app)
            while (true) {
                // The for-result queue is only peeked: identity with the start taken next tells
                // whether that start was for a result, and only then is it also taken off that
                // queue.
                val forResult = shadowApp.peekNextStartedActivityForResult()
                val intent = shadowApp.nextStartedActivity ?: break
                moved = true
                val isForResult = forResult != null && forResult.intent === intent
                if (isForResult) shadowApp.nextStartedActivityForResult
                started += "activity: ${describe(intent)}"
                // A camera capture started for a result is held for `camera`, with the page on top
                // as its caller.
                if (isForResult && intent.action in captures) capture = top()!! to intent
                val component = intent.component
                // Only this app's own components are launched; other starts (settings, camera,
                // share sheets) only appear in the report.
                if (component != null && component.packageName == app.packageName) {
                    launch(intent, if (isForResult) top() else null)
                }
            }
            while (true) {
                val intent = shadowApp.nextStartedService ?: break
                moved = true
                started += "service: ${describe(intent)}"
                // A service intent without a component is reported but not started.
                val name = intent.component?.className ?: continue
                val controller = services.getOrPut(name) {
                    Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
                }
                // The start id passed is the number of known services: 1 when only this service
                // runs.
                controller.withIntent(intent).startCommand(0, services.size)
            }
            // A service that stopped itself is destroyed, as the system does.
            services.filterValues { shadowOf(it.get()).isStoppedBySelf }.forEach { (name, controller) ->
                moved = true
                controller.destroy()
                services.remove(name)
                stopped += name
            }
            // Taken as a snapshot, because the loop below removes entries from activities.
            val finished = activities.filter { it.get().isFinishing }
            finished.forEach { controller ->
                moved = true
                val activity = controller.get()
                activities.remove(controller)
                // A finishing page is paused at once; it is stopped and destroyed only after the
                // page below has resumed.
                controller.pause()
                // A result is listed only if the page set a code other than RESULT_CANCELED or
                // gave data. RESULT_OK with an extra id=3 prints as "PageName RESULT_OK {id=3}",
                // and any other code prints as its number.
                shadowOf(activity).takeIf { it.resultCode != Activity.RESULT_CANCELED || it.resultIntent != null }?.let { r ->
                    results += "${activity.javaClass.simpleName} ${if (r.resultCode == Activity.RESULT_OK) "RESULT_OK" else r.resultCode} " +
                        r.resultIntent?.extras?.let { e -> e.keySet().joinToString(prefix = "{", postfix = "}") { "$it=${e.get(it)}" } }.orEmpty()
                }
                // A page started for a result hands its code and data to its caller, even a cancel
                // with no data.
                callers.remove(activity)?.let { (caller, request) ->
                    val shadow = shadowOf(activity)
                    shadowOf(caller).receiveResult(request, shadow.resultCode, shadow.resultIntent)
                }
            }
            // The new top is resumed only when something finished; if it is itself finishing, the
            // next round handles it.
            if (finished.isNotEmpty()) activities.lastOrNull()?.let { if (!it.get().isFinishing) it.start().resume() }
            // The finished pages stop only once the page below is back in front.
            finished.forEach { it.stop().destroy() }
            // A round with no start, service stop or finish means the system has nothing more to
            // do.
            if (!moved) return
        }
    }

    /**
     * Null once every page has finished.
     */
    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** The back key, down and up, to the top window that takes keys (a dialog, a popup, else the page). */
    private fun backKey() {
        // The topmost window without FLAG_NOT_FOCUSABLE gets the key; when there is no such
        // window, back does nothing.
        val root = windows().lastOrNull {
            ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
        } ?: return
        // Both the down and the up event are sent, as a physical key press delivers them.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /**
     * The root views of every window the app shows (activities, dialogs, overlays), stacked as the
     * screen does, top last: a page over the pages started before it, a page's dialogs and popups
     * over the page, windows of no page (the lock overlay) over every page.
     */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // mViews is a private field of WindowManagerGlobal holding the root view of every added
        // window; it is read by reflection.
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val all = field.get(global) as List<View>
        fun token(v: View) = (v.layoutParams as? WindowManager.LayoutParams)?.token
        // The pages' decor views, in stack order.
        val pages = activities.map { it.get().window.decorView }
        // A dialog's window carries its page's token; a popup's, the window it pops up from.
        fun page(root: View): Int {
            // A popup's token equals the window token of the view it hangs from, so that view's
            // window stands for its page; otherwise the root is used itself.
            val parent = all.firstOrNull { it.windowToken != null && it.windowToken === token(root) } ?: root
            // The page's index in the stack. Windows of no page get pages.size, so they sort above
            // every page: with two pages, a dialog on the second gets 1 and the lock overlay gets
            // 2.
            return pages.indexOfFirst { token(it) != null && token(it) === token(parent) }.takeIf { it >= 0 } ?: pages.size
        }
        // Hidden windows and windows behind another app are left out. Within one page the page's
        // own decor comes first, because false sorts before true, and its dialogs and popups
        // follow it.
        return all.filter { it.isShown && it !in behind }.sortedWith(compareBy({ page(it) }, { it !in pages }))
    }

    /** The windows a finger reaches, top first: down to the first that takes every touch (a page, a dialog). */
    private fun reachable(): List<View> {
        val top = windows().reversed()
        // The first window from the top without NOT_FOCUSABLE, NOT_TOUCH_MODAL or NOT_TOUCHABLE
        // takes every touch, so nothing under it is reachable. An overlay with NOT_TOUCH_MODAL
        // over a page's dialog gives [overlay, dialog].
        val modal = top.indexOfFirst { root ->
            val flags = (root.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
        }
        // When no window is modal, every window is reachable.
        return if (modal < 0) top else top.take(modal + 1)
    }

    private fun find(key: String): View? {
        // Windows are searched top first, so a match in a dialog wins over one in the page under
        // it.
        for (root in reachable()) {
            // A view on the screen first: a pager keeps its neighbour pages (same ids) off to the side.
            val hits = views(root).filter { idName(it) == key || (it is TextView && it.text.toString() == key) }
            // Of views stacked over each other (a guide's copy over the page's button), the one drawn last.
            val shown = hits.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
            // A shown hit is kept only if no later shown hit overlaps its visible box, and the
            // first one kept wins. Of [button, copy] overlapping, the copy is chosen. With nothing
            // shown, the first hit in tree order is used.
            val hit = shown.filterIndexed { i, h -> shown.drop(i + 1).none { android.graphics.Rect.intersects(box(it), box(h)) } }
                .firstOrNull() ?: hits.firstOrNull()
            // A text inside a clickable row is tapped through its nearest clickable ancestor; an
            // EditText is returned as it is, so `type` can fill it.
            if (hit != null) return if (hit.isClickable || hit is EditText) hit else clickableParent(hit)
        }
        return null
    }

    /** A link inside a text (a ClickableSpan over exactly [key]), tapped as the user taps it. */
    private fun link(key: String): Unit? {
        // Only a span that covers exactly key matches, and the first match in the topmost
        // reachable window is clicked.
        for (root in reachable()) for (v in views(root)) {
            val text = (v as? TextView)?.text as? android.text.Spanned ?: continue
            val span = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == key } ?: continue
            // Returns Unit, so the tap command's ?: chain sees success; null means no link was
            // found.
            return span.onClick(v)
        }
        return null
    }

    /**
     * The view's visible part in screen coordinates; it is empty for a view that is off screen.
     */
    private fun box(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }

    /**
     * Walks up the parents until one is clickable; if none is, the view itself is returned.
     */
    private fun clickableParent(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    /**
     * Walks the tree parents first and children in index order, which is drawing order. A view
     * that is not shown is skipped along with its whole subtree.
     */
    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * NO_ID and ids below 0x01000000 get no name, and a lookup that throws gives null as well.
     */
    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id < 0x01000000) null
        else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun describe(intent: Intent): String {
        val target = (intent.component?.className ?: intent.action ?: intent.toString()) + (intent.data?.let { " $it" } ?: "")
        // An intent handed on in an extra (a chooser's) prints as one too.
        val extras = intent.extras?.keySet()?.joinToString { "$it=${intent.extras?.get(it).let { v -> if (v is Intent) "(${describe(v)})" else v }}" }
        return if (extras.isNullOrEmpty()) target else "$target {$extras}"
    }

    private fun report(line: String) {
        // Steps count from 1, so "(start)" is [1] and is saved as target/device/1.png.
        step++
        val out = StringBuilder("\n===== [$step] $line\n")
        val activity = top()
        out.append("activity: ${activity?.javaClass?.name}\n")
        front?.let { out.append("in front: $it (another app; this app's pages are behind it)\n") }
        (activity as? FragmentActivity)?.let { out.append("fragments: ${fragments(it.supportFragmentManager.fragments).joinToString()}\n") }
        val roots = windows()
        val topRoot = roots.lastOrNull()
        // The top window is named only when it is not the current page's decor, for example a
        // dialog or the lock overlay.
        if (topRoot != null && topRoot != activity?.window?.decorView) {
            out.append("on top: ${topRoot.javaClass.simpleName} (${roots.size} windows)\n")
        }
        topRoot?.let { root ->
            // What is on the screen only: a pager's neighbour pages are laid out off to the side.
            // (A WebView has no size on this host, as nothing renders its page.)
            views(root).filter { it.getGlobalVisibleRect(android.graphics.Rect()) || it is android.webkit.WebView }.forEach { v ->
                val id = idName(v)
                val text = (v as? TextView)?.text?.toString() ?: (v as? android.webkit.WebView)?.url.orEmpty()
                // Order matters: EditText and Button are TextViews, and CompoundButton is a
                // Button, so the more specific checks come first. Any other view is printed only
                // if it is clickable and has an id name.
                val kind = when (v) {
                    is EditText -> "edit"
                    is android.widget.CompoundButton -> "switch"
                    is android.widget.Button -> "button"
                    is TextView -> "text"
                    is android.webkit.WebView -> "web"
                    else -> if (v.isClickable && id != null) "clickable" else null
                }
                // A view with neither text nor an id name is skipped.
                if (kind != null && (text.isNotEmpty() || id != null)) {
                    val checked = (v as? Checkable)?.let { " checked=${it.isChecked}" }.orEmpty()
                    out.append("  $kind ${id ?: "-"} \"$text\"$checked\n")
                }
            }
        }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsSeen).forEach { t ->
            val text = (t.view as? TextView)?.text ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
            out.append("toast: $text\n")
        }
        toastsSeen = toasts.size
        val logs = ShadowLog.getLogs()
        // Only INFO and above are printed, without the framework tags listed in noisyTags.
        logs.drop(logsSeen).filter { it.type >= android.util.Log.INFO && it.tag !in noisyTags }
            .forEach { out.append("log: ${it.tag}: ${it.msg}\n") }
        logsSeen = logs.size
        ShadowBiometricPrompt.getCurrentPrompt()?.let { out.append("biometric prompt: \"${it.title}\" (${it.negativeButtonText})\n") }
        started.forEach { out.append("started $it\n") }
        started.clear()
        stopped.forEach { out.append("service stopped itself: $it\n") }
        stopped.clear()
        results.forEach { out.append("result: $it\n") }
        results.clear()
        // Pinned shortcuts are printed at every step, not only when they are new.
        app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.forEach {
            out.append("pinned shortcut: ${it.id} \"${it.shortLabel}\" -> ${it.intent?.let(::describe)}\n")
        }
        // The screenshot is of the top window only.
        topRoot?.let { shot(it, File("target/device/$step.png")) }
        print(out)
    }

    /**
     * Lists only visible fragments, each followed by its visible children, indented two spaces per
     * level.
     */
    private fun fragments(list: List<Fragment>): List<String> = list.filter { it.isVisible }.flatMap {
        listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager.fragments).map { child -> "  $child" }
    }

    private fun shot(root: View, file: File) {
        // Skipped for a window with zero size, which Bitmap.createBitmap would reject.
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Framework log tags left out of the report.
     */
    private val noisyTags = setOf("Choreographer", "ViewRootImpl", "InputEventReceiver", "ActivityThread", "WindowOnBackDispatcher")
}
