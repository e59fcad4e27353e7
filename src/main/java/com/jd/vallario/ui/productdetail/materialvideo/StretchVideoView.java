/*
 * A VideoView that takes exactly the size its parent allows, ignoring the video's aspect ratio, so
 * the picture stretches to fill. Under an unspecified measure spec the side becomes 0.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class StretchVideoView extends VideoView {
  public StretchVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = getDefaultSize(0, widthMeasureSpec);
    int h = getDefaultSize(0, heightMeasureSpec);
    setMeasuredDimension(w, h);
  }
}
