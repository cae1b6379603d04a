// Stands in for ExoPlayer 2's ui AspectRatioFrameLayout: a FrameLayout that sizes itself to an aspect ratio, keeping
// its measured width (FIXED_WIDTH), its height (FIXED_HEIGHT) or fitting inside both (FIT).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {
  public static final int RESIZE_MODE_FIT = 0;
  public static final int RESIZE_MODE_FIXED_WIDTH = 1;
  public static final int RESIZE_MODE_FIXED_HEIGHT = 2;

  private float videoAspectRatio;
  private int resizeMode = RESIZE_MODE_FIT;

  public AspectRatioFrameLayout(Context context) {
    this(context, null);
  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAspectRatio(float widthHeightRatio) {
    if (videoAspectRatio != widthHeightRatio) {
      videoAspectRatio = widthHeightRatio;
      requestLayout();
    }
  }

  public int getResizeMode() {
    return resizeMode;
  }

  public void setResizeMode(int resizeMode) {
    if (this.resizeMode != resizeMode) {
      this.resizeMode = resizeMode;
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // No tolerance applies: ExoPlayer's layout keeps its size when the ratios differ by under one
    // percent, and it also supports fill and zoom modes.
    if (videoAspectRatio <= 0 || width == 0 || height == 0) {
      return;
    }
    boolean keepWidth = resizeMode == RESIZE_MODE_FIXED_WIDTH
        || (resizeMode == RESIZE_MODE_FIT && videoAspectRatio > (float) width / height);
    if (keepWidth) {
      height = (int) (width / videoAspectRatio);
    } else {
      width = (int) (height * videoAspectRatio);
    }
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
  }
}
