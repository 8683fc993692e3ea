/*
 * Holds the media picker's state: options read once from the saved-state handle, the album list
 * built from queryAlbums on a background dispatcher, the media list and the current selection. The
 * selection is kept in three parallel structures: selectedList, selectionOrder and
 * selectedIndexByPath, which maps a path to the same index in both lists. addSelected and
 * removeSelected keep these aligned and then call refreshSelectionState. The two importMedia
 * overloads hand the final list to a callback on the main thread.
 */
package com.rallevex.media

import android.app.Application
import recycler.ItemWrapper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.media.MediaLoadMapper
import model.MediaItem
import model.MediaRange
import model.SysAlbumItem
import com.wt.applock.lockapps.fingerprint.R
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.queryAlbums

class MediaViewModel(
    application: Application, savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    val isNeedGif = savedStateHandle.get<Boolean>("isNeedGif") ?: false

    //进行拍照
    val isNeedCamera = savedStateHandle.get<Boolean>("isNeedCamera") ?: false
    private val dcimPath = savedStateHandle.get<String>("dcimPath")

    /**
     * getLiveData stores the default when the key is absent, so value is never null for the !!
     * reads in isSingleSelect.
     */
    val maxSelectCount = savedStateHandle.getLiveData("maxSelectCount", 1000000)

    /**
     * Read once at construction; MediaType.valueOf throws IllegalArgumentException for a name that
     * matches no constant.
     */
    val mediaType = MediaType.valueOf(savedStateHandle.getLiveData("mediaType", "IMAGE").value!!).value

    val selectedNum:Int

    val isLoading = MutableLiveData(false)

    val clearSelectionOnAlbumChange:Boolean

    val albums: LiveData<List<SysAlbumItem>>
    val isSingleSelectState = MutableLiveData(false)
    /**
     * The source holding -1L is not kept in any field, so MediaLoadMapper runs for that value
     * only; distinctUntilChanged drops a result equal to the previous list.
     */
    val medias: LiveData<List<ItemWrapper<MediaItem>>> =
        MutableLiveData(-1L).switchMap(MediaLoadMapper(this)).distinctUntilChanged()

    /** What the grid shows: medias filtered by the chosen album. */
    val shownMedias = MutableLiveData<List<ItemWrapper<MediaItem>>>()

    /** True while a select-all toggle runs, so a second one arriving meanwhile is dropped. */
    var togglingSelectAll = false
    val _progress = MutableLiveData<Event<Pair<Int, Long>>>()
    val progress: LiveData<Event<Pair<Int, Long>>> = _progress
    val actionEvent = MutableLiveData<Int>()

    val title = MutableLiveData(application.getString(R.string.sys_album_all_medias))
    val titleLive: LiveData<String> = title
    var currentAlbumId = -1L

    /**
     * postValue lets this be called from any thread; the Long half of the pair is always 0 here.
     */
    fun postProgress(option: Int) {
        _progress.postValue(Event(Pair(option, 0L)))
    }

    //进入后已选照片
    val selectedList = savedStateHandle.getLiveData<List<MediaItem>>("selectList", arrayListOf())

    /**
     * Parallel to selectedList: entry i holds a 1-based selection order and the adapter position
     * the item was clicked at.
     */
    val selectionOrder = mutableListOf<MediaRange>()

    /**
     * Maps a path to its index in both selectedList and selectionOrder.
     */
    val selectedIndexByPath = hashMapOf<String, Int>()
    val removedOrderLive = MutableLiveData<MediaRange>()
    val removedOrder: LiveData<MediaRange> = removedOrderLive.distinctUntilChanged()
    /**
     * Starts true when media were preselected through the saved state.
     */
    val hasSelection = MutableLiveData(selectedList.value!!.size != 0)
    val importing = MutableLiveData(false)

    /**
     * Imports a list (a capture): single select sends only the list; otherwise the current
     * selection followed by the list. The callback runs on the main thread.
     */
    fun importMedia(medias: List<MediaItem>, singleSelect: Boolean, callback: (ArrayList<MediaItem>) -> Unit) {
        // Example: with two items selected and one capture, the result holds three items with the
        // selection first; single select gives only the capture.
        val unit = if (singleSelect) ArrayList(medias) else ArrayList<MediaItem>(selectedList.value!!).also {
            it += medias
        }
        // When there is nothing to import, the callback is never called.
        if (unit.isEmpty()) return
        // Main.immediate runs the callback at once when already on the main thread and otherwise
        // posts it.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            callback.invoke(unit)
        }
    }

    fun importMedia(media: MediaItem?, singleSelect:Boolean, callback: (ArrayList<MediaItem>)->Unit) {


            // A null media adds nothing, so in single select it leads to the early return and no
            // callback.
            val unit = if (singleSelect) arrayListOf<MediaItem>().also { if (media != null) it += media } else ArrayList<MediaItem>(selectedList.value!!).also {
                if (media != null) it += media
            }
            if (unit.isEmpty()) return


            viewModelScope.launch(Dispatchers.Default){
                withContext(Dispatchers.Main.immediate){
                    callback.invoke(unit)
                }
            }
    }

    val isSingleSelect get() = maxSelectCount.value!! == 1

    init {
        // selectedNum is 0 unless showSelectedNum is passed as false; in that case it is the
        // number of preselected items.
        selectedNum = if (savedStateHandle.get<Boolean>("showSelectedNum") ?: true) 0 else selectedList.value!!.size
        clearSelectionOnAlbumChange= savedStateHandle.get<Boolean>("isreFreshClear")?:true
        albums = queryAlbums(mediaType, false, application)
            .map { list -> list.map { SysAlbumItem(it.id, it.name, it.cover, it.count) } }
            .asLiveData(Dispatchers.Default)
    }

    /**
     * first is the count set by updateSelectionCount; second is the select-all state set by
     * refreshSelectionState.
     */
    val selectionState = MutableLiveData(Pair(0, 0))

    fun removeSelected(media: MediaItem) {
        // A path that is not selected returns without changes; the LiveData value writes below
        // must run on the main thread.
        val i = selectedIndexByPath.remove(media.path) ?: return
        val range = selectionOrder.removeAt(i)
        // Orders after the removed one close the gap; for example, orders 1, 2, 3 with 2 removed
        // become 1, 2.
        selectionOrder.forEachIndexed { index, itemRange ->
            if (itemRange.order > range.order) {
                selectionOrder[index] = MediaRange(itemRange.order - 1, itemRange.position)
            }
        }
        // Published so that observers can renumber the items after the removed order.
        removedOrderLive.value = range
        val newList = selectedList.value!!.toMutableList()
        newList.removeAt(i)
        selectedList.value = newList
        // Indices after i shift down by one to match the shortened lists; with A, B, C at 0, 1, 2,
        // removing B moves C to 1.
        selectedIndexByPath.forEach { (path, index) ->
            if (index > i) selectedIndexByPath[path] = index - 1
        }

        refreshSelectionState()

    }
    fun addSelected(media: MediaItem, clickPos: Int) {
        // A path that is already selected is ignored, so repeated drag callbacks add nothing.
        if (selectedIndexByPath[media.path] != null) return
        // Throws unless selectedList and selectionOrder have the same size, since the new index
        // must point to the same slot in both.
        if (selectedList.value!!.size != selectionOrder.size) throw IllegalStateException("已选数目不匹配")

        // The new item takes index size and order size plus one; with two selected, it gets index
        // 2 and order 3.
        selectedIndexByPath[media.path] = selectedList.value!!.size
        val newList = selectedList.value!!.toMutableList()
        newList += media
        selectedList.value = newList

        selectionOrder += MediaRange(
            selectionOrder.size + 1, clickPos
        )
        refreshSelectionState()
    }

    fun updateSelectionCount(num: Int) {
        // Replaces only the count and keeps the select-all state, or 0 if none was set.
        selectionState.value = Pair(num, selectionState.value?.second ?: 0)
    }

    fun refreshSelectionState() {
        val newSelected = selectedList.value!!.size
        val oldSelected = selectionState.value?.first ?: 0
        // hasSelection is posted and arrives later, while selectionState below is set at once.
        hasSelection.postValue(newSelected != 0)
        // 0 means none, 2 means every item in medias, 1 means some.
        val selectAll = when {
            newSelected == 0 -> 0
            // When medias has no value this comparison is false, so any non-empty selection counts
            // as partial; for example, 5 of 5 gives 2 and 3 of 5 gives 1.
            newSelected == medias.value?.size -> 2
            else -> 1
        }
        // The count in first is kept; only the select-all state changes.
        selectionState.value = Pair(oldSelected, selectAll)
    }
}
