package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

/**
 * Variant that drives elevation and translationZ through the view's StateListAnimator and reads
 * elevation straight from the view.
 */
public class LollipopFabImpl extends FloatingActionButtonImpl {

    public LollipopFabImpl(
            FloatingActionButton floatingActionButton, ShadowDelegate shapeAppearance
    ) {
        super(floatingActionButton, shapeAppearance);
    }

    @Override
    public float e() {
        return r.getElevation();
    }

    @Override
    public void k(int[] drawableState) {
    }

    @Override
    public void f(Rect padding) {
        // When this$0.k is set the base padding applies. Otherwise, when s() is false, every side
        // gets minus half the size dimension. For a size of 56 that is -28, and for 55 the integer
        // division gives -27.
        if (((FloatingActionButton.ShadowDelegateImpl) s).this$0.k) {
            super.f(padding);
        } else if (!s()) {
            int minPadding = (0 - r.getSizeDimension()) / 2;
            padding.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public void j() {
        u();
        throw null;
    }

    @Override
    public void l(float elevation, float hoverZ, float selectedZ) {
        // A StateListAnimator plays the first entry whose state set matches, so the entries added
        // here take precedence over D and E.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Animate elevation and translationZ
        stateListAnimator.addState(
                FloatingActionButtonImpl.z_2,
                createElevationAnimator(elevation, selectedZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.A,
                createElevationAnimator(elevation, hoverZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.B,
                createElevationAnimator(elevation, hoverZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.C,
                createElevationAnimator(elevation, hoverZ));
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // Elevation snaps at once with a duration of 0, and only translationZ takes visible time.
        animators.add(
                ObjectAnimator.ofFloat(r, "elevation", elevation)
                        .setDuration(0));

        // The extra step doubles the D sequence on those versions, from 100 ms to 200 ms.
        if (Build.VERSION.SDK_INT <= 24) {
            // Up to API 24 the sequence first animates to the current translationZ
            animators.add(
                    ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, r.getTranslationZ())
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0f).setDuration(100));

        // The steps run one after another, so translationZ reaches 0 only after the earlier steps
        // end.
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(FloatingActionButtonImpl.y);

        stateListAnimator.addState(FloatingActionButtonImpl.D, set);
        // E holds elevation and translationZ at 0.
        stateListAnimator.addState(
                FloatingActionButtonImpl.E,
                createElevationAnimator(0f, 0f));

        r.setStateListAnimator(stateListAnimator);

        if (q()) {
            u();
            throw null;
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void t() {
    }

    @Override
    public boolean q() {
        // Same condition under which f() skips the zero-padding branch.
        return ((FloatingActionButton.ShadowDelegateImpl) s).this$0.k || !s();
    }

    @Override
    public void p(ColorStateList color) {
    }

    /**
     * Starts both animators together: elevation jumps to its value while translationZ eases to its
     * target over 100 ms with interpolator y.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(
                0)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.y);

        return set;
    }
}
