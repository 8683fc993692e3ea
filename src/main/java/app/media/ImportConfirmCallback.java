/*
 * Handles a boolean activity result for SysMediaActivity. When the activity's mediaType is nonzero
 * and the result is true, it wraps the save URI, mediaType and saveTime in a MediaItem. It then
 * asks the view model to import that item, with CameraImportCallback receiving the outcome. Any
 * other result imports nothing.
 */
package app.media;

import com.rallevex.media.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;

public final class ImportConfirmCallback implements androidx.activity.result.ActivityResultCallback<Boolean> {
    public ImportConfirmCallback(SysMediaActivity sysMediaActivity) {
        this.activity = sysMediaActivity;
    }

    public final SysMediaActivity activity;

    @Override
    public final void onActivityResult(Boolean result) {
        SysMediaActivity sysMediaActivity = this.activity;
        Boolean bool = result;
        Intrinsics.checkNotNullParameter(sysMediaActivity, "this$0");
        if (sysMediaActivity.mediaType != 0) {
            // A null result fails this check with an exception instead of being read as false.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (bool.booleanValue()) {
                sysMediaActivity.getViewModel().isSingleSelect();
                String uri = sysMediaActivity.getSaveUri().toString();
                MediaViewModel viewModel = sysMediaActivity.getViewModel();
                long time = sysMediaActivity.saveTime;
                int type = sysMediaActivity.mediaType;
                Intrinsics.checkNotNullExpressionValue(uri, "toString()");
                viewModel.importMedia(new MediaItem(0L, uri, -1L, type, time, 0L, 0L, 0, 0, false, false), true, new CameraImportCallback(sysMediaActivity));
            }
        }
    }
}
