/*
 * Draws a translucent circular arc that starts at the 3 o'clock position and runs clockwise by the
 * given sweep, with a white filled dot at the arc's end. The shape is rendered into an offscreen
 * bitmap on the first draw with a nonzero size. Every later draw only copies that bitmap.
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

public class AngleArcView extends RelativeLayout {
    /**
     * Must be six hex digits, because onDraw prefixes #66 to give the arc a fixed alpha.
     */
    String color;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    float sweepAngle;
    RectF rect;
    Paint strokePaint;
    Path path;


    public AngleArcView(Context context, String color, float sweepAngle) {
        super(context);
        this.color = color;
        this.sweepAngle = sweepAngle;
        this.rect = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewwidth = getWidth();
        int viewheight = getHeight();
        // All sizes scale from this unit. For a 600 by 600 px view the unit is 10, the stroke is
        // 90, and the arc radius is 200 + 20 - 3 = 217 around (300, 300), with a dot radius of 70.
        int circleRadius = viewwidth / 60;

        if (viewwidth != 0 && viewheight != 0) {
            // Nothing here clears the bitmap, so later size changes keep showing the first
            // rendering.
            if (this.bitmap == null) {
                setLayerType(1, null);
                this.bitmap = Bitmap.createBitmap(viewwidth, viewheight, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(this.bitmap);
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(circleRadius * 9);
                strokePaint.setColor(Color.parseColor("#66" + this.color));
                int radiusofcircle = (viewwidth / 3) + (circleRadius * 2) - circleRadius / 3;
                int viewcenterX = viewwidth / 2;
                int viewcenterY = viewheight / 2;
                this.rect = new RectF((float) (viewcenterX - radiusofcircle), (float) (viewcenterY - radiusofcircle),
                        (float) (viewcenterX + radiusofcircle), (float) (viewcenterY + radiusofcircle));
                this.canvas.drawArc(this.rect, 0f, this.sweepAngle, false, this.strokePaint);
                strokePaint.setColor(Color.WHITE);
                // degrees to radians
                double angle = sweepAngle * 0.017453292519943295;
                // The dot sits where the arc ends. In the 600 px example with a sweep of 90 it
                // lands at (300, 517), straight below the center, because screen y grows downward.
                double x = viewcenterX + radiusofcircle * Math.cos(angle);
                double y = viewcenterY + radiusofcircle * Math.sin(angle);
                strokePaint.setStyle(Paint.Style.FILL);
                // Coordinates are truncated to whole pixels before drawing.
                this.canvas.drawCircle((float) ((int) x), (float) ((int) y), (float) (circleRadius * 7), this.strokePaint);
                canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
                return;
            }
            canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
        }
    }

}
