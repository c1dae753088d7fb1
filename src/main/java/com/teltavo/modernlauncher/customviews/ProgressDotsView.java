/*
 * Draws an outlined row: a large circle at the left, a small circle after it, a line, and another
 * small circle near the right edge, all on the vertical center with a 2 px round stroke. The shape
 * is rendered once into an offscreen bitmap and drawn over whatever the image view itself draws.
 * onSizeChanged discards the bitmap so the next draw rebuilds it.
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
import android.support.v7.widget.AppCompatImageView;

public class ProgressDotsView extends AppCompatImageView {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    RectF rect;
    Paint strokePaint;
    Path path;

    public ProgressDotsView(Context context, String color) {
        super(context);
        this.color = color;
        this.rect = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewwidth = getWidth();
        int viewheight = getHeight();
        // The small circles' radius is a fourteenth of the height; the large circle fills half the
        // shorter side less half of that unit.
        int circleRadius = viewheight / 14;
        int viewcenterX = viewwidth / 2;
        int viewcenterY = viewheight / 2;
        int radiusofcircle;
        if (viewheight < viewwidth) {
            radiusofcircle = viewcenterY - (circleRadius / 2);
        } else {
            radiusofcircle = viewcenterX - (circleRadius / 2);
        }
        if (viewwidth != 0 && viewheight != 0) {
            if (bitmap == null) {
                setLayerType(1, null);
                this.bitmap = Bitmap.createBitmap(viewwidth, viewheight, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(this.bitmap);
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                this.strokePaint.setColor(Color.parseColor("#" + this.color));
                this.strokePaint.setStrokeWidth(2.0f);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setPathEffect(new CornerPathEffect(2.0f));
                // Positions chain from the left. For a 700 by 140 px view the unit is 10, and the
                // large radius is 65, centred at x 75. The first small circle is at x 170, the
                // line runs from 180 to 650, and the last small circle is at x 660, so the line
                // joins the facing edges of the two small circles.
                this.canvas.drawCircle((float) (radiusofcircle + circleRadius), (float) viewcenterY, (float) radiusofcircle, this.strokePaint);
                this.strokePaint.setStrokeWidth(2.0f);
                this.canvas.drawCircle((float) ((circleRadius * 4) + (radiusofcircle * 2)), (float) viewcenterY, (float) circleRadius, this.strokePaint);
                this.canvas.drawLine((float) ((circleRadius * 5) + (radiusofcircle * 2)), (float) viewcenterY, (float) (viewwidth - (circleRadius * 5)), (float) viewcenterY, this.strokePaint);
                this.canvas.drawCircle((float) (viewwidth - (circleRadius * 4)), (float) viewcenterY, (float) circleRadius, this.strokePaint);
                canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
                return;
            }
            canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling and clearing makes the next onDraw rebuild the bitmap at the new size.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
