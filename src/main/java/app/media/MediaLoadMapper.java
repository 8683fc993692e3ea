/*
 * Maps a long value to a LiveData list of wrapped MediaItems for a MediaViewModel. It builds a
 * LoadMediaBlock from that value plus the view model's media type, gif flag and application. It
 * runs the block as a flow, passes the flow through MediaImagesFlow and exposes the result as
 * LiveData.
 */
package app.media;

import android.app.Application;

import com.rallevex.media.MediaViewModel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import loader.LoadMediaBlock;
import model.MediaItem;
import recycler.ItemWrapper;

public final class MediaLoadMapper implements Function1<Long, LiveData<List<ItemWrapper<MediaItem>>>> {

    public MediaLoadMapper(MediaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final MediaViewModel viewModel;

    @Override
    public final LiveData<List<ItemWrapper<MediaItem>>> invoke(Long value) {
        MediaViewModel viewModel = this.viewModel;
        Long l = value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Application application = viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        Intrinsics.checkNotNullExpressionValue(l, "it");
        LoadMediaBlock block = new LoadMediaBlock(l.longValue(), viewModel.getMediaType(), viewModel.isNeedGif(), application);

        // Collection runs on the default dispatcher. With a zero timeout, the upstream flow is
        // cancelled as soon as the LiveData loses its last active observer. Each invoke builds a
        // separate flow.
        return (LiveData) FlowLiveDataConversions.asLiveData(
                new MediaImagesFlow(FlowKt.flow((kotlin.jvm.functions.Function2) block), viewModel),
                Dispatchers.getDefault(),
                0L
        );
    }
}
