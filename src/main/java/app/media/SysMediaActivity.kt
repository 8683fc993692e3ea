/*
 * Hosts the system media picker: a nav host switching between a media grid and an album list,
 * driven by progress events from a MediaViewModel, plus camera capture of photos and videos. A
 * capture first inserts an empty MediaStore row, keeps its URI in saveUri and its seconds
 * timestamp in saveTime, and then launches the camera contract on that URI. The result callbacks
 * read those two fields back and hand a one-item list to importMedia, so launchCapture must run
 * before either launcher can deliver a result. Subclasses receive imported items through
 * onMediasImported, which does nothing here.
 */
package app.media

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.contract.TakePictureContract
import app.contract.TakeVideoContract
import mediabinding.ActivitySysMediaBinding
import app.dialogs.ChoiceBottomSheetFragment
import action.ActionType
import app.util.click
import com.rallevex.media.MediaViewModel
import com.umeng.umcrash.UMCrash
import com.wt.applock.lockapps.fingerprint.R
import event.EventObserver
import model.MediaItem
import recycler.ItemWrapper
import java.io.File

open class SysMediaActivity : InjectableActivity() {
    /**
     * Lazy, so the content view is set on the first access to binding, which onCreate makes after
     * super.onCreate.
     */
    val binding: ActivitySysMediaBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_sys_media)
    }
    val viewModel: MediaViewModel by viewModels()
    /**
     * Cleared at the end of the first onStart, so the empty-media check in onStart is skipped on
     * the first start.
     */
    private var firstStart: Boolean = true
    @JvmField
    var mediaType: Int = 0
    /**
     * Set only in launchCapture when the MediaStore insert returned a URI, together with saveTime;
     * the callbacks test saveTime first, so they don't read this while it is uninitialized.
     */
    lateinit var saveUri: Uri
    @JvmField
    var saveTime: Long = 0L
    private val takePictureLauncher = registerForActivityResult(TakePictureContract()) {
        // false means the camera returned without a picture. saveTime <= 0 means no capture URI
        // was ever inserted.
        if (saveTime <= 0L || !it) {
            // 拍摄失败
            return@registerForActivityResult
        }
        // Size is fixed at 1080 by 1920 portrait instead of being read back from MediaStore,
        // unlike the video path.
        val item = MediaItem().apply {
            path = saveUri.toString()
            width = 1080
            height = 1920
            isVideo = false
            isLandscape = false
            dateTaken = saveTime
        }
        val medias = arrayListOf<MediaItem>().apply { add(item) }
        // Imports a one-item list; CameraImportCallback then reaches onMediasImported and shows
        // the toast.
        viewModel.importMedia(medias, false, CameraImportCallback(this))
    }

    private val captureVideoLauncher =
        registerForActivityResult(TakeVideoContract()) {
            // saveTime <= 0 means no capture URI was ever inserted. A capture that returned
            // without a video leaves an empty row, which is removed.
            if (saveTime <= 0L) {
                // 拍摄失败
                return@registerForActivityResult
            }
            if (!it) {
                // runCatching swallows any exception from the delete, so a failed cleanup still
                // just returns.
                runCatching { contentResolver.delete(saveUri, null, null) }
                return@registerForActivityResult
            }
            // Reads back the size stored for the new video row.
            val projection = arrayOf(
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
            )
            // Matches _ID against the URI's last path segment, the id of the inserted row; the !!
            // throws if the URI has no path segments.
            val selection = "${MediaStore.Video.Media._ID} = ?"
            contentResolver.query(
                saveUri, projection, selection, arrayOf(saveUri.lastPathSegment!!), null
            )?.use {
                // With no matching row nothing is imported and no toast is shown.
                if (it.moveToFirst()) {
                    val w = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                    val h = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT))
                    val item = MediaItem().apply {
                        path = saveUri.toString()
                        width = w
                        height = h
                        isVideo = true
                        // isLandscape stays false even when width exceeds height.
                        isLandscape = false
                        dateTaken = saveTime
                    }
                    val medias = arrayListOf<MediaItem>().apply { add(item) }
                    viewModel.importMedia(medias, false, CameraImportListener(this))
                } else {
                    it.close()
                }
            }
        }

    /**
     * Hook for subclasses, called with the imported list from both capture callbacks and the
     * camera button.
     */
    open fun onMediasImported(medias: ArrayList<MediaItem>) {
    }

    // 4 captures an image, any other type a video
    fun launchCapture(mediaType: Int) {
        this.mediaType = mediaType
        when (mediaType) {
            4 -> {
                // The file name is the current millisecond time, e.g. 1000123.jpg.
                val imgfile = "${System.currentTimeMillis()}.jpg"
                // Seconds, the unit of DATE_ADDED; the same value becomes saveTime.
                val addedTime = System.currentTimeMillis() / 1000L
                // Android Q and later place the row by RELATIVE_PATH under DCIM/Camera/; older
                // versions build the absolute file path themselves and store it in DATA.
                val uriTime: Pair<Uri?, Long> = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(
                            MediaStore.Images.Media.DISPLAY_NAME,
                            imgfile
                        )
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_DCIM + "/Camera/"
                        )
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(
                            MediaStore.Images.Media.DATE_ADDED,
                            addedTime
                        )
                        // DATE_TAKEN is in milliseconds, so the seconds value is scaled back up:
                        // 1000 s becomes 1000000 ms, losing the sub-second part.
                        put(
                            MediaStore.Images.Media.DATE_TAKEN,
                            addedTime * 1000L
                        )
                    }
                    val uri_insert =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    Pair(uri_insert, addedTime)
                } else {
                    val dpcamera = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "Camera"
                    )
                    // Creates DCIM/Camera if it is absent, so the DATA path points into that
                    // directory.
                    if (!dpcamera.exists()) {
                        dpcamera.mkdirs()
                    }
                    val newPicFile = File(dpcamera, imgfile).absolutePath
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, imgfile)
                        put(MediaStore.Images.Media.DATA, newPicFile)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(
                            MediaStore.Images.Media.DATE_ADDED,
                            addedTime
                        )
                        // Pre-Q image rows get DATE_MODIFIED instead of DATE_TAKEN.
                        put(
                            MediaStore.Images.Media.DATE_MODIFIED,
                            addedTime
                        )
                    }
                    val uri_insert =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    Pair(uri_insert, addedTime)
                }
                // A null insert result launches nothing and leaves saveUri and saveTime from any
                // earlier capture as they were.
                if (uriTime.first != null) {
                    saveUri = uriTime.first!!
                    saveTime = uriTime.second
                    // Both fields are set before launching because the result callback reads them.
                    takePictureLauncher.launch(uriTime.first!!)
                }
            }

            else -> {
                // Same steps as the image branch, with video columns, an .mp4 name and the video
                // launcher.
                val imgfile = "${System.currentTimeMillis()}.mp4"
                val addedTime = System.currentTimeMillis() / 1000L
                val uriTime =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        val values = ContentValues().apply {
                            put(MediaStore.Video.Media.TITLE, imgfile)
                            put(
                                MediaStore.Video.Media.DISPLAY_NAME,
                                imgfile
                            )
                            put(
                                MediaStore.Video.Media.RELATIVE_PATH,
                                Environment.DIRECTORY_DCIM + "/Camera/"
                            )
                            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                            put(
                                MediaStore.Video.Media.DATE_ADDED,
                                addedTime
                            )
                            put(
                                MediaStore.Video.Media.DATE_TAKEN,
                                addedTime * 1000L
                            )
                        }
                        val uri_insert = contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        Pair(uri_insert, addedTime)
                    } else {
                        val dpcamera = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "Camera"
                        )
                        if (!dpcamera.exists()) {
                            dpcamera.mkdirs()
                        }
                        val newVideoFile = File(dpcamera, imgfile).absolutePath
                        val values = ContentValues().apply {
                            put(MediaStore.Video.Media.TITLE, imgfile)
                            put(MediaStore.Video.Media.DISPLAY_NAME, imgfile)
                            put(MediaStore.Video.Media.DATA, newVideoFile)
                            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                            // Reads the clock again instead of reusing addedTime, so this can be
                            // one second past saveTime if the second rolls over between the two
                            // reads.
                            put(
                                MediaStore.Video.Media.DATE_ADDED,
                                System.currentTimeMillis() / 1000L
                            )
                        }
                        val uri_insert = contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        Pair(uri_insert, addedTime)
                    }
                // Same guard and order as the image branch: fields first, then launch.
                if (uriTime.first != null) {
                    saveUri = uriTime.first!!
                    saveTime = uriTime.second
                    captureVideoLauncher.launch(uriTime.first!!)
                }
            }
        }
    }

    /**
     * Leaving the album list passes 0 to updateSelectionCount, mirroring the 1 passed when event
     * 27 opens it; from any other destination back closes the activity.
     */
    override fun onBackPressed() {
        val isSelectAlbum = binding.fragmentContainer.findNavController().currentDestination?.id ==
                R.id.albumFragment
        if (isSelectAlbum) {
            binding.fragmentContainer.findNavController().popBackStack()
            viewModel.updateSelectionCount(0)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(
            ContextCompat.getColor(this, R.color.colorBackground), false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The view model and lifecycle owner are applied at once rather than on the next frame,
        // before any observer is attached.
        binding.executePendingBindings()
        // Each event carries its code in first and, for code 28, the chosen album id in second.
        viewModel.progress.observe(this, EventObserver {
            // 28: album chosen, 27: open album list, 100: capture, -1: back
            when (it.first) {
                28 -> {
                    // second may be any Number; it is widened to Long to compare with album ids.
                    val albumId = (it.second as Number).toLong()
                    // Without a loaded media list there is nothing to filter, so a custom error
                    // log is recorded and the activity closes.
                    if (viewModel.medias.value == null) {
                        UMCrash.generateCustomLog(
                            Exception("Images is null, when nav2Media."),
                            "general_error"
                        )
                        this@SysMediaActivity.finish()
                        return@EventObserver
                    }
                    // Choosing an album from the album list first returns to the grid, with the
                    // same count update as back.
                    if (binding.fragmentContainer.findNavController().currentDestination?.id ==
                        R.id.albumFragment
                    ) {
                        binding.fragmentContainer.findNavController().popBackStack()
                        viewModel.updateSelectionCount(0)
                    }
                    val model = viewModel
                    // Selection is reset only when clearSelectionOnAlbumChange is set and the
                    // album actually changes; choosing the current album again keeps the
                    // selection.
                    if (model.clearSelectionOnAlbumChange && model.currentAlbumId != albumId) {
                        model.selectedIndexByPath.clear()
                        model.selectionOrder.clear()
                        // Set at once, so refreshSelectionState below counts the cleared list.
                        model.selectedList.value = ArrayList()
                        model.refreshSelectionState()
                    }
                    val filtered = ArrayList<ItemWrapper<MediaItem>>()
                    // Iterates a copy of medias, so that list keeps its members and order, while
                    // the selected flags are changed on the shared items.
                    for (wrapper in model.medias.value!!.toMutableList()) {
                        // Tested per item with the same condition as above; it still holds
                        // throughout the loop because currentAlbumId is only updated after it.
                        if (model.clearSelectionOnAlbumChange && model.currentAlbumId != albumId) {
                            wrapper.item.selected = false
                        }
                        // -1 shows the media of every album
                        if (albumId == -1L || wrapper.item.albumId == albumId) {
                            filtered.add(wrapper)
                        }
                    }
                    model.shownMedias.value = filtered
                    // The next album event compares against this value.
                    model.currentAlbumId = albumId
                }
                27 -> {
                    // Opens the album list only from the grid, so repeated 27 events don't stack
                    // album destinations.
                    if (binding.fragmentContainer.findNavController().currentDestination?.id ==
                        R.id.mediaFragment
                    ) {
                        binding.fragmentContainer.findNavController().navigate(
                            R.id.action_mediaFragment_to_albumFragment
                        )
                        viewModel.updateSelectionCount(1)
                    }
                }
                100 -> {
                    // Type 4 captures a photo and type 3 a video right away; any other type lets
                    // the user choose in a bottom sheet.
                    when (viewModel.mediaType) {
                        4 -> {
                            launchCapture(4)
                        }

                        3 -> {
                            launchCapture(3)
                        }

                        else -> {
                            val titles = arrayOf(
                                getString(R.string.sys_album_take_photo),
                                getString(R.string.sys_album_video)
                            )
                            val actionTypes = arrayOf(
                                ActionType.IMAGE,
                                ActionType.VIDEO
                            )
                            val itemColors = arrayOf(
                                R.color.sys_album_main_text,
                                R.color.sys_album_main_text,
                                R.color.sys_album_main_text
                            )
                            val dialog = ChoiceBottomSheetFragment()
                            dialog.optionLabels = titles
                            dialog.options = actionTypes
                            dialog.optionColors = itemColors
                            // The chosen option is handed to a MediaTypeLambda bound to this
                            // activity.
                            dialog.onOptionSelected = MediaTypeLambda(this@SysMediaActivity)
                            dialog.show(supportFragmentManager, "")
                        }
                    }
                }
                -1 -> {
                    // Takes the same path as the system back key.
                    onBackPressed()
                }
            }
        })
        viewModel.selectedList.observe(this, MediaListObserver(this, 0))
        viewModel.maxSelectCount.observe(this, SelectionCountObserver(this))
        binding.cameraButton.click {
            // Passes null instead of a media list; the lambda repeats the steps of
            // CameraImportCallback inline.
            viewModel.importMedia(null, false) {
                onMediasImported(it)
                showToast("拍摄导入成功")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On every start after the first, a missing or empty media list while the grid is shown
        // navigates the grid to itself and passes 0 to updateSelectionCount.
        if (!firstStart) {
            if (viewModel.medias.value == null ||
                viewModel.medias.value!!.isEmpty()
            ) {
                if (binding.fragmentContainer.findNavController().currentDestination?.id ==
                    R.id.mediaFragment
                ) {
                    binding.fragmentContainer.findNavController().navigate(
                        R.id.action_mediaFragment_to_mediaFragment
                    )
                    viewModel.updateSelectionCount(0)
                }
            }
        }
        // Set after the check, so the start that directly follows onCreate never triggers it.
        firstStart = false
    }
}
