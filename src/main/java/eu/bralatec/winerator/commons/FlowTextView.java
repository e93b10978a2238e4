package eu.bralatec.winerator.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import eu.bralatec.winerator.R;

/**
 * RelativeLayout that draws its text in lines flowing around the visible child views inside it
 * (the thumbnails), and grows to fit the text.
 */
public class FlowTextView extends RelativeLayout {

	private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";

	public FlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.flowTextViewStyle);
		paint.setTextSize(a.getDimension(R.styleable.flowTextViewStyle_textSize,
				getResources().getDimension(R.dimen.flowtextview_textsize)));
		a.recycle();
		setWillNotDraw(false);
	}

	public void setText(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(),
					Math.max(getMeasuredHeight(), flowText(getMeasuredWidth(), null)));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// the children have their places only now; measure again if the text needs more room
		if (flowText(r - l, null) > b - t) {
			requestLayout();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		flowText(getWidth(), canvas);
	}

	/**
	 * Breaks the text into lines that keep clear of the visible children: a child in the left half
	 * pushes a line's start to its right, one in the right half pulls its end to its left. Draws
	 * the lines when a canvas is given and returns the height they take.
	 */
	private int flowText(int width, Canvas canvas) {
		float lineHeight = paint.getFontSpacing();
		float y = getPaddingTop();
		int pos = 0;
		while (pos < text.length() && width > 0) {
			float left = getPaddingLeft(), right = width - getPaddingRight();
			boolean narrowed = false;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE || child.getBottom() <= y
						|| child.getTop() >= y + lineHeight) {
					continue;
				}
				narrowed = true;
				if (child.getLeft() + child.getRight() < width) {
					left = Math.max(left, child.getRight());
				} else {
					right = Math.min(right, child.getLeft());
				}
			}
			int end = text.indexOf('\n', pos);
			if (end < 0) {
				end = text.length();
			}
			int count = right > left ? paint.breakText(text, pos, end, true, right - left, null) : 0;
			if (pos + count < end) {
				int space = text.lastIndexOf(' ', pos + count);
				if (space > pos) {
					count = space - pos;
				} else if (narrowed) {
					count = 0;
				} else if (count == 0) {
					count = 1;
				}
			}
			if (count > 0 || !narrowed) {
				if (canvas != null) {
					canvas.drawText(text, pos, pos + count, left, y - paint.ascent(), paint);
				}
				pos += count;
				if (pos < text.length() && (text.charAt(pos) == ' ' || text.charAt(pos) == '\n')) {
					pos++;
				}
			}
			y += lineHeight;
		}
		return (int) Math.ceil(y) + getPaddingBottom();
	}
}
