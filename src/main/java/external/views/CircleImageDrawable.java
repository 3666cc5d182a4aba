/*
 * Fills a circle with a BitmapShader, so the bitmap's pixels show only inside it. The diameter
 * serves as both intrinsic width and intrinsic height. Opacity is reported as translucent because
 * the area outside the circle stays clear.
 */
package external.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawn as a circle, its diameter the bitmap's shorter side.
 */
public class CircleImageDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int diameter;

    public CircleImageDrawable(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 200x120 bitmap the diameter is 120. The shader maps the bitmap from the origin, so
        // the circle shows the left 120x120 part.
        diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is placed from the canvas origin, not from getBounds(), so it sits at the top
        // left of whatever bounds it is given.
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
