/*
 * Draws a circuit-board style panel in one hex color: a round-cornered outline with a tab jutting
 * from its left edge, thin traces ending in dots, and heavier strokes over three of its corners.
 * onDraw renders all of it into an off-screen bitmap while that field is null, and on later draws
 * only copies the bitmap. onSizeChanged recycles the bitmap, which makes the next onDraw rebuild
 * it at the new size.
 */
package com.teltavo.modernlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class CircuitView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color;
    RectF rect;
    Paint paint;
    Path path;

    public CircuitView(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Every coordinate is a multiple of a sixtieth of the width. At w = 600, unit = 10, and
        // the outline sits 10 px inside the top, right and bottom edges and 40 px inside the left
        // edge. The exception is the tab, which reaches x = 10 between y = h/5 + 20 and y = h/2.
        int unit = w / 60;

        // A zero width or height skips everything, since Bitmap.createBitmap rejects zero
        // dimensions.
        if (w != 0 && h != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(bitmap);
                this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // ~~~~~ draw outline
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 3);
                paint.setColor(Color.parseColor("#" + color));
                // Rounds each joint of the following paths with a radius of two units (20 px at
                // unit 10). The effect stays on the paint until it is replaced just before the
                // dots.
                paint.setPathEffect(new CornerPathEffect(unit * 2f));
                // The one path object is reused for every shape, so each shape starts with a
                // reset; otherwise earlier contours would be stroked again.
                path.reset();
                path.moveTo(unit * 4, unit);
                path.lineTo(unit * 4, h / 5);
                path.lineTo(unit, h / 5 + unit * 2f);
                path.lineTo(unit, h / 2);
                path.lineTo(unit * 4, h / 2 + unit * 2f);
                path.lineTo(unit * 4, h - unit);
                path.lineTo(w - unit, h - unit);
                path.lineTo(w - unit, unit);
                path.close();
                this.canvas.drawPath(path, paint);

                // ~~~~ draw etched lines
                path.reset();
                // The inner trace keeps two units inside the outline along the tab and the bottom
                // edge. At unit 10 it runs from (30, h/5 + 50) to (w - 50, h - 30), and a dot
                // later marks each end.
                path.moveTo(unit * 3, h / 5 + unit * 5);
                path.lineTo(unit * 3, h / 2);
                path.lineTo(unit * 6, h / 2 + unit * 2f);
                path.lineTo(unit * 6, h - unit * 3);
                path.lineTo(w - unit * 5, h - unit * 3);
                this.canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(w - unit * 5, h - unit * 3);
                path.lineTo(w / 2, h - unit * 3);
                this.canvas.drawPath(path, paint);

                path.reset();
                // A short trace two units inside the top-right corner runs from (w - 30, 80) up to
                // (w - 30, 30), then left to (w - 80, 30), at unit 10.
                path.moveTo(w - unit * 3, unit * 8);
                path.lineTo(w - unit * 3, unit * 3);
                path.lineTo(w - unit * 8, unit * 3);
                this.canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(w - unit * 8, unit * 3);
                path.lineTo(w - unit * 3, unit * 3);
                path.lineTo(w - unit * 3, unit * 8);
                this.canvas.drawPath(path, paint);

                // ~~~~ draw thicker etched lines
                paint.setStrokeWidth(unit);

                path.reset();
                // The top-left accent runs from a third of the width along the top edge to the
                // outline corner at (4 units, 1 unit), then down the left edge to two units above
                // h/5.
                path.moveTo(w / 3, unit);
                path.lineTo(unit * 4, unit);
                path.lineTo(unit * 4, h / 5 - unit * 2f);
                this.canvas.drawPath(path, paint);

                path.reset();
                // The top-right accent covers the last four units of the top and right edges,
                // where they meet at (w - unit, unit).
                path.moveTo(w - unit * 5, unit);
                path.lineTo(w - unit, unit);
                path.lineTo(w - unit, unit * 5);
                this.canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(w - unit, unit * 5);
                path.lineTo(w - unit, unit);
                path.lineTo(w - unit * 5, unit);
                this.canvas.drawPath(path, paint);

                path.reset();
                // The bottom-right accent has the same shape, meeting at (w - unit, h - unit).
                path.moveTo(w - unit * 5, h - unit);
                path.lineTo(w - unit, h - unit);
                path.lineTo(w - unit, h - unit * 5);
                this.canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(w - unit, h - unit * 5);
                path.lineTo(w - unit, h - unit);
                path.lineTo(w - unit * 5, h - unit);
                this.canvas.drawPath(path, paint);

                // ~~~~ draw circles
                paint.setPathEffect(new CornerPathEffect(0f));
                paint.setStyle(Paint.Style.FILL);
                // Dots of half-unit radius (5 px at unit 10) cap the open ends of the two thin
                // traces, at the same points their moveTo and final lineTo calls use.
                this.canvas.drawCircle(unit * 3, h / 5 + unit * 5, unit / 2, paint);
                this.canvas.drawCircle(w - unit * 5, h - unit * 3, unit / 2, paint);
                this.canvas.drawCircle(w - unit * 3, unit * 8, unit / 2, paint);
                this.canvas.drawCircle(w - unit * 8, unit * 3, unit / 2, paint);
                // The newly built bitmap is copied to the screen in the same pass, so the first
                // frame already shows the panel.
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

            } else {
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            // recycle frees the old pixels right away, and the null makes the next onDraw build a
            // bitmap at the new width and height. The path needs no reset here because onDraw
            // resets it before each shape.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
