/*
 * Sets the image view's measured height to its measured width multiplied by the plp_image_ratio
 * dimension resource.
 */
package com.jd.vallario.ui.customviews.image

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.scotts.menswear.R

class ProductListImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val value = TypedValue()
        resources.getValue(
            R.dimen.plp_image_ratio,
            value,
            true
        )
        val ratio = value.float

        // For example, a width of 400 with a ratio of 1.3 gives a height of 520; any fractional
        // pixel is truncated by toInt.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
