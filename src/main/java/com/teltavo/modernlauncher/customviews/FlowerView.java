/*
 * Draws a circular emblem centered in the view, in one hex color. It has an outer ring with four
 * solid petals, two thin rings enclosing four half-transparent petals, broken arcs, dashed rings
 * and stacked translucent discs at the center. Everything is painted into an off-screen bitmap on
 * the first draw, and that bitmap is copied to the screen on every draw. Most radii come from one
 * term, radius minus one and a half units, so the layers stay nested at any size.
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

public class FlowerView extends RelativeLayout {
    int width;
    int height;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    /**
     * Six hex RGB digits with no '#'. The code prefixes "#" or a two-digit alpha, so any other
     * length makes Color.parseColor throw.
     */
    String color = "00FF00";
    Paint strokePaint;
    RectF arcBounds;
    Path path;
    RectF circleBounds;
    RectF petalBounds;

    public FlowerView(Context context, String color) {
        super(context);
        this.color = color;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        path = new Path();
        circleBounds = new RectF();
        petalBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These fields are refreshed on every draw but only shape the first build, since later
        // draws go straight to the copy.
        width = getWidth();
        height = getHeight();

        // unit is a thirtieth of the width. For a 300 by 300 view, unit = 10, radius = 150 - 5 =
        // 145, and the recurring term radius - (unit + unit/2) is 145 - 15 = 130.
        int unit = width / 30;
        int strokeWidth = width / 40;

        int centerX = width / 2;
        int centerY = height / 2;
        // radius uses the shorter side so the outer ring fits both dimensions, while several other
        // bounds below use width alone.
        int radius = width < height ? width / 2 - (unit / 2) : height / 2 - (unit / 2);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (bitmap == null) {
            // ARGB_8888 keeps 8 bits per channel for the overlapping translucent layers, unlike
            // the ARGB_4444 bitmaps of the other views here.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


            strokePaint.setStrokeWidth(unit / 3);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            // arc that surrounds whole element
            arcBounds.set(centerX - (radius - (unit + (unit / 2))) + (unit / 2) - unit, centerY - (radius - (unit + (unit / 2))) + (unit / 2) - unit, centerX + (radius - (unit + (unit / 2))) - (unit / 2) + unit, centerY + (radius - (unit + (unit / 2))) - (unit / 2) + unit);
            // These bounds sit 130 + 5 = 135 px from the center in the 300 px example, and the
            // ring is stroked 3 px wide.
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


            // circleBounds has radius width/2 - unit/2 (145 at width 300) on both axes, so it
            // matches radius only when width is the shorter side. petalBounds reuses the 135 px
            // ring bounds.
            circleBounds.set(centerX - (width / 2) + (unit / 2), centerY - (width / 2) + (unit / 2),
                    centerX + (width / 2) - (unit / 2), centerY + (width / 2) - (unit / 2));
            petalBounds.set(centerX - (radius - (unit + (unit / 2))) + (unit / 2) - unit, centerY - (radius - (unit + (unit / 2))) + (unit / 2) - unit,
                    centerX + (radius - (unit + (unit / 2))) - (unit / 2) + unit, centerY + (radius - (unit + (unit / 2))) - (unit / 2) + unit);

            // actual flower petals
            strokePaint.setStrokeWidth(unit / 2);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.FILL);


            // Each petal is an outer arc on circleBounds followed by an inner arc run backwards on
            // petalBounds. arcTo joins them with straight lines and close seals the shape, giving
            // a band between radii 135 and 145. Angles run clockwise from the positive x axis, so
            // this outer arc spans -20 to 20 degrees and the inner arc spans 30 back to -30.
            path.reset();
            path.arcTo(circleBounds, 340, 40);
            path.arcTo(petalBounds, 30, -60);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            // The bottom petal is 20 degrees wide outside and 40 inside, half the width of the
            // right and left petals. The petal at 260 is its twin at the top.
            path.arcTo(circleBounds, 80, 20);
            path.arcTo(petalBounds, 110, -40);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.arcTo(circleBounds, 160, 40);
            path.arcTo(petalBounds, 210, -60);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.arcTo(circleBounds, 260, 20);
            path.arcTo(petalBounds, 290, -40);
            path.close();
            this.canvas.drawPath(path, strokePaint);


            // draw thin rings inside flower petals
            strokePaint.setStrokeWidth(unit / 7);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            // Two thin rings, 130 and 125 px in the example and unit/7 wide (1 px at unit 10), sit
            // inside the solid petals' 135 px inner edge.
            arcBounds.set(centerX - (radius - (unit + (unit / 2))), centerY - (radius - (unit + (unit / 2))),
                    centerX + (radius - (unit + (unit / 2))), centerY + (radius - (unit + (unit / 2))));
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

            strokePaint.setStrokeWidth(unit / 7);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            arcBounds.set(centerX - (radius - (unit + (unit / 2))) + (unit / 2), centerY - (radius - (unit + (unit / 2))) + (unit / 2),
                    centerX + (radius - (unit + (unit / 2))) - (unit / 2), centerY + (radius - (unit + (unit / 2))) - (unit / 2));
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


            // draw another light flower petals inside the ring
            circleBounds.set(centerX - (radius - (unit + (unit / 2))) + unit * 2 - (unit / 2), centerY - (radius - (unit + (unit / 2))) + unit * 2 - (unit / 2),
                    centerX + (radius - (unit + (unit / 2))) - unit * 2 + (unit / 2), centerY + (radius - (unit + (unit / 2))) - unit * 2 + (unit / 2));
            // For the inner petals, circleBounds shrinks to radius 130 - 20 + 5 = 115 and
            // petalBounds to 125. Each petal spans 60 degrees at 115 px and 70 degrees at 125 px,
            // so it widens outward.
            petalBounds.set(centerX - (radius - (unit + (unit / 2))) + (unit / 2), centerY - (radius - (unit + (unit / 2))) + (unit / 2),
                    centerX + (radius - (unit + (unit / 2))) - (unit / 2), centerY + (radius - (unit + (unit / 2))) - (unit / 2));


            strokePaint.setStrokeWidth(unit / 2);
            // The 80 prefix is the alpha byte, 128 of 255, about half opaque.
            strokePaint.setColor(Color.parseColor("#80" + color));
            strokePaint.setStyle(Paint.Style.FILL);

            path.reset();
            // The inner petals point right, down, left and up, each centered on the same angle as
            // the solid petal outside it.
            path.arcTo(circleBounds, 330, 60);
            path.arcTo(petalBounds, 35, -70);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.arcTo(circleBounds, 60, 60);
            path.arcTo(petalBounds, 125, -70);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.arcTo(circleBounds, 150, 60);
            path.arcTo(petalBounds, 215, -70);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            path.reset();
            path.arcTo(circleBounds, 240, 60);
            path.arcTo(petalBounds, 305, -70);
            path.close();
            this.canvas.drawPath(path, strokePaint);


            // draw broken rings around center
            strokePaint.setStrokeWidth(unit / 3);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            // A broken ring of radius width/7 (42 px at width 300) runs from 10 to 320 degrees,
            // leaving a 50 degree gap.
            arcBounds.set(centerX - width / 7, centerY - width / 7, centerX + width / 7, centerY + width / 7);
            this.canvas.drawArc(arcBounds, 10, 310, false, strokePaint);


            strokePaint.setStrokeWidth(unit / 2);
            // The second broken ring sits at width/8 + unit/4 (37 + 2 = 39 px) and gets four
            // separate arcs. The first arc starts at 300 and sweeps 120, wrapping past 0 to end at
            // 60 degrees.
            arcBounds.set(centerX - width / 8 - unit / 4, centerY - width / 8 - unit / 4,
                    centerX + width / 8 + unit / 4, centerY + width / 8 + unit / 4);
            this.canvas.drawArc(arcBounds, 300, 120, false, strokePaint);
            this.canvas.drawArc(arcBounds, 170, 70, false, strokePaint);
            this.canvas.drawArc(arcBounds, 260, 20, false, strokePaint);
            this.canvas.drawArc(arcBounds, 90, 40, false, strokePaint);


            // draw translucent circles in center
            strokePaint.setStrokeWidth(unit);
            strokePaint.setStyle(Paint.Style.FILL);

            // Alpha 26 is 38 of 255, about 15%. With FILL and a 360 degree sweep, drawArc paints
            // full discs, and the inner disc is covered by all three, so it looks darkest.
            strokePaint.setColor(Color.parseColor("#26" + color));
            arcBounds.set(centerX - (unit), centerY - (unit), centerX + (unit), centerY + (unit));
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
            arcBounds.set(centerX - unit * 2, centerY - unit * 2, centerX + unit * 2, centerY + unit * 2);
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
            arcBounds.set(centerX - unit * 3, centerY - unit * 3, centerX + unit * 3, centerY + unit * 3);
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


            // draw dash line
            strokePaint.setStrokeWidth(unit / 2);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);

            // Dashes are 3 px long with 16 px gaps, shifted 5 px along the path by the phase.
            // These lengths are plain pixels and do not scale with unit.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{3, 16}, 5));
            strokePaint.setStrokeWidth(unit);
            // This ring has radius half of the 130 px term, 65 px in the example, stroked one unit
            // wide.
            arcBounds.set(centerX - (radius - (unit + (unit / 2))) / 2, centerY - (radius - (unit + (unit / 2))) / 2,
                    centerX + (radius - (unit + (unit / 2))) / 2, centerY + (radius - (unit + (unit / 2))) / 2);
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


            strokePaint.setPathEffect(null);
            // The same ring is stroked again, solid at alpha 59 (89 of 255, about 35%), which
            // fills the gaps between the dashes with a faint band.
            strokePaint.setColor(Color.parseColor("#59" + color));
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
            strokePaint.setPathEffect(new DashPathEffect(new float[]{3, 16}, 5));
            // A wider dashed ring of radius width/4 (75 px), three units thick, followed by the
            // same faint solid pass.
            strokePaint.setStrokeWidth(unit * 3);
            arcBounds.set(centerX - width / 4, centerY - width / 4, centerX + width / 4, centerY + width / 4);
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


            strokePaint.setPathEffect(null);
            strokePaint.setColor(Color.parseColor("#59" + color));
            this.canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeWidth(unit);
            // A full-color half ring one unit further out (85 px in the example) runs clockwise
            // from 50 to 230 degrees.
            arcBounds.set(centerX - width / 4 - unit, centerY - width / 4 - unit,
                    centerX + width / 4 + unit, centerY + width / 4 + unit);
            strokePaint.setColor(Color.parseColor("#" + color));
            this.canvas.drawArc(arcBounds, 50, 180, false, strokePaint);


            // The newly built bitmap is copied to the screen in the same pass, so the first frame
            // already shows the emblem.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }


}
