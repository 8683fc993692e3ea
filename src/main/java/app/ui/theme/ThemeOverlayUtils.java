/*
 * Returns a context carrying the materialThemeOverlay style read from a view's attributes, or the
 * input context when no overlay is set. A new ContextThemeWrapper is made unless the context
 * already is one with that same overlay id. A theme given directly on the view is then applied
 * over it.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.wt.applock.lockapps.fingerprint.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    public static final int[] themeAttributes = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttributes = new int[]{R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttributes, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);

            a = context.obtainStyledAttributes(attrs, themeAttributes);
            int appTheme = a.getResourceId(0, 0);
            int attrTheme = a.getResourceId(1, 0);
            a.recycle();
            // The platform theme attribute at index 0 wins over R.attr.theme, and applying with
            // force true lets it override overlay values.
            int themeResourceId = appTheme != 0 ? appTheme : attrTheme;
            if (themeResourceId != 0) {
                themedContext.getTheme().applyStyle(themeResourceId, true);
            }
            return themedContext;
        }

        return context;
    }
}
