/*
 * Draws a petal-style icon: a thin ring, four filled petals at the right, bottom, left and top,
 * and a thick black dashed half ring inside them. The shape is rendered into an offscreen bitmap
 * on the first draw and only copied afterwards. Nothing here resets that bitmap, so it keeps the
 * size it had on the first draw.
 */
package com.teltavo.modernlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class PetalIconView extends RelativeLayout {
    String color = "00FF00";
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    RectF ringRect;
    RectF outerRect;
    RectF innerRect;
    Paint strokePaint;
    Path path;
    /**
     * Overwritten from the view's size on every draw.
     */
    int width, height;

    public PetalIconView(Context context, String color) {
        super(context);
        this.color = color;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringRect = new RectF();
        path = new Path();
        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        int strokeWidth = width / 30;
        int distanceBetweenCircles = width / 40;
        int centerX = width / 2;
        int centerY = height / 2;
        // For a 300 by 300 px view the stroke is 10, the radius 145 and radiusofcircle 130. After
        // the insets, the ring and the petals' outer edge sit at radius 110 and their inner edge
        // at 105.
        int radius = width < height ? width / 2 - strokeWidth / 2 : height / 2 - strokeWidth / 2;
        setLayerType(1, null);
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // Integer division: with a stroke of 10 this ring is 1 px wide, and the width becomes
            // 0 for views narrower than 210 px.
            strokePaint.setStrokeWidth((float) (strokeWidth / 7));
            strokePaint.setColor(Color.parseColor("#" + this.color));
            strokePaint.setStyle(Paint.Style.STROKE);
            int radiusofcircle = ((radius - (strokeWidth) - (strokeWidth / 2)));
            ringRect.set((centerX - radiusofcircle + (strokeWidth * 2)), (centerY - radiusofcircle + (strokeWidth * 2)),
                    (centerX + radiusofcircle - (strokeWidth * 2)), (centerY + radiusofcircle - (strokeWidth * 2)));

            this.canvas.drawArc(ringRect, 0.0f, 360.0f, false, this.strokePaint);
            //ring
            outerRect.set((centerX - radiusofcircle + (strokeWidth * 2)), (centerY - radiusofcircle + (strokeWidth * 2)),
                    (centerX + radiusofcircle - (strokeWidth * 2)), (centerY + radiusofcircle - (strokeWidth * 2)));
            innerRect.set((centerX - radiusofcircle + (strokeWidth * 3) - strokeWidth / 2), (centerY - radiusofcircle + (strokeWidth * 3) - strokeWidth / 2),
                    (centerX + radiusofcircle - (strokeWidth * 3) + strokeWidth / 2), (centerY + radiusofcircle - (strokeWidth * 3) + strokeWidth / 2));

            // The petals are filled rather than stroked, so this width does not shape them.
            strokePaint.setStrokeWidth((float) (strokeWidth / 2));
            strokePaint.setColor(Color.parseColor("#" + this.color));
            strokePaint.setStyle(Paint.Style.FILL);
            path.reset();
            // Each petal is one closed path: an outer arc of 30 degrees, a line to the inner arc,
            // that arc running back over 20 degrees, and a closing line. In the example this gives
            // a band 5 px deep that is narrower on its inner edge. This one is centred on 0
            // degrees, and the next three repeat it at 90, 180 and 270.
            path.arcTo(outerRect, 345, 30);
            path.arcTo(innerRect, 10, -20);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            path.reset();
            path.arcTo(outerRect, 75, 30);
            path.arcTo(innerRect, 100, -20);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            path.reset();
            path.arcTo(outerRect, 165, 30);
            path.arcTo(innerRect, 190, -20);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            path.reset();
            path.arcTo(outerRect, 255, 30);
            path.arcTo(innerRect, 280, -20);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth((float) strokeWidth);
            // Dashes of 15 px with 7 px gaps; the effect stays on the paint, which is harmless
            // because the bitmap is built only once.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{15f, 7f}, 5));
            // The plus and minus half strokes cancel, so this arc has radius width / 4, which is
            // 75 px in the example and lies inside the petals. The arc runs from 50 to 230 degrees
            // and uses the width even when the height is smaller.
            ringRect.set((centerX - width / 4 - strokeWidth / 2 + strokeWidth / 2), (centerY - width / 4 - strokeWidth / 2 + strokeWidth / 2),
                    (centerX + width / 4 + strokeWidth / 2 - strokeWidth / 2), (centerY + width / 4 + strokeWidth / 2 - strokeWidth / 2));
            this.canvas.drawArc(ringRect, 50.0f, 180.0f, false, this.strokePaint);

            canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
        } else {
            canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
        }
    }
}
