/*
 * Draws a ring icon in one colour: three arcs around most of the circle, the middle one dashed,
 * and three short ticks of alternating width in the remaining gap. onDraw renders the shape once
 * into an offscreen bitmap and afterwards only copies it. onSizeChanged recycles that bitmap, so
 * the next draw rebuilds it at the new size.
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
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;

public class AppsIconView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    /**
     * This default is overwritten by both constructors; the value must be six or eight hex digits
     * because onDraw prefixes only #.
     */
    String color = "00FF00";
    RectF rect;
    Paint fillPaint, strokePaint;
    Path path;
    DashPathEffect dashEffect;

    public AppsIconView(Context context, String color) {
        super(context);
        this.color = color;
        this.rect = new RectF();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashEffect = new DashPathEffect(new float[]{3f, 3f}, 5);
    }

    /**
     * Layout inflation calls this two-argument form, and it takes its colour from
     * Launcher.accentColor at construction time.
     */
    public AppsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = Launcher.accentColor;
        this.rect = new RectF();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashEffect = new DashPathEffect(new float[]{3f, 3f}, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewwidth = getWidth();
        int viewheight = getHeight();
        int strokeWidth = viewwidth / 30;
        int distanceBetweenCircles = viewwidth / 40;
        int centerX = viewwidth / 2;
        int centerY = viewheight / 2;
        // The radius fits the shorter side minus one stroke width. For 300 by 300 px the stroke is
        // 10 and the radius 140, and the arcs below use 137.
        int radius = viewwidth < viewheight ? centerX - strokeWidth : centerY - strokeWidth;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(1, null);
        }
        if (viewwidth != 0 && viewheight != 0) {
            if (this.bitmap == null) {
                this.bitmap = Bitmap.createBitmap(viewwidth, viewheight, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(this.bitmap);
                this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                setLayerType(1, null);
                int radius2 = radius - (strokeWidth / 3);
                strokePaint.setColor(Color.parseColor("#" + this.color));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth((float) strokeWidth);
                this.rect.set((float) (centerX - radius2), (float) (centerY - radius2),
                        (float) (centerX + radius2), (float) (centerY + radius2));
                // Angles run clockwise from 3 o'clock: solid from -60 to 30, dashed from 30 to
                // 135, solid from 135 to 270, which leaves the 270 to 300 gap for the ticks.
                this.canvas.drawArc(this.rect, -60f, 90f, false, this.strokePaint);
                this.strokePaint.setPathEffect(this.dashEffect);
                this.canvas.drawArc(this.rect, 30f, 105f, false, this.strokePaint);
                // The dash effect must be cleared here, or the third arc and the ticks would also
                // be dashed.
                this.strokePaint.setPathEffect(null);
                this.canvas.drawArc(this.rect, 135f, 135f, false, this.strokePaint);
                // The ticks use a rect inset by a third of a stroke, radius 134 in the 300 px
                // example, drawn in widths of 5, 3 and 5 px across three 10 degree steps.
                this.rect.set((float) ((centerX - radius2) + (strokeWidth / 3)), (float) ((centerY - radius2) + (strokeWidth / 3)),
                        (float) ((centerX + radius2) - (strokeWidth / 3)), (float) ((centerY + radius2) - (strokeWidth / 3)));
                this.strokePaint.setStrokeWidth((float) (strokeWidth / 2));
                this.canvas.drawArc(this.rect, 270f, 10f, false, this.strokePaint);
                this.strokePaint.setStrokeWidth((float) (strokeWidth / 3));
                this.canvas.drawArc(this.rect, 280f, 10f, false, this.strokePaint);
                this.strokePaint.setStrokeWidth((float) (strokeWidth / 2));
                this.canvas.drawArc(this.rect, 290f, 10f, false, this.strokePaint);
                canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
                return;
            }
            canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the cached bitmap makes the next onDraw rebuild it at the new size.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
