/*
 * One Observer class serving three screens, chosen by the type given at construction. Type 0
 * treats target as a SysMediaActivity and the value as a MediaItem list, relabelling the import
 * button. Type 1 treats target as a ReplaceIconFragment and the value as a path string, clearing
 * the adapter's selected path when it no longer matches. Any other type treats target as a
 * PasswordViewController and the value as a string list, updating its star bar. A wrong pairing of
 * type and target fails on the cast.
 */
package app.media;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractListBinding;
import app.lock.DelayedKeysUpdate;
import app.lock.PasswordViewController;
import app.ui.hideapps.SelectIconFromRecommendAdapter;
import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.view.RatingBar;
import fragments.ReplaceIconFragment;
import model.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaListObserver implements Observer<Object> {

    public final Object target;
    public final int type;

    public MediaListObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0: {
                SysMediaActivity activity = (SysMediaActivity) this.target;
                List<MediaItem> list = (List<MediaItem>) t;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Single-select mode has no import count to show, so the button is hidden but
                // keeps its layout space.
                if (activity.getViewModel().isSingleSelect()) {
                    activity.getBinding().importButton.setVisibility(View.INVISIBLE);
                } else {
                    Button button = activity.getBinding().importButton;
                    Object max = activity.getViewModel().getMaxSelectCount().getValue();
                    // A null maximum throws here rather than being treated as zero.
                    Intrinsics.checkNotNull(max);
                    String string;
                    // The count is the list size minus getSelectedNum. Below a maximum of 1000 the
                    // limit is shown too: size 5, selectedNum 2 and max 9 give "(3/9)" before the
                    // import text, while a max of 1000 gives "(3)".
                    if (((Number) max).intValue() < 1000) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('(');
                        sb.append(list.size() - activity.getViewModel().getSelectedNum());
                        sb.append('/');
                        sb.append(activity.getViewModel().getMaxSelectCount().getValue());
                        sb.append(')');
                        sb.append(activity.getString(R.string.sys_album_new_import));
                        string = sb.toString();
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append('(');
                        sb2.append(list.size() - activity.getViewModel().getSelectedNum());
                        sb2.append(')');
                        sb2.append(activity.getString(R.string.sys_album_new_import));
                        string = sb2.toString();
                    }
                    button.setText(string);
                }
                return;
            }
            case 1: {
                ReplaceIconFragment replaceIconFragment = (ReplaceIconFragment) this.target;
                String path = (String) t;
                Intrinsics.checkNotNullParameter(replaceIconFragment, "this$0");
                AbstractListBinding binding = replaceIconFragment.binding;
                // An uninitialised binding throws instead of skipping the update.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                SelectIconFromRecommendAdapter selectIconFromRecommendAdapter = null;
                if (adapter instanceof SelectIconFromRecommendAdapter) {
                    selectIconFromRecommendAdapter = (SelectIconFromRecommendAdapter) adapter;
                }
                // Any other adapter type, or no adapter at all, leaves the list untouched.
                if (selectIconFromRecommendAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(path, "it");
                    // This is a case-sensitive substring test. If the new path does not contain
                    // the adapter's selected path, that selection is cleared and the whole list is
                    // redrawn so that no row stays marked.
                    if (!kotlin.text.StringsKt.contains(path, selectIconFromRecommendAdapter.selectedPath, false)) {
                        selectIconFromRecommendAdapter.selectedPath = "";
                        AbstractListBinding binding2 = replaceIconFragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter adapter2 = binding2.recyclerView.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                PasswordViewController controller = (PasswordViewController) this.target;
                List<String> list2 = (List<String>) t;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // A non-empty list sets one star per entry, so three keys show three stars. An
                // empty list instead launches DelayedKeysUpdate on the default dispatcher within
                // the controller's scope.
                if (!list2.isEmpty()) {
                    RatingBar ratingBar = controller.rbCount;
                    if (ratingBar != null) {
                        ratingBar.setStarNum(list2.size());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rbCount");
                        throw null;
                    }
                } else {
                    kotlinx.coroutines.BuildersKt.launch(controller.scope, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedKeysUpdate(controller, list2, null));
                }
                return;
            }
        }
    }
}
