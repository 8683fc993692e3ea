package app.media;

import android.app.Application;

import com.rallevex.media.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;
import loader.LoadMediaBlock;

/**
 * Maps each emitted Long to a new media stream built for that value.
 */
public final class MediaLoadMapper implements m.a_2 {

    public MediaLoadMapper(MediaViewModel mediaViewModel) {
        this.viewModel = mediaViewModel;
    }

    public final MediaViewModel viewModel;

    @Override
    public final Object b(Object value) {
        MediaViewModel viewModel = this.viewModel;
        Long l = (Long) value;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Application application = viewModel.d;
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        Intrinsics.checkNotNullExpressionValue(l, "it");
        ca.k_2.a(viewModel.mediaType, "mediaType");
        // The block is rebuilt per value, so it uses mediaType and isNeedGif as they stand at
        // emission time.
        LoadMediaBlock block = new LoadMediaBlock(l.longValue(), viewModel.mediaType, viewModel.isNeedGif, application, null);

        return androidx.lifecycle.q_2.c(
                new MediaImagesFlow(new tc.e_2<>(block), viewModel),
                rc.i0_2.a,
                0L,
                2
        );
    }
}
