// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (edmodo android-image-cropper, not served
// by the registry). It hands every call on to the served com.canhub.cropper.CropImageView
// (com.vanniktech:android-image-cropper), which it holds as its only child.
// Where EGL cannot load (a host without GL, as Robolectric), the served cropper's image loader would
// die asking EGL for the texture limit (it catches only Exception); the stand-in then gives it its
// own fallback limit (2048) up front, so loading, rotating, flipping and cropping stay the served code.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    private final com.canhub.cropper.CropImageView cropper;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        withoutEglUseDefaultTextureLimit();
        cropper = new com.canhub.cropper.CropImageView(context, attrs);
        addView(cropper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void withoutEglUseDefaultTextureLimit() {
        try {
            javax.microedition.khronos.egl.EGLContext.getEGL();
        } catch (LinkageError noEgl) {
            // Only a failed link of the EGL classes leads here; a nonzero limit is kept, and a
            // failed field lookup makes the constructor throw IllegalStateException.
            try {
                java.lang.reflect.Field limit = com.canhub.cropper.BitmapUtils.class.getDeclaredField("mMaxTextureSize");
                limit.setAccessible(true);
                if (limit.getInt(null) == 0) limit.setInt(null, 2048);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Crop window in the coordinates of the loaded image; null while no image is loaded. */
    public Rect getCropRect() {
        return cropper.getCropRect();
    }

    /** A null rect gives the default crop window. */
    public void setCropRect(Rect rect) {
        cropper.setCropRect(rect);
    }

    public void resetCropRect() {
        cropper.resetCropRect();
    }

    /** Fixes the crop window to aspectRatioX:aspectRatioY. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropper.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        cropper.setAutoZoomEnabled(autoZoomEnabled);
    }

    public void setImageUriAsync(Uri uri) {
        cropper.setImageUriAsync(uri);
    }

    public void rotateImage(int degrees) {
        cropper.rotateImage(degrees);
    }

    public void flipImageHorizontally() {
        cropper.flipImageHorizontally();
    }

    /**
     * Crops in the background and writes a JPEG (quality 90, full size) to saveUri; the listener set
     * with setOnCropImageCompleteListener gets the result.
     */
    public void saveCroppedImageAsync(Uri saveUri) {
        cropper.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0,
                com.canhub.cropper.CropImageView.RequestSizeOptions.NONE, saveUri);
    }

    public void setOnCropImageCompleteListener(final OnCropImageCompleteListener listener) {
        if (listener == null) {
            cropper.setOnCropImageCompleteListener(null);
        } else {
            cropper.setOnCropImageCompleteListener((view, result) ->
                    listener.onCropImageComplete(CropImageView.this, new CropResult(result)));
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The result of a crop, read from the cropper's own result. */
    public static class CropResult {
        private final com.canhub.cropper.CropImageView.CropResult result;

        CropResult(com.canhub.cropper.CropImageView.CropResult result) {
            this.result = result;
        }

        /** Where the cropped image was written. */
        public Uri getUri() {
            return result.getUriContent();
        }

        public Exception getError() {
            return result.getError();
        }

        public boolean isSuccessful() {
            return result.isSuccessful();
        }
    }
}
