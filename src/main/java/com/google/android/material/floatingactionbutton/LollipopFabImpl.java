/*
 * Gives a FloatingActionButton shadow and press feedback through platform elevation instead of
 * drawn shadows, and sets padding from the shadow delegate and the button size.
 * onElevationsChanged builds a StateListAnimator that maps drawable-state sets to elevation and
 * translationZ animations and installs it on the view. After that, the view's own state changes
 * drive the animations, so the drawable-state, rotation and ripple hooks here do no work.
 * getPadding and shouldAddPadding use the same compat-padding and accessibility-bounds checks, so
 * whether padding is added and how much stay consistent.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.shadow.ShadowViewDelegate;

public class LollipopFabImpl extends FloatingActionButtonImpl {

    public LollipopFabImpl(
            FloatingActionButton floatingActionButton, ShadowViewDelegate shapeAppearance
    ) {
        super(floatingActionButton, shapeAppearance);
    }

    @Override
    public float getElevation() {
        // Reads the live platform elevation, so the result is whatever the installed animators
        // last set, not a stored field.
        return view.getElevation();
    }

    /**
     * Nothing to do here, because the StateListAnimator installed on the view already reacts to
     * each drawable-state change.
     */
    @Override
    public void onDrawableStateChanged(int[] drawableState) {
    }

    @Override
    public void getPadding(Rect padding) {
        // With compat padding the base padding applies. Otherwise, when shouldExpandBoundsForA11y()
        // is false, every side
        // gets minus half the size dimension. For a size of 56 that is -28, and for 55 the integer
        // division gives -27.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(padding);
        } else if (!shouldExpandBoundsForA11y()) {
            int minPadding = (0 - view.getSizeDimension()) / 2;
            padding.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            // Reached only when compat padding is off and bounds are expanded for accessibility,
            // the one case where shouldAddPadding returns false.
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
        throw null;
    }

    @Override
    public void onElevationsChanged(float elevation, float hoverZ, float selectedZ) {
        // A new animator is built on every call and replaces the old one below. A
        // StateListAnimator uses the first added state set that matches, so pressed comes first: a
        // pressed and focused button gets selectedZ, not hoverZ.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Animate elevation and translationZ
        stateListAnimator.addState(
                FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, selectedZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoverZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoverZ));
        stateListAnimator.addState(
                FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoverZ));
        // Enabled but idle: elevation jumps at once, then translationZ settles back to 0.
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(
                ObjectAnimator.ofFloat(view, "elevation", elevation)
                        .setDuration(0));

        // The extra step doubles the enabled state's sequence on those versions, from 100 ms to 200 ms.
        if (Build.VERSION.SDK_INT <= 24) {
            // Up to API 24 the sequence first animates to the current translationZ
            animators.add(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ())
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));

        // The steps run one after another, so a translationZ step starts only when the one before
        // it ends.
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);

        // Added after the more specific sets, so it catches only enabled states that none of them
        // matched. EMPTY_STATE_SET, added last, matches any state, such as a disabled button.
        stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, set);
        // EMPTY_STATE_SET holds elevation and translationZ at 0.
        stateListAnimator.addState(
                FloatingActionButtonImpl.EMPTY_STATE_SET,
                createElevationAnimator(0f, 0f));

        view.setStateListAnimator(stateListAnimator);

        if (shouldAddPadding()) {
            updatePadding();
            throw null;
        }
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void updateFromViewRotation() {
    }

    @Override
    public boolean shouldAddPadding() {
        // Same condition under which getPadding() skips the zero-padding branch.
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    public void setRippleColor(ColorStateList color) {
    }

    /**
     * Both animators start together through play().with(). Elevation jumps with a 0 ms duration
     * while translationZ moves over 100 ms. The view's Z is elevation plus translationZ, so
     * createElevationAnimator(6, 2) settles at Z = 8. The set's interpolator is passed to both
     * child animators.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(
                0)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);

        return set;
    }
}
