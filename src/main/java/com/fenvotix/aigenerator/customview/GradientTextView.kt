/*
 * Sets a linear gradient shader on the text paint each time the view is resized, so the gradient
 * spans the current width.
 */
package com.fenvotix.aigenerator.customview

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is painted with a horizontal gradient across its width.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from x 0 to the new width at y 0, which makes it horizontal; CLAMP
        // repeats the edge colours outside that span.
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            Color.parseColor("#FFB16CFF"), Color.parseColor("#FF6C8CFF"), Shader.TileMode.CLAMP
        )
    }
}
