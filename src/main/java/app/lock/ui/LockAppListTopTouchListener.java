/*
 * Touch handler for the upper panel of LockAppListFragment. Dragging up grows appList. Dragging
 * down shrinks appList to lockingHeaderHeight and then shrinks lockList toward
 * unlockingHeaderHeight. ACTION_DOWN records start values and clears canInteract, which blocks
 * LockAppListBottomTouchListener. ACTION_UP or ACTION_CANCEL sets it back and calls
 * snapController(0, true). Events are handled only while isAnimationIdle is true, a flag the
 * bottom listener clears for its own gestures. Drag state lives in the fragment's fields, and
 * every handled event ends with layoutPanels.
 */
package app.lock.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.LockAppsBinding;

import com.wt.applocker.ui.lock.LockAppListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LockAppListTopTouchListener implements View.OnTouchListener {

    public final /* synthetic */ LockAppListFragment fragment;

    public /* synthetic */ LockAppListTopTouchListener(LockAppListFragment lockAppListFragment) {
        this.fragment = lockAppListFragment;
    }

    /**
     * Consumes every event, handled or not. isScrolling is set before the isAnimationIdle check.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        LockAppListFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isScrolling = true;
        if (this$0.isAnimationIdle) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                this$0.canInteract = false;
                // lockListShrink counts how much of the downward drag went into shrinking
                // lockList. It starts each gesture at zero.
                this$0.lockListShrink = 0;
                this$0.scrollProgress = event.getRawY();
                LockAppsBinding lockAppsBinding = this$0.binding;
                if (lockAppsBinding != null) {
                    this$0.appListStartHeight = lockAppsBinding.appList.getLayoutParams().height;
                    this$0.lockListAnchorY = event.getRawY();
                    LockAppsBinding lockAppsBinding2 = this$0.binding;
                    if (lockAppsBinding2 != null) {
                        this$0.lockListStartHeight = lockAppsBinding2.lockList.getLayoutParams().height;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // If the finger moved up since the last ACTION_MOVE, the drag spent on
                    // lockList is taken out of scrollProgress so appList does not count it.
                    // Example: ACTION_DOWN at rawY 0 and lockListShrink 60 move scrollProgress to
                    // 60, so at rawY 140 the drag counts as 80.
                    if (event.getRawY() - this$0.lastTouchY < 0.0f) {
                        this$0.scrollProgress += (float) this$0.lockListShrink;
                        this$0.lockListShrink = 0;
                    }
                    float velocity = event.getRawY() - this$0.scrollProgress;
                    // An upward drag is negative, so appList grows past its start. Example:
                    // appListStartHeight 300 and a drag of -100 give 400.
                    int appListHeight = this$0.appListStartHeight - ((int) velocity);
                    if (appListHeight > this$0.lockingHeaderHeight) {
                        // Re-anchors lockList to this position and its current height. If appList
                        // later reaches its minimum, lockList then shrinks only by the drag beyond
                        // this point.
                        this$0.lockListAnchorY = event.getRawY();
                        LockAppsBinding lockAppsBinding3 = this$0.binding;
                        if (lockAppsBinding3 != null) {
                            this$0.lockListStartHeight = lockAppsBinding3.lockList.getLayoutParams().height;
                            LockAppsBinding lockAppsBinding4 = this$0.binding;
                            if (lockAppsBinding4 != null) {
                                // offset is this event's growth of appList over its current layout
                                // height.
                                int offset = appListHeight - lockAppsBinding4.appList.getLayoutParams().height;
                                LockAppsBinding lockAppsBinding5 = this$0.binding;
                                if (lockAppsBinding5 != null) {
                                    int space = lockAppsBinding5.titleText.getTop();
                                    LockAppsBinding lockAppsBinding6 = this$0.binding;
                                    if (lockAppsBinding6 != null) {
                                        // Caps the growth at the gap between changedView's bottom
                                        // and titleText's top. Example: growth 100 with a gap of
                                        // 40 gives add 60, so appListHeight drops to 440.
                                        int add = offset - (space - lockAppsBinding6.changedView.getBottom());
                                        if (add > 0) {
                                            appListHeight -= add;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        LockAppsBinding lockAppsBinding7 = this$0.binding;
                        if (lockAppsBinding7 != null) {
                            ViewGroup.LayoutParams params = lockAppsBinding7.lockList.getLayoutParams();
                            // lockList shrinks only while it is above unlockingHeaderHeight. After
                            // that, further downward drag leaves both heights at their minimums.
                            if (params.height > this$0.unlockingHeaderHeight) {
                                float velocity2 = event.getRawY() - this$0.lockListAnchorY;
                                // Example: lockListStartHeight 500, lockListAnchorY 90 and rawY
                                // 150 give newHeight 440 and lockListShrink 60.
                                int newHeight = (int) (((float) this$0.lockListStartHeight) - velocity2);
                                params.height = newHeight <= this$0.unlockingHeaderHeight ? this$0.unlockingHeaderHeight : newHeight;
                                LockAppsBinding lockAppsBinding8 = this$0.binding;
                                if (lockAppsBinding8 != null) {
                                    lockAppsBinding8.lockList.setLayoutParams(params);
                                    // Read back from the params just set, so the clamped height is
                                    // what gets recorded.
                                    this$0.lockListShrink = this$0.lockListStartHeight - lockAppsBinding8.lockList.getLayoutParams().height;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Whenever the computed height is at or below lockingHeaderHeight,
                            // appList is held at that minimum.
                            appListHeight = this$0.lockingHeaderHeight;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    LockAppsBinding lockAppsBinding9 = this$0.binding;
                    if (lockAppsBinding9 != null) {
                        ViewGroup.LayoutParams params2 = lockAppsBinding9.appList.getLayoutParams();
                        params2.height = appListHeight;
                        LockAppsBinding lockAppsBinding10 = this$0.binding;
                        if (lockAppsBinding10 != null) {
                            lockAppsBinding10.appList.setLayoutParams(params2);
                            // Stored only after an ACTION_MOVE, for the direction test on the next
                            // one.
                            this$0.lastTouchY = event.getRawY();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                // Gesture end lets LockAppListBottomTouchListener act again.
                this$0.canInteract = true;
                this$0.snapController(0, true);
            }
            // Runs after every handled event, including ACTION_DOWN.
            this$0.layoutPanels();
        }
        return true;
    }
}
