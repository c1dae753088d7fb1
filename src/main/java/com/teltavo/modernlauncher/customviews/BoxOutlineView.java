/*
 * Paints a box outline in the given hex color, with a translucent fill of the same shape. onDraw
 * and onSizeChanged share the bitmap and path fields. onDraw fills the bitmap only while it is
 * null and then copies it to the screen. onSizeChanged nulls the bitmap and empties the path, so
 * the next draw starts again at the new size.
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
import android.widget.RelativeLayout;

/**
 * A box outline with its top-left and bottom-right corners cut diagonally, plus a faint fill. It
 * is drawn into a cached bitmap, once per size.
 */
public class BoxOutlineView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    /**
     * Six hex RGB digits with no leading '#'. The constructor always replaces this default. Both
     * "#" + color and "#33" + color must parse, so any other length makes Color.parseColor throw.
     */
    String color = "00FF00";
    Paint paint;
    RectF rect;
    Path path;

    public BoxOutlineView(Context context, String color) {
        super(context);
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // All geometry scales from a fortieth of the width. At w = 400, unit = 10, so the cuts run
        // from (30, 5) to (5, 20) and from (370, h - 5) to (395, h - 30). Widths under 40 give
        // unit 0, which collapses the cuts and the stroke width.
        int unit = w / 40;

        // Bitmap.createBitmap rejects zero dimensions, so nothing is built or drawn before layout
        // gives the view a size.
        if (w != 0 && h != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(bitmap);
                this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Integer division: unit 10 gives a 3 px stroke, which the half-unit insets keep
                // inside the bitmap.
                paint.setStrokeWidth(unit / 3);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#" + color));
                path.moveTo(unit * 3, unit / 2);
                path.lineTo(unit / 2, unit * 2);
                path.lineTo(unit / 2, h - unit / 2);
                path.lineTo(w - unit * 3, h - unit / 2);
                path.lineTo(w - unit / 2, h - unit * 3);
                path.lineTo(w - unit / 2, unit / 2);
                path.close();
                this.canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                // The 33 in front of the color is the alpha byte, 51 of 255, so the fill is about
                // 20% opaque.
                paint.setColor(Color.parseColor("#33" + color));
                path.moveTo(unit * 3, unit / 2);
                path.lineTo(unit / 2, unit * 2);
                path.lineTo(unit / 2, h - unit / 2);
                path.lineTo(w - unit * 3, h - unit / 2);
                path.lineTo(w - unit / 2, h - unit * 3);
                path.lineTo(w - unit / 2, unit / 2);
                path.close();
                this.canvas.drawPath(path, paint);
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            }
        }
    }

    /**
     * A new size drops the cached bitmap, so the next onDraw paints it again at that size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without the reset, the path would keep its old contours, and the next build would draw
        // them along with the new ones.
        bitmap = null;
        path.reset();
    }
}
