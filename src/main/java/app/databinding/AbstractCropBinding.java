/*
 * Abstract data-binding base for an image-crop screen built around a CropImageView, a tab layout
 * and four buttons. A generated subclass such as CropBinding maps the layout's views and hands
 * them to the constructor, which copies them into final public fields for screen code to use.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class AbstractCropBinding extends ViewDataBinding {

    /**
     * Arguments bind by position, so a subclass must pass the buttons as cancel, completed, flip,
     * then rotate. Swapping two MaterialButton arguments still compiles but wires up the wrong
     * button.
     */
    public AbstractCropBinding(Object bindingComponent, View root, int index, MaterialButton MaterialButton, MaterialButton MaterialButton2, MaterialButton MaterialButton3, MaterialButton MaterialButton4, CropImageView CropImageView, TabItem TabItem, TabItem TabItem2, TabLayout TabLayout, LinearLayoutCompat LinearLayoutCompat, AppCompatTextView AppCompatTextView, View view) {
        super(bindingComponent, root, index);
        this.btnCancel = MaterialButton;
        this.btnCompleted = MaterialButton2;
        this.btnFlip = MaterialButton3;
        this.btnRotate = MaterialButton4;
        this.cropImageView = CropImageView;
        this.tabLayout = TabLayout;
        this.tvHint = AppCompatTextView;
        this.viewDivider = view;
    }

    public final MaterialButton btnCancel;
    public final MaterialButton btnCompleted;
    public final MaterialButton btnFlip;
    public final MaterialButton btnRotate;
    public final CropImageView cropImageView;
    public final TabLayout tabLayout;
    public final AppCompatTextView tvHint;
    public final View viewDivider;
}
