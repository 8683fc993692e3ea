/*
 * Forwards the activity's context-available event to its owning InjectableActivity, so member
 * injection runs once a context exists.
 */
package app.media;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextInjectCallback implements OnContextAvailableListener {

    public final InjectableActivity owner;

    public ContextInjectCallback(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.injectOnce();
    }
}
