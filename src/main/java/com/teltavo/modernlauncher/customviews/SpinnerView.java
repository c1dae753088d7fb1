/*
 * Paints a ring of evenly spaced translucent dashes centered in the view. The ring is drawn once
 * into a cached bitmap, and that bitmap is copied on each later draw. Nothing in this class clears
 * the cache, so a later size change keeps the first rendering.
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
import android.view.View;
import android.widget.RelativeLayout;

public class SpinnerView extends RelativeLayout {
    String colorHex;

    Paint strokePaint;
    Path path;

    Bitmap buffer;
    Canvas bufferCanvas;
    Paint bitmapPaint;
    RectF arcBounds;


    public SpinnerView(Context context, String colorHex) {
        super(context);

        buffer = null;
        bufferCanvas = null;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.colorHex = colorHex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int px = w / 60; // unit pixel

        if (w != 0 && h != 0) {
            if (buffer == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                bufferCanvas = new Canvas(buffer);
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(5 * px);
                // Prepending "66" gives #66RRGGBB, so colorHex must be six hex digits.
                strokePaint.setColor(Color.parseColor("#" + "66" + colorHex));

                int cx = w / 2;
                int cy = h / 2;
                // With w 600 (px 10) the dashes are 50 px thick on a circle of radius 205 about
                // the center, inside a bounding square 410 px wide.
                int r = w / 3 + px / 2;
                arcBounds = new RectF(cx - r, cy - r, cx + r, cy + r);
                // Eighteen 10-degree arcs start every 20 degrees, leaving equal gaps between them;
                // useCenter false draws them as open strokes.
                for (int angle = 0; angle < 360; angle += 20) {
                    bufferCanvas.drawArc(arcBounds, angle, 10, false, strokePaint);
                }
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            }
        }
    }
}
