/*
 * Keeps SysMediaActivity's import button in step with the selection. The emitted value is ignored,
 * and the label is rebuilt from the view model's selected list, selected count and maximum. In
 * single-select mode the button is hidden instead.
 */
package app.media;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.wt.applock.lockapps.fingerprint.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectionCountObserver implements Observer<Object> {

    public SelectionCountObserver(SysMediaActivity sysMediaActivity) {
        this.activity = sysMediaActivity;
    }

    public final SysMediaActivity activity;

    @Override
    public final void onChanged(Object value) {
        SysMediaActivity sysMediaActivity = this.activity;
        Intrinsics.checkNotNullParameter(sysMediaActivity, "this$0");
        if (sysMediaActivity.getViewModel().isSingleSelect()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            sysMediaActivity.getBinding().importButton.setVisibility(View.INVISIBLE);
        } else {
            final Button button = sysMediaActivity.getBinding().importButton;
            // Both the maximum and the selected list must be non-null, or the checks throw.
            final Object max = sysMediaActivity.getViewModel().getMaxSelectCount().getValue();
            Intrinsics.checkNotNull(max);
            String string;
            // The shown count is the selected list size minus getSelectedNum. For example, 5
            // entries, selectedNum 2 and max 9 give "(3/9)" plus the import text. From a maximum
            // of 1000 up, only "(3)" is shown.
            if (((Number) max).intValue() < 1000) {
                final StringBuilder sb = new StringBuilder();
                sb.append('(');
                final Object selected = sysMediaActivity.getViewModel().getSelectedList().getValue();
                Intrinsics.checkNotNull(selected);
                sb.append(((List) selected).size() - sysMediaActivity.getViewModel().getSelectedNum());
                sb.append('/');
                sb.append(sysMediaActivity.getViewModel().getMaxSelectCount().getValue());
                sb.append(')');
                sb.append(sysMediaActivity.getString(R.string.sys_album_new_import));
                string = sb.toString();
            } else {
                final StringBuilder sb = new StringBuilder();
                sb.append('(');
                final Object selected = sysMediaActivity.getViewModel().getSelectedList().getValue();
                Intrinsics.checkNotNull(selected);
                sb.append(((List) selected).size() - sysMediaActivity.getViewModel().getSelectedNum());
                sb.append(')');
                sb.append(sysMediaActivity.getString(R.string.sys_album_new_import));
                string = sb.toString();
            }
            button.setText(string);
        }
    }
}
