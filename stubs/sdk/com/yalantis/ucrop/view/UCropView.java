// Stand-in for uCrop's com.yalantis.ucrop.view.UCropView (uCrop is not served here): a frame that
// holds the crop image view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;

    public UCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }
}
