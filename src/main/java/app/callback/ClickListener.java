/*
 * Bridges a View click to one shared Listener, tagged with the sourceId given at construction, so
 * one binding can serve many clickable views by switching on that id.
 */
package app.callback;

import android.view.View;

/**
 * The click callback the data-binding compiler generates for a listener expression in a layout:
 * it hands each click on to the binding with the id of the expression it stands for.
 */
public final class ClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
