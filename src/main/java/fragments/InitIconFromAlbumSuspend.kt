/*
 * Loads the names of custom .jpg icons on the IO dispatcher and posts them, wrapped in
 * ItemWrapper, to albumIcons.
 */
package fragments

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.wt.applocker.ui.custom.CustomImageActivity
import com.wt.applocker.ui.hide.HideAppsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.ItemWrapper

fun HideAppsViewModel.initIconFromAlbum() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val dir = CustomImageActivity.getCustomDir(getApplication<Application>())

            // list() returns null when the directory is missing or unreadable. In that case the
            // posted list holds only "0".
            val pathList = dir.list()?.filter { filePath ->
                filePath.endsWith(".jpg")
            }?.toMutableList()

            // 按文件名倒序排列
            pathList?.sortByDescending { it }
            delay(500)

            // "0" always comes first. For example, files a.jpg, b.jpg and c.png give ["0",
            // "b.jpg", "a.jpg"]. postValue is used because this runs off the main thread.
            albumIcons.postValue((listOf("0") + (pathList ?: emptyList())).map(::ItemWrapper)) // 处理null情况
        }
    }
}
