/*
 * Merges a new list of LockedApp into the wrapped list held by lockedAppsLiveData and sets the
 * result on the MediatorLiveData it was built with. It copies the current wrappers and removes
 * those whose packageName is absent from the new list. It then walks the new list, inserting an
 * ItemWrapper at the app's index when no wrapper has its packageName, and otherwise copying the
 * label into the existing LockedApp. Wrappers that stay keep their original objects.
 */
package app.lock.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.wt.applocker.ui.lock.LockAppsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.backup.LockedApp;
import recycler.ItemWrapper;

public final class LockAppsListObserver implements Observer {
    public final MediatorLiveData $data;
    public final LockAppsViewModel this$0;

    public LockAppsListObserver(MediatorLiveData mediatorLiveData, LockAppsViewModel lockAppsViewModel) {
        super();
        this.$data = mediatorLiveData;
        this.this$0 = lockAppsViewModel;
    }

    @Override
    public final void onChanged(Object t) {
        MediatorLiveData $data = this.$data;

        LockAppsViewModel this$0 = this.this$0;
        Iterable it = (List) t;

        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");

        // A null current value counts as empty, so the first call wraps every app.
        List source = (List) this$0.lockedAppsLiveData.getValue();
        if (source == null) {
            source = CollectionsKt.emptyList();
        }
        // The copy is edited and then set, so the list inside lockedAppsLiveData is not modified.
        // Labels are still written onto the shared LockedApp objects.
        ArrayList target = (ArrayList) CollectionsKt.toMutableList((Collection) source);

        // Drop wrappers whose app is no longer in the new list.
        final ArrayList result = target;
        // The walk runs backwards so a removal does not shift positions still to visit. An empty
        // copy gives -1 and skips the loop.
        int i = target.size() - 1;
        if (0 <= i) {
            while (true) {
                int index = i;

                Object match = null;
                Iterator candidates = it.iterator();
                while (true) {
                    if (!candidates.hasNext()) {
                        break;
                    }
                    Object element = candidates.next();

                    LockedApp candidate = (LockedApp) element;

                    // Matching is by packageName only. A wrapper stays if any app in the new list
                    // shares its packageName.
                    if (Intrinsics.areEqual((Object) candidate.packageName, (Object) ((LockedApp) ((ItemWrapper) result.get(index)).getItem()).packageName)) {
                        match = element;
                        break;
                    }
                }
                if (match == null) {
                    result.remove(index);
                }

                if (i == 0) {
                    break;
                }
                i--;
            }
        }
        // Insert new apps at their position and refresh the labels of existing ones.
        int index = 0;
        // index is the position in the new list and is used as the insert position, so new apps
        // land relative to the kept ones. Example: result [A, C] and new list [A, B, C] keep A and
        // C and insert B at 1, giving [A, B, C].
        for (Object element : it) {
            int nextIndex = index + 1;
            // Negative only if the counter wrapped past Integer.MAX_VALUE, and throwIndexOverflow
            // then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            LockedApp app = (LockedApp) element;

            Object obj = null;
            Iterator wrappers = result.iterator();
            while (true) {
                if (!wrappers.hasNext()) {
                    break;
                }
                Object wrapperElement = wrappers.next();

                ItemWrapper wrapper = (ItemWrapper) wrapperElement;
                if (Intrinsics.areEqual((Object) ((LockedApp) wrapper.getItem()).packageName, (Object) app.packageName)) {
                    obj = wrapperElement;
                    break;
                }
            }
            ItemWrapper find = (ItemWrapper) obj;
            if (find == null) {
                result.add(index, new ItemWrapper(app));
            } else {
                LockedApp modelToApp = (LockedApp) find.getItem();
                String str = app.getLabel();
                Objects.requireNonNull(modelToApp);
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                // The existing LockedApp is kept. Only its label is taken from the new app, so the
                // new app's other fields are not carried over.
                modelToApp.setLabel(str);
            }
            index = nextIndex;
        }
        // target and result are the same list, so this sets the pruned and merged copy.
        $data.setValue(target);
    }
}
