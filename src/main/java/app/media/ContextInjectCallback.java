package app.media;

import android.content.Context;

/**
 * Runs the activity's one-time injection when the context callback fires.
 */
public class ContextInjectCallback implements b.b_2 {

    public final InjectableActivity owner;

    public ContextInjectCallback(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        this.owner.injectOnce();
    }
}
