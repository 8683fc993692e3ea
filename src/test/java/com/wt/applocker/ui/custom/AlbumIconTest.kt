/*
 * Exercises the icon picker used for disguising an app: the album tab of the replacement page, the
 * media picker activities it opens, and the tiles that result. Before each test a fake media store
 * provider is registered and read permissions are granted. Photos are written as real JPEGs under
 * the cache dir and added to that store, so the picker's grid and album list read them like device
 * media. Tests reach the picker either through the real path from the main screen or by starting
 * the activity with an intent. They then poll with until for asynchronous loads before asserting
 * on adapters, results and files.
 */
package com.wt.applocker.ui.custom

import host.TestDevice.until
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CustomAlertDialogFragment
import app.media.SysMediaActivity
import app.ui.hideapps.SelectIconFromAlbumAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallevex.media.MediaFragment
import com.rallevex.media.SysAlbumFragment
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.hide.IconReplacementFragment
import fragments.HideAppListFragment
import fragments.HideAppsFragment
import fragments.SelectIconFromAlbumFragment
import host.CameraApp
import host.HostMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** J14: album icons through the media picker, and the picker's rules (album filter, limit, capture, tile delete). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumIconTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // The provider takes the "media" authority that MediaStore URIs use, so every media query
        // made by the picker or by these tests is answered by HostMediaStore.
        Robolectric.setupContentProvider(HostMediaStore::class.java, "media")
        // Image and video read permissions are both granted, so the picker's permission checks
        // pass for either media type.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    }

    /**
     * Each photo is a 64x48 JPEG of one solid color, saved in a folder named after its album. The
     * album test expects rows named Beach and Cats, so the folder name is what the album list
     * shows.
     */
    private fun photo(album: String, name: String, color: Int) {
        val file = File(app.cacheDir, "$album/$name").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(color) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        HostMediaStore.add(app, file, false)
    }

    /**
     * Writes a 300x300 JPEG straight into the picker's custom icon directory, as an earlier pick
     * would have left it. Tests give these files numeric names so the tile order can be checked.
     */
    private fun savedIcon(name: String) = File(CustomImageActivity.getCustomDir(app), name).apply {
        FileOutputStream(this).use {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    /** From the main screen: Hide tab, Downloaded apps, Notes: the disguise page with its album tab. */
    private fun albumTab(): Pair<MainActivity, SelectIconFromAlbumFragment> {
        val info = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Notes" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        val resolve = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info }
            nonLocalizedLabel = "Notes"
        }
        // Two launcher entries are registered for Notes, one for the package-scoped query and one
        // for the unscoped query, so the app list finds Notes whichever way it asks.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName), resolve)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve)
        // The package-added broadcast lets any listener refresh its app list before the main
        // screen is built.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.notes")))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.nav_hide
        shadowOf(Looper.getMainLooper()).idle()
        val hide = host.childFragmentManager.fragments.first().childFragmentManager.fragments.first { it is HideAppsFragment } as HideAppsFragment
        // Moving the pager to index 1 creates the list fragment whose arguments hold position 1.
        // The polling below waits until that list has bound its first row, because it loads
        // asynchronously.
        hide.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem = 1
        var row: android.view.View? = null
        until {
            row = hide.childFragmentManager.fragments.filterIsInstance<HideAppListFragment>()
                .firstOrNull { it.arguments?.getInt("position") == 1 }
                ?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.fragments.first { it is IconReplacementFragment }
        val tab = page.childFragmentManager.fragments.first { it is SelectIconFromAlbumFragment } as SelectIconFromAlbumFragment
        // Opening Notes leads to the replacement page, whose album tab also loads asynchronously.
        // The wait returns once at least the add tile, item "0", is listed.
        until { tiles(tab).itemCount > 0 }
        return main to tab
    }

    private fun tiles(tab: SelectIconFromAlbumFragment) = tab.binding.recyclerView.adapter as SelectIconFromAlbumAdapter

    private fun tapTile(tab: SelectIconFromAlbumFragment, position: Int) {
        tab.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts a picker with the given intent and waits until its grid has cells, so callers can tap
     * right away.
     */
    private fun <T : SysMediaActivity> picker(cls: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        until { grid(activity).adapter!!.itemCount > 0 }
        return activity
    }

    /**
     * The picker keeps its pages in a nav host. Whichever page is current, the media grid or the
     * album list, is the first child, so callers cast it to the page they expect.
     */
    private fun mediaFragment(activity: SysMediaActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.first()

    private fun grid(activity: SysMediaActivity): RecyclerView = (mediaFragment(activity) as MediaFragment).binding.recyclerView

    private fun tapCell(activity: SysMediaActivity, position: Int) {
        grid(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addTileOpensThePickerAndThePickedPhotoBecomesASelectedTile() {
        photo("Beach", "b1.jpg", 0xFF6A0DCC.toInt())
        photo("Beach", "b2.jpg", 0xFF2E7D32.toInt())
        val (main, tab) = albumTab()
        tapTile(tab, 0)
        // The add tile starts the picker for a result, so the request is read from the result
        // starts. A maxSelectCount of 1 limits it to a single pick.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CustomImageActivity::class.java.name, request.component!!.className)
        assertEquals(1, request.getIntExtra("maxSelectCount", 0))

        val picker = picker(CustomImageActivity::class.java, request)
        // Two cells, one per photo: started directly, the grid shows all media with no album
        // chosen.
        assertEquals(2, grid(picker).adapter!!.itemCount)
        tapCell(picker, 0)
        // With a limit of one, a single tap finishes the picker on its own, so the test waits for
        // finishing rather than pressing an import button.
        until { picker.isFinishing }
        val result = shadowOf(picker).resultIntent.getStringExtra("filePath")!!
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val saved = File(result)
        assertEquals(CustomImageActivity.getCustomDir(app), saved.parentFile)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(result, bounds)
        // The 64x48 source comes back as a 300x300 file in the custom directory. The picker
        // therefore returns a saved, resized copy and not the source path.
        assertEquals(300 to 300, bounds.outWidth to bounds.outHeight)

        // Hands the picker's result to the main activity as the system would, which is what makes
        // the album tab add the new tile.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Item "0" stays first as the add tile and the new file follows. The new file is both
        // marked selected and written to the shared view model's icon path.
        until { tiles(tab).currentList.map { it.item } == listOf("0", saved.name) }
        assertEquals(saved.name, tiles(tab).selectedPath)
        assertEquals(result, tab.viewModel.iconPath.value)
    }

    @Test
    fun anAlbumFromTheAlbumListFiltersTheGrid() {
        photo("Beach", "b1.jpg", 0xFF6A0DCC.toInt())
        photo("Beach", "b2.jpg", 0xFF2E7D32.toInt())
        photo("Cats", "c1.jpg", 0xFF7B1F45.toInt())
        val intent = Intent(app, CustomImageActivity::class.java).putExtra("mediaType", "IMAGE").putExtra("maxSelectCount", 1)
        val picker = picker(CustomImageActivity::class.java, intent)
        // Three cells across two albums: the grid starts on all media.
        assertEquals(3, grid(picker).adapter!!.itemCount)
        (mediaFragment(picker) as MediaFragment).binding.sure.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Here the sure button acts as the album switcher, replacing the grid page with the album
        // list.
        val albums = mediaFragment(picker) as SysAlbumFragment
        // Three rows are expected: an all-media row plus one per folder, each read as name:count.
        until { albums.binding.sysAlbumList.adapter!!.itemCount == 3 }
        val names = (0 until 3).map {
            val row = albums.binding.sysAlbumList.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<android.widget.TextView>(R.id.tv_name).text.toString() + ":" +
                row.findViewById<android.widget.TextView>(R.id.tv_count).text
        }
        // Compared as a set, so the row order is left unchecked; indexOf then finds the Beach row
        // wherever it sits.
        assertEquals(setOf("All media:3", "Beach:2", "Cats:1"), names.toSet())
        albums.binding.sysAlbumList.findViewHolderForAdapterPosition(names.indexOf("Beach:2"))!!.itemView.performClick()
        // Picking Beach returns to the grid page, which lists only its two cells and shows the
        // album name on the sure button.
        until { mediaFragment(picker) is MediaFragment && grid(picker).adapter!!.itemCount == 2 }
        assertEquals("Beach", (mediaFragment(picker) as MediaFragment).binding.sure.text.toString())
    }

    @Test
    fun multiSelectStopsAtTheLimitWithADialogAndCountsInTheImportLabel() {
        photo("Beach", "b1.jpg", 0xFF6A0DCC.toInt())
        photo("Beach", "b2.jpg", 0xFF2E7D32.toInt())
        photo("Cats", "c1.jpg", 0xFF7B1F45.toInt())
        // With a limit of two, picks do not finish the picker. Instead an import button appears,
        // labeled with a (picked/limit) prefix: (1/2) after the first tap and (2/2) after the
        // second.
        val intent = Intent(app, SysMediaActivity::class.java).putExtra("mediaType", "IMAGE").putExtra("maxSelectCount", 2)
        val picker = picker(SysMediaActivity::class.java, intent)
        tapCell(picker, 2)
        assertEquals(android.view.View.VISIBLE, picker.binding.importButton.visibility)
        assertEquals("(1/2)" + app.getString(R.string.sys_album_new_import), picker.binding.importButton.text.toString())
        tapCell(picker, 0)
        assertEquals("(2/2)" + app.getString(R.string.sys_album_new_import), picker.binding.importButton.text.toString())
        // Reaching the limit exactly is allowed, so no warning dialog opens at two of two.
        assertFalse(mediaFragment(picker).childFragmentManager.fragments.any { it is CustomAlertDialogFragment })
        // A third pick would pass the limit. A CustomAlertDialogFragment opens in the media page's
        // child manager and the selection stays at two.
        tapCell(picker, 1)
        assertTrue(mediaFragment(picker).childFragmentManager.fragments.any { it is CustomAlertDialogFragment })
        val selected = picker.viewModel.selectedList.value!!
        assertEquals(2, selected.size)
        // The badges keep the order of the taps: the third cell was tapped first.
        val badge = grid(picker).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.widget.TextView>(R.id.btn_status)
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun takePhotoAndRecordVideoCaptureThroughTheMediaStoreAndImportTheNewMedia() {
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        photo("Beach", "b1.jpg", 0xFF6A0DCC.toInt())
        val intent = Intent(app, CustomImageActivity::class.java).putExtra("mediaType", "IMAGE").putExtra("maxSelectCount", 1)
        val picker = picker(CustomImageActivity::class.java, intent)
        (mediaFragment(picker) as MediaFragment).binding.cancel.performClick()
        // On this grid the cancel view starts a capture for a result. CameraApp then answers that
        // request as a camera would.
        shadowOf(Looper.getMainLooper()).idle()
        val capture = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // After the answer the picker finishes with a file path. The image table grows from one
        // row to two, so the capture went through the media store.
        CameraApp.answer(app, picker, capture, cancel = false)
        until { picker.isFinishing }
        assertNotNull(shadowOf(picker).resultIntent.getStringExtra("filePath"))
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null, null)!!.use {
            assertEquals(2, it.count)
        }
        // A recorded video: its row (with the title the capture puts) is imported, then listed and picked.
        val recorder = picker(CustomImageActivity::class.java, intent)
        // A second picker is opened for the recording because the first has already finished. The
        // capture is started on it directly.
        recorder.launchCapture(3)
        val record = shadowOf(recorder).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.action)
        CameraApp.answer(app, recorder, record, cancel = false)
        until { recorder.isFinishing }
        assertNotNull(shadowOf(recorder).resultIntent.getStringExtra("filePath"))
        // A third picker, asking for VIDEO, lists exactly one cell: the recorded clip, imported
        // into the store. Picking it returns a path like the photo picks do.
        val videos = picker(CustomImageActivity::class.java, Intent(intent).putExtra("mediaType", "VIDEO"))
        assertEquals(1, grid(videos).adapter!!.itemCount)
        tapCell(videos, 0)
        until { videos.isFinishing }
        assertNotNull(shadowOf(videos).resultIntent.getStringExtra("filePath"))
    }

    @Test
    fun deletingTheSelectedTileRemovesItsFileAndSelectsTheNext() {
        // Both icons exist before the page opens, so the album tab lists them at load. After the
        // add tile they appear as 200.jpg then 100.jpg.
        val older = savedIcon("100.jpg")
        val newer = savedIcon("200.jpg")
        val (_, tab) = albumTab()
        until { tiles(tab).currentList.map { it.item } == listOf("0", "200.jpg", "100.jpg") }
        // Tapping tile 1 selects 200.jpg and puts its absolute path in the view model.
        tapTile(tab, 1)
        assertEquals(newer.absolutePath, tab.viewModel.iconPath.value)
        // Deleting the selected tile removes its file. The selection moves to the tile that takes
        // its place, here 100.jpg: its mask is shown and its path replaces the view model's.
        tab.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.btn_delete).performClick()
        until { tiles(tab).currentList.map { it.item } == listOf("0", "100.jpg") }
        assertFalse(newer.exists())
        assertEquals("100.jpg", tiles(tab).selectedPath)
        val mask = tab.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.mask)
        assertEquals(android.view.View.VISIBLE, mask.visibility)
        assertEquals(older.absolutePath, tab.viewModel.iconPath.value)
    }
}
