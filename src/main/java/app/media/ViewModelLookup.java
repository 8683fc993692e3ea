package app.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helper only; it holds no state.
 */
public final class ViewModelLookup {

    // Returns the view model store reached from the given owner, null-checked with the given message.
    public static ViewModelStore get(Fragment fragment, String str) {
        ViewModelStore m = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(m, str);
        return m;
    }
}
