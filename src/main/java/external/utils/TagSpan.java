/*
 * getSize and draw both set the text size on the paint they are given before measuring, so the
 * reserved width and the drawn box agree. The box is the text width plus half the text size, with
 * the text inset a quarter of the size on the left, which leaves equal margins.
 */
package external.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a rounded box: text colour on background colour, at the given text size.
 */
public class TagSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final int textSize;

    public TagSpan(int backgroundColor, int textColor, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        // With textSize 24 and text measuring 40 px, the result is 40 + 12 = 52 px. fm is left
        // untouched, so the line keeps its height.
        return Math.round(paint.measureText(text, start, end)) + textSize / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        paint.setTextSize(textSize);
        float width = paint.measureText(text, start, end) + textSize / 2;
        paint.setColor(backgroundColor);
        // The box spans the whole line from top to bottom, with a corner radius of a quarter of
        // the text size.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), textSize / 4f, textSize / 4f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + textSize / 4f, y, paint);
    }
}
