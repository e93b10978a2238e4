/*
 * Sizes an image to fill the offered width and sets its height by the picture's own ratio; with no
 * drawable or no positive intrinsic width it measures as a plain ImageView.
 */
package eu.bralatec.winerator.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width by the aspect ratio of its picture.
 */
public class DynamicImageView extends ImageView {

	public DynamicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		// getIntrinsicWidth is -1 for drawables without a size, and zero would divide by zero, so
		// both fall back.
		if (d != null && d.getIntrinsicWidth() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Integer math truncates: a 400x300 picture at width 1080 gives 1080*300/400 = 810.
			setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
