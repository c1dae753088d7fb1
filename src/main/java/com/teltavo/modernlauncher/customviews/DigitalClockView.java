/*
 * Paints a fixed decorative face in one color: stepped frame lines, small dots on their ends, and
 * a cluster of overlapping rings, all scaled from the view's width and height. onDraw paints
 * everything once into an off-screen bitmap and afterwards only copies that bitmap onto the view
 * canvas. onSizeChanged drops the bitmap so the next draw repaints it at the new size. Inside a
 * rebuild the drawing order matters, because later black fills hide parts of rings drawn earlier.
 */
package com.teltavo.modernlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

public class DigitalClockView extends RelativeLayout {
    /**
     * Kept to reach the app's assets when the font is loaded during a rebuild.
     */
    Context context;
    /**
     * Hex color without the leading '#'. It must be six digits (RRGGBB), because the code also
     * prefixes "33" to form an eight-digit ARGB value, and Color.parseColor throws
     * IllegalArgumentException for any other length or for non-hex characters.
     */
    String colorHex;

    RectF arcBounds;
    Paint strokePaint;
    Path path;
    Paint fillPaint;
    Path fillPath;

    /**
     * Cached rendering of the whole face; null means onDraw must rebuild it, drawing through
     * bufferCanvas.
     */
    Bitmap buffer;
    Canvas bufferCanvas;
    Paint bitmapPaint;


