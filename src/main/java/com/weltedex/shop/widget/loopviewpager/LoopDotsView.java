/*
 * Draws length dots, each 6dp wide with 6dp gaps, centred horizontally in the view. setDotsLength
 * triggers a new measure because the width depends on the count. update only moves the highlight
 * and redraws. A current position outside 0..length-1 leaves every dot dim.
 */
package com.weltedex.shop.widget.loopviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots for the banner: the current page's dot is white, the others half white.
 */
public class LoopDotsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float gap;
    private int length;
    private int current;

    public LoopDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        gap = 6 * density;
    }

    public void setDotsLength(int length) {
        this.length = length;
        requestLayout();
        invalidate();
    }

    public void update(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: four dots give 4*12 + 3*12 = 84px wide and 12px high. Zero dots
        // give a width of 0.
        int width = (int) Math.ceil(length * dotSize + Math.max(0, length - 1) * gap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(dotSize), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2;
        // Starts at the first dot's centre, offset so the row stays in the middle even when the
        // view is wider than it measured.
        float x = (getWidth() - (length * dotSize + Math.max(0, length - 1) * gap)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x, y, radius, paint);
            x += dotSize + gap;
        }
    }
}
