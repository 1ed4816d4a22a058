// Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView (uCrop is not served here).
// No gestures: the crop area is the whole image, as uCrop's is before the user moves it. It shows
// the image, and on cropAndSaveImage crops it, scales it down to the max result size and writes
// the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private Uri outputUri;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;

    public GestureCropImageView(Context context) {
        super(context);
    }

    /**
     * Unlike uCrop, which decodes in the background, this decodes the full image on the calling
     * thread and throws on a failed decode.
     */
    public void setImageUri(@NonNull Uri imageUri, @NonNull Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalArgumentException("Not an image: " + imageUri);
        setImageBitmap(bitmap);
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * Unlike uCrop, cropping runs on the calling thread and the callback fires before this
     * returns; offsets are always zero.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @NonNull BitmapCropCallback cropCallback) {
        if (bitmap == null) {
            cropCallback.onCropFailure(new IllegalStateException("No image"));
            return;
        }
        Rect crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        float scale = 1f;
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
            scale = Math.min(1f, Math.min(maxResultImageSizeX / (float) crop.width(),
                    maxResultImageSizeY / (float) crop.height()));
        }
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(crop.width() * scale)),
                    Math.max(1, Math.round(crop.height() * scale)), true);
        }
        try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
            result.compress(compressFormat, compressQuality, out);
        } catch (Exception e) {
            cropCallback.onCropFailure(e);
            return;
        }
        cropCallback.onBitmapCropped(outputUri, crop.left, crop.top, result.getWidth(), result.getHeight());
    }
}