    public DigitalClockView(Context context, String colorHex) {
        super(context);

        this.context = context;
        this.buffer = null;
        this.bufferCanvas = null;
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.colorHex = colorHex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Every offset is a multiple of w / 60 in integer math, so a width of 600 gives px = 10.
        // Below 60 pixels wide px is 0, and the px offsets, dot radii and stroke width all
        // collapse to zero.
        int px = w / 60; // unit pixel

        // Bitmap.createBitmap rejects zero sizes, so nothing is drawn before layout. The bitmap is
        // built on the first draw at each nonzero size; later draws at that size copy it.
        if (w != 0 && h != 0) {
            if (buffer == null) {
                // Switches this view to a software layer before anything is drawn into the bitmap.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // ARGB_4444 keeps 4 bits per channel, so colors and the 0x33 alpha of the
                // translucent fills are stored at 16 levels each.
                buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                bufferCanvas = new Canvas(buffer);
                // Clears every pixel to fully transparent, so only the shapes drawn below cover
                // what lies behind the view.
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                Typeface externalFont = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                strokePaint.setTypeface(externalFont);
                strokePaint.setStyle(Paint.Style.STROKE);
                // Integer division: px 10 gives a 2 pixel stroke, and px under 5 gives width 0,
                // which Android draws as a hairline.
                strokePaint.setStrokeWidth(px / 5);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                // Decorative frame lines
                path.moveTo(px, h / 3);
                // Left bracket. With w 600 and h 900 (px 10) it runs from (10, 300) up to (10,
                // 200), steps through (50, 160), (50, 120), (90, 60) and (120, 60), then goes to
                // (160, 10) and along the top to (270, 10).
                path.lineTo(px, 20 * px);
                path.lineTo(5 * px, 16 * px);
                path.lineTo(5 * px, 12 * px);
                path.lineTo(9 * px, 6 * px);
                path.lineTo(12 * px, 6 * px);
                path.lineTo(16 * px, px);
                path.lineTo(w / 2 - 3 * px, px);
                bufferCanvas.drawPath(path, strokePaint);
                // One Path object is reused for every outline, so it is reset after each drawPath;
                // without the reset, each later draw would repaint all the earlier segments too.
                path.reset();

                // Mirror of the left bracket, with every x replaced by w - x, ending at (w / 2 + 3
                // * px, px) so a 6 * px gap stays open at the top center.
                path.moveTo(w - px, h / 3);
                path.lineTo(w - px, 20 * px);
                path.lineTo(w - 5 * px, 16 * px);
                path.lineTo(w - 5 * px, 12 * px);
                path.lineTo(w - 9 * px, 6 * px);
                path.lineTo(w - 12 * px, 6 * px);
                path.lineTo(w - 16 * px, px);
                path.lineTo(w / 2 + 3 * px, px);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                // Short ticks w / 12 long run in from both edges at h / 2 + h / 16 (506 for h 900)
                // and at 2 * h / 3 + 3 * px (630 with px 10).
                path.moveTo(0, h / 2 + h / 16);
                path.lineTo(w / 12, h / 2 + h / 16);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(0, 2 * h / 3 + 3 * px);
                path.lineTo(w / 12, 2 * h / 3 + 3 * px);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w, 2 * h / 3 + 3 * px);
                path.lineTo(w - w / 12, 2 * h / 3 + 3 * px);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w / 10, 2 * h / 3 + px);
                path.lineTo(w - w / 10, 2 * h / 3 + px);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w / 8, h / 2 + h / 16);
                path.lineTo(w / 8 + 2 * px, h / 2 + h / 10);
                path.lineTo(w / 2 - 2 * px, h / 2 + h / 10);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w, h / 2 + h / 16);
                path.lineTo(w - w / 12, h / 2 + h / 16);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w - w / 8, h / 2 + h / 16);
                path.lineTo(w - w / 8 - 2 * px, h / 2 + h / 10);
                path.lineTo(w - w / 2 + 2 * px, h / 2 + h / 10);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(0, 2 * h / 3 + h / 12);
                path.lineTo(w / 12, 2 * h / 3 + h / 12);
                path.lineTo(w / 12 + 2 * px, 2 * h / 3 + h / 9);
                path.lineTo(w / 5, 2 * h / 3 + h / 9);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(0, 2 * h / 3 + h / 12 + h / 5 + 3 * px);
                path.lineTo(w / 12, 2 * h / 3 + h / 12 + h / 5 + 3 * px);
                path.lineTo(w / 12 + 2 * px, 2 * h / 3 + h / 12 + h / 5);
                path.lineTo(w / 5, 2 * h / 3 + h / 12 + h / 5);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w / 5 + px, 2 * h / 3 + h / 12 + h / 5 - px);
                path.lineTo(w / 5 + 3 * px, 2 * h / 3 + h / 12 + h / 5 - 9 * px / 2);
                path.lineTo(w - w / 5 - 3 * px, 2 * h / 3 + h / 12 + h / 5 - 9 * px / 2);
                path.lineTo(w - w / 5 - px, 2 * h / 3 + h / 12 + h / 5 - px);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w, 2 * h / 3 + h / 12 + h / 5 + 3 * px);
                path.lineTo(w - w / 12, 2 * h / 3 + h / 12 + h / 5 + 3 * px);
                path.lineTo(w - w / 12 - 2 * px, 2 * h / 3 + h / 12 + h / 5);
                path.lineTo(w - w / 5, 2 * h / 3 + h / 12 + h / 5);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w, 2 * h / 3 + h / 12);
                path.lineTo(w - w / 12, 2 * h / 3 + h / 12);
                path.lineTo(w - w / 12 - 2 * px, 2 * h / 3 + h / 9);
                path.lineTo(w - w / 5, 2 * h / 3 + h / 9);
                bufferCanvas.drawPath(path, strokePaint);
                path.reset();

                path.moveTo(w / 5 + px, 2 * h / 3 + h / 9 + px);
                path.lineTo(w / 5 + 3 * px, 2 * h / 3 + h / 6 - px);
                path.lineTo(w - w / 5 - 3 * px, 2 * h / 3 + h / 6 - px);
                path.lineTo(w - w / 5 - px, 2 * h / 3 + h / 9 + px);
                bufferCanvas.drawPath(path, strokePaint);


                // Draw circles
                strokePaint.setStyle(Paint.Style.FILL);
                // Solid dots of radius px / 2 (5 with px 10) sit on the end points of the lines
                // above.
                bufferCanvas.drawCircle(px, h / 3, px / 2, strokePaint);
                bufferCanvas.drawCircle(w / 2 - 3 * px, px, px / 2, strokePaint);

                bufferCanvas.drawCircle(w - px, h / 3, px / 2, strokePaint);
                bufferCanvas.drawCircle(w / 2 + 3 * px, px, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 12, h / 2 + h / 16, px / 2, strokePaint);
                bufferCanvas.drawCircle(w / 8, h / 2 + h / 16, px / 2, strokePaint);
                bufferCanvas.drawCircle(w / 2 - 2 * px, h / 2 + h / 10, px / 2, strokePaint);

                bufferCanvas.drawCircle(w - w / 12, h / 2 + h / 16, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 8, h / 2 + h / 16, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 2 + 2 * px, h / 2 + h / 10, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 12, 2 * h / 3 + 3 * px, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 12, 2 * h / 3 + 3 * px, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 10, 2 * h / 3 + px, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 10, 2 * h / 3 + px, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 5, 2 * h / 3 + h / 9, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 5 + px, 2 * h / 3 + h / 9 + px, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 5 - px, 2 * h / 3 + h / 9 + px, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 5, 2 * h / 3 + h / 9, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 5, 2 * h / 3 + h / 12 + h / 5, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 5, 2 * h / 3 + h / 12 + h / 5, px / 2, strokePaint);

                bufferCanvas.drawCircle(w / 5 + px, 2 * h / 3 + h / 12 + h / 5 - px, px / 2, strokePaint);
                bufferCanvas.drawCircle(w - w / 5 - px, 2 * h / 3 + h / 12 + h / 5 - px, px / 2, strokePaint);


                // Draw rims
                strokePaint.setStyle(Paint.Style.STROKE);

                int cx;
                // With w 600 and h 900 the large ring centers at (200, 300) with radius 120 (w /
                // 5), and the middle ring at (350, 300) with radius 100 (w / 6).
                cx = w / 3;
                bufferCanvas.drawCircle(cx, h / 3, w / 5, strokePaint);
                cx = cx + w / 6 + (w / 6 / 2);
                bufferCanvas.drawCircle(cx, h / 3, w / 6, strokePaint);
                cx = w / 3 + 2 * (w / 6);
                // Three small rings of radius w / 10 (60) sit around the middle ring at (400,
                // 420), (480, 300) and (400, 180). Each is stroked, filled again in the same color
                // at alpha 0x33, and the paint is then set back to an opaque stroke.
                bufferCanvas.drawCircle(cx, h / 3 + w / 6 + 2 * px, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                // Prepending "33" gives #33RRGGBB, about 20% opacity.
                strokePaint.setColor(Color.parseColor("#" + "33" + colorHex));
                bufferCanvas.drawCircle(cx, h / 3 + w / 6 + 2 * px, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                cx = w / 3 + 3 * (w / 6);
                bufferCanvas.drawCircle(cx - (2 * px), h / 3, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#" + "33" + colorHex));
                bufferCanvas.drawCircle(cx - (2 * px), h / 3, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                cx = w / 3 + 2 * (w / 6);
                bufferCanvas.drawCircle(cx, h / 3 - w / 6 - 2 * px, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#" + "33" + colorHex));
                bufferCanvas.drawCircle(cx, h / 3 - w / 6 - 2 * px, w / 10, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Filling the middle ring's disc in black hides the parts of the small rings that
                // overlap it; the lower ring's center, for example, is only 130 away. Its outline
                // is then stroked again on top.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL);
                bufferCanvas.drawCircle(w / 3 + w / 6 + (w / 6 / 2), h / 3, w / 6, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(px / 5);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                bufferCanvas.drawCircle(w / 3 + w / 6 + (w / 6 / 2), h / 3, w / 6, strokePaint);

                // The large ring is handled the same way and last, so it covers the left side of
                // the middle ring (centers 150 apart, radii 120 and 100). Moving these steps
                // earlier would let the other rings show through it.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL);
                bufferCanvas.drawCircle(w / 3, h / 3, w / 5, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(px / 5);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                bufferCanvas.drawCircle(w / 3, h / 3, w / 5, strokePaint);

                // Inner ring of radius w / 7, which is 85 for w 600.
                bufferCanvas.drawCircle(w / 3, h / 3, w / 7, strokePaint);

                // Copies the freshly built bitmap at the top-left corner; later frames take the
                // else branch and only repeat this copy.
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            }
        }
    }

    /**
     * A new size drops the cached bitmap, so the next onDraw paints it again at that size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buffer = null;
        // The shared path still holds the last outline drawn into the buffer, so clearing it keeps
        // the rebuild from drawing that outline again.
        path.reset();
    }
}
