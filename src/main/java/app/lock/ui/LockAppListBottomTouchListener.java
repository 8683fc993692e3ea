/*
 * Touch handler for the lower panel of LockAppListFragment. A drag resizes lockList and trades
 * height with appList, with lockingHeaderHeight as appList's minimum and unlockingHeaderHeight as
 * lockList's minimum. ACTION_DOWN records start heights and positions in the fragment's fields.
 * Each ACTION_MOVE recomputes heights from those values and the total drag. ACTION_UP or
 * ACTION_CANCEL hands over to snapController(1, true). It acts only while canInteract is true,
 * which LockAppListTopTouchListener clears on its own ACTION_DOWN, and it clears isAnimationIdle,
 * which that listener requires.
 */
package app.lock.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.LockAppsBinding;

import com.wt.applocker.ui.lock.LockAppListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LockAppListBottomTouchListener implements View.OnTouchListener {

    public final /* synthetic */ LockAppListFragment fragment;

    public /* synthetic */ LockAppListBottomTouchListener(LockAppListFragment lockAppListFragment) {
        this.fragment = lockAppListFragment;
    }

    /**
     * Returns true for every event, even when canInteract is false, so this view keeps receiving
     * the whole gesture. isScrolling is set before the check.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        LockAppListFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isScrolling = true;
        if (this$0.canInteract) {
            int action = event.getAction();
            // The values recorded here stay fixed for the gesture. Each ACTION_MOVE works from the
            // total drag since this point, not from the previous event, and titleTextMaxRise
            // restarts at zero.
            if (action == MotionEvent.ACTION_DOWN) {
                // Blocks LockAppListTopTouchListener until this gesture ends.
                this$0.isAnimationIdle = false;
                this$0.scrollProgress = event.getRawY();
                LockAppsBinding lockAppsBinding = this$0.binding;
                if (lockAppsBinding != null) {
                    this$0.appListStartHeight = lockAppsBinding.appList.getLayoutParams().height;
                    this$0.lockListAnchorY = event.getRawY();
                    LockAppsBinding lockAppsBinding2 = this$0.binding;
                    if (lockAppsBinding2 != null) {
                        this$0.lockListStartHeight = lockAppsBinding2.lockList.getLayoutParams().height;
                        LockAppsBinding lockAppsBinding3 = this$0.binding;
                        if (lockAppsBinding3 != null) {
                            this$0.titleTextStartTop = lockAppsBinding3.titleText.getTop();
                            this$0.titleTextMaxRise = 0;
                        } else {
                            // A null binding throws UninitializedPropertyAccessException naming
                            // binding. The same pattern repeats for every binding read below.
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
            } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // This is the total drag since ACTION_DOWN, not a speed. It is negative when
                    // the finger moves up, which makes newHeight larger than lockListStartHeight.
                    float velocity = event.getRawY() - this$0.lockListAnchorY;
                    int startTop = this$0.titleTextStartTop;
                    LockAppsBinding lockAppsBinding4 = this$0.binding;
                    if (lockAppsBinding4 != null) {
                        int i2 = lockAppsBinding4.titleText.getTop();
                        LockAppsBinding lockAppsBinding5 = this$0.binding;
                        if (lockAppsBinding5 != null) {
                            // How far titleText has risen above its start, measured to whichever
                            // is lower, its top or changedView's bottom. titleTextMaxRise keeps
                            // the largest value seen in the gesture.
                            int scrollHeight = startTop - Math.max(i2, lockAppsBinding5.changedView.getBottom());
                            if (scrollHeight > this$0.titleTextMaxRise) {
                                this$0.titleTextMaxRise = scrollHeight;
                            }
                            // Example: lockListStartHeight 400 and a drag of -150 give newHeight
                            // 550.
                            int newHeight = this$0.lockListStartHeight - ((int) velocity);
                            if (newHeight >= this$0.unlockingHeaderHeight) {
                                LockAppsBinding lockAppsBinding6 = this$0.binding;
                                if (lockAppsBinding6 != null) {
                                    // appList gives up exactly what lockList gains over its
                                    // current height. Example: appList 300, current lockList 400
                                    // and newHeight 550 give extraSpace 300 - 150 = 150.
                                    int extraSpace = lockAppsBinding6.appList.getLayoutParams().height - (newHeight - lockAppsBinding6.lockList.getLayoutParams().height);
                                    if (extraSpace != this$0.lockingHeaderHeight) {
                                        LockAppsBinding lockAppsBinding7 = this$0.binding;
                                        if (lockAppsBinding7 != null) {
                                            ViewGroup.LayoutParams params = lockAppsBinding7.appList.getLayoutParams();
                                            // Never below lockingHeaderHeight. With
                                            // lockingHeaderHeight 200, the example sets appList to
                                            // 200. When extraSpace equals lockingHeaderHeight, the
                                            // params are left untouched.
                                            params.height = extraSpace > this$0.lockingHeaderHeight ? extraSpace : this$0.lockingHeaderHeight;
                                            LockAppsBinding lockAppsBinding8 = this$0.binding;
                                            if (lockAppsBinding8 != null) {
                                                lockAppsBinding8.appList.setLayoutParams(params);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // Once appList is at its minimum, lockList cannot take all of
                                    // newHeight. The four stacked heights are compared with the
                                    // space between changedView's bottom and lockList's current
                                    // bottom, and any overflow is cut from newHeight. Continuing
                                    // the example with titleText 50, subtitleText 30 and a space
                                    // of 800: 200 + 50 + 550 + 30 = 830, so diff is 30 and
                                    // newHeight becomes 520.
                                    if (extraSpace < this$0.lockingHeaderHeight) {
                                        LockAppsBinding lockAppsBinding9 = this$0.binding;
                                        if (lockAppsBinding9 != null) {
                                            int totalHeight = lockAppsBinding9.appList.getLayoutParams().height + lockAppsBinding9.titleText.getLayoutParams().height + (newHeight + lockAppsBinding9.subtitleText.getLayoutParams().height);
                                            LockAppsBinding lockAppsBinding10 = this$0.binding;
                                            if (lockAppsBinding10 != null) {
                                                int diff = totalHeight - (lockAppsBinding10.lockList.getBottom() - lockAppsBinding10.changedView.getBottom());
                                                if (diff > 0) {
                                                    newHeight -= diff;
                                                }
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
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // Here lockList would drop below unlockingHeaderHeight. It is held
                                // at that minimum, and the rest of the drag pushes appList taller
                                // instead.
                                int excess = this$0.unlockingHeaderHeight - newHeight;
                                if (excess > 0) {
                                    float velocity2 = event.getRawY() - this$0.scrollProgress;
                                    // velocity2 is measured from scrollProgress, which this
                                    // listener set to the same ACTION_DOWN position as
                                    // lockListAnchorY. Example: appListStartHeight 200,
                                    // lockListStartHeight 500, unlockingHeaderHeight 150, a drag
                                    // of +400 and titleTextMaxRise 0 give newHeight 100, excess 50
                                    // and pushedHeight 550. appList therefore grows by the 350
                                    // that lockList lost.
                                    int pushedHeight = this$0.appListStartHeight + ((int) velocity2) + this$0.titleTextMaxRise - excess;
                                    LockAppsBinding lockAppsBinding11 = this$0.binding;
                                    if (lockAppsBinding11 != null) {
                                        ViewGroup.LayoutParams params2 = lockAppsBinding11.appList.getLayoutParams();
                                        // A result at or below lockingHeaderHeight is replaced by
                                        // that minimum.
                                        params2.height = pushedHeight <= this$0.lockingHeaderHeight ? this$0.lockingHeaderHeight : pushedHeight;
                                        LockAppsBinding lockAppsBinding12 = this$0.binding;
                                        if (lockAppsBinding12 != null) {
                                            lockAppsBinding12.appList.setLayoutParams(params2);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                newHeight = this$0.unlockingHeaderHeight;
                            }
                            LockAppsBinding lockAppsBinding13 = this$0.binding;
                            if (lockAppsBinding13 != null) {
                                ViewGroup.LayoutParams params3 = lockAppsBinding13.lockList.getLayoutParams();
                                // Every ACTION_MOVE path ends by writing the computed, cut or
                                // clamped newHeight to lockList.
                                params3.height = newHeight;
                                LockAppsBinding lockAppsBinding14 = this$0.binding;
                                if (lockAppsBinding14 != null) {
                                    lockAppsBinding14.lockList.setLayoutParams(params3);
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
                }
            } else {
                // Gesture end re-enables LockAppListTopTouchListener, and snapController settles
                // the panels. Action codes other than these four change nothing before
                // layoutPanels.
                this$0.isAnimationIdle = true;
                this$0.snapController(1, true);
            }
            // Runs for every event handled while canInteract is true, after any height changes.
            this$0.layoutPanels();
        }
        return true;
    }
}
