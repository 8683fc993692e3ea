/*
 * Handles a boolean activity result for SysMediaActivity. On a true result with a nonzero
 * mediaType, it reads the saved file's duration and builds a MediaItem from the save URI,
 * mediaType, saveTime and that duration. The view model then imports the item, with
 * CameraImportListener as the listener. In every other case it deletes the content at the save
 * URI. Any throwable escaping the body is rethrown unchanged through sneakyThrow.
 */
package app.media;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.rallevex.media.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;

public final class MediaPickCallback implements androidx.activity.result.ActivityResultCallback<Boolean> {
    public MediaPickCallback(SysMediaActivity sysMediaActivity) {
        activity = sysMediaActivity;
    }

    public final SysMediaActivity activity;

    @Override
    public final void onActivityResult(Boolean result) {
        try {
            SysMediaActivity sysMediaActivity = this.activity;
            Boolean bool = result;
            Intrinsics.checkNotNullParameter(sysMediaActivity, "this$0");
            if (sysMediaActivity.mediaType != 0) {
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    Uri saveUri = sysMediaActivity.getSaveUri();
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String str = null;
                    try {
                        mediaMetadataRetriever.setDataSource(sysMediaActivity, saveUri);
                        str = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } catch (Exception ignored) {
                    } catch (Throwable th) {
                        mediaMetadataRetriever.release();
                        throw th;
                    }
                    // The retriever is released on both the normal path and the ignored-exception
                    // path. Other throwables release it before propagating.
                    mediaMetadataRetriever.release();
                    // Turns the millisecond string into a long, so "12345" gives 12345. A
                    // non-numeric value throws NumberFormatException, which reaches the outer
                    // catch.
                    long parseLong = Long.parseLong(str == null ? "0" : str);
                    MediaViewModel viewModel = sysMediaActivity.getViewModel();
                    String uri = sysMediaActivity.getSaveUri().toString();
                    long time = sysMediaActivity.saveTime;
                    int type = sysMediaActivity.mediaType;
                    Intrinsics.checkNotNullExpressionValue(uri, "toString()");
                    MediaItem item = new MediaItem(0L, uri, -1L, type, time, parseLong, 0L, 0, 0, false, false);
                    viewModel.importMedia(item, true, new CameraImportListener(sysMediaActivity));
                    return;
                }
            }
            // Nothing was recorded, so the prepared file is removed.
            try {
                // Deletion failures are swallowed, so a missing or already removed entry does not
                // stop the callback.
                sysMediaActivity.getContentResolver().delete(sysMediaActivity.getSaveUri(), null, null);
            } catch (Exception ignored) {
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows unchanged, as release() may throw a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
