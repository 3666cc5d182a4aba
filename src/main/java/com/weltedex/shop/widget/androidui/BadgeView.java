/*
 * Sizes itself from the text's font metrics plus density-based padding, then draws a fully rounded
 * rectangle with the text centred in it. setText stores the string and switches visibility, then
 * requests a layout as well as a redraw, because the width depends on the number of digits.
 */
package com.weltedex.shop.widget.androidui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Count badge: a red pill with the count in white. A count of 0 or less hides it.
 * TextView.setText(int) is final and takes a string resource, so the badge draws its own text.
 */
public class BadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float padding;
    private String text = "";

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Padding is 4dp. The height adds it once in total, while the width adds it on each side.
        padding = 4 * density;
        backgroundPaint.setColor(0xffe5383b);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Using scaledDensity makes the 10sp text follow the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(int count) {
        text = String.valueOf(count);
        setVisibility(count > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Example: ascent -10 and descent 3 at density 2 give padding 8, so the height is ceil(13
        // + 8) = 21.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + padding);
        // The width is never below the height, so a one-digit count stays a circle and longer
        // counts stretch into a pill.
        int width = Math.max(height, (int) Math.ceil(textPaint.measureText(text) + 2 * padding));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A radius of half the shorter side makes both ends semicircles.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moving the baseline by the average of ascent and descent centres the glyphs vertically,
        // rather than centring the baseline itself.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
