/*
 * Draws a fixed line-art pattern of panels, connector lines, dots and rings in one color given as
 * a hex string: lines and dots at full opacity, fills translucent. Coordinates are built from
 * fractions of the view's width and height and from a unit d, one sixtieth of the width. The first
 * onDraw at a given size paints every shape once into an off-screen bitmap, using one shared Paint
 * and one shared Path that each section reconfigures in turn. Each later onDraw only copies that
 * bitmap. onSizeChanged discards the bitmap, so the next draw repaints at the new size.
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
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds one accent color plus the drawing objects that every cache rebuild reuses.
 */
public class ColoredPatternView extends RelativeLayout {
    /**
     * Hex digits without the leading '#'. It must be exactly six digits (RRGGBB), because fills
     * prefix it with "#33". Color.parseColor throws IllegalArgumentException for a string it
     * cannot read, and that exception would surface from onDraw.
     */
    String colorHex;
    Context context;
    /**
     * This one Paint draws every stroke and every fill on the cache canvas. Its style, color,
     * width and path effect carry over from one section to the next, so each section sets what it
     * needs before drawing.
     */
    Paint strokePaint;
    Paint fillPaint;
    /**
     * Reused for nearly every shape. Most sections call reset before building, but the base
     * rectangle adds contours without a reset, which is why onSizeChanged resets it as well.
     */
    Path path, extraPath;
    /**
     * Null means the pattern must be painted again. onDraw fills it at the current size and
     * onSizeChanged clears it.
     */
    Bitmap cacheBitmap = null;
    /**
     * Draws into cacheBitmap and is replaced together with it.
     */
    Canvas cacheCanvas = null;
    /**
     * Anti-aliased paint used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounding square for the right-edge semicircle. The empty rectangle made in the constructor
     * is replaced during each rebuild.
     */
    RectF arcBounds;

    /**
     * Stores the color and creates the paints and paths once. Nothing is drawn until the view has
     * a nonzero size and onDraw runs.
     */
    public ColoredPatternView(Context context, String colorHex) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Unit length for the whole pattern, found by integer division. A 1080-pixel-wide view
        // gives d = 18. Any width under 60 gives d = 0, which collapses the d-based offsets, gives
        // every dot radius 0 and makes every stroke width 0, drawn as a hairline.
        int d = width / 60;
        // A zero width or height draws nothing and leaves the cache unbuilt. The first draw after
        // layout assigns a real size then creates it.
        if (width != 0 && height != 0) {
            // the pattern is drawn once per size into a cached bitmap and reused afterwards
            if (cacheBitmap == null) {
                // Switches the view to a software layer, so it is rendered into a software bitmap
                // instead of through hardware acceleration. This runs on every rebuild.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // ARGB_4444 stores 2 bytes per pixel, 4 bits per channel, so a 1080 by 1920 cache
                // takes about 4.1 MB.
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);
                // Clears every pixel to fully transparent, so areas the pattern leaves empty show
                // whatever lies behind the view.
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                //base rectangle stroke
                strokePaint.setStyle(Paint.Style.STROKE);
                // Width, style, color and effect are all set at the start of a rebuild, so values
                // left from the previous build do not carry in. d/5 truncates: d = 18 gives a
                // 3-pixel outline.
                strokePaint.setStrokeWidth(d/5);
                // Full-opacity accent color. The "#33" variant used for fills is the same color
                // with alpha 0x33, that is 51 of 255.
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Rounds the rectangle's corners with radius 2d, which is 36 pixels when d = 18.
                strokePaint.setPathEffect(new CornerPathEffect(d * 2f));
                // With width 1080 (d = 18) the rectangle spans x 270 to 810 and y 3 to 72. d/6
                // truncates, so the top edge sits at 0 whenever d is under 6.
                path.moveTo(width/4,d/6);
                path.lineTo(width-width/4,d/6);
                path.lineTo(width-width/4,4*d);
                path.lineTo(width/4,4*d);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                //base rectangle fill
                strokePaint.setStyle(Paint.Style.FILL);
                // The fill is drawn after the outline with the same corner effect, so the
                // translucent tint also covers the inner half of the stroke.
                strokePaint.setColor(Color.parseColor("#33" + colorHex));
                // path is not reset here, so the same rectangle is appended as a second contour.
                // Both contours run the same direction, so under the default winding fill they
                // cover the same area as one.
                path.moveTo(width/4,d/6);
                path.lineTo(width-width/4,d/6);
                path.lineTo(width-width/4,4*d);
                path.lineTo(width/4,4*d);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                //top row shape stroke
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Corner rounding is switched off so the badge edges meet at sharp angles.
                strokePaint.setPathEffect(new CornerPathEffect(0f));
                path.reset();
                // Starts on the base rectangle's left side, runs to the left edge and slants down
                // to (width/6, height/8). It then traces a badge around the row at height/8. For
                // 1080 by 1920 the badge spans x 396 to 684 and y 204 to 276.
                path.moveTo(width/4,2*d);
                path.lineTo(0,2*d);
                path.lineTo(width/6,height/8);
                path.lineTo(width/3+2*d,height/8);
                path.lineTo(width/3+2*d,height/8-d/2);
                path.lineTo(width/3+4*d,height/8-2*d);
                path.lineTo(width-width/3-4*d,height/8-2*d);
                path.lineTo(width-width/3-2*d,height/8-d/2);
                path.lineTo(width-width/3-2*d,height/8);
                path.lineTo(width-width/3-2*d,height/8+d/2);
                path.lineTo(width-width/3-4*d,height/8+2*d);
                path.lineTo(width/3+4*d,height/8+2*d);
                path.lineTo(width/3+2*d,height/8+d/2);
                path.lineTo(width/3+2*d,height/8);
                cacheCanvas.drawPath(path, strokePaint);

                //top row shape fill
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#33" + colorHex));
                path.reset();
                // Repeats only the badge part of the outline, without the leader line, so the
                // translucent fill covers just the badge. The open end closes implicitly when the
                // path is filled.
                path.moveTo(width/3+2*d,height/8);
                path.lineTo(width/3+2*d,height/8-d/2);
                path.lineTo(width/3+4*d,height/8-2*d);
                path.lineTo(width-width/3-4*d,height/8-2*d);
                path.lineTo(width-width/3-2*d,height/8-d/2);
                path.lineTo(width-width/3-2*d,height/8);
                path.lineTo(width-width/3-2*d,height/8+d/2);
                path.lineTo(width-width/3-4*d,height/8+2*d);
                path.lineTo(width/3+4*d,height/8+2*d);
                path.lineTo(width/3+2*d,height/8+d/2);
                path.lineTo(width/3+2*d,height/8);
                cacheCanvas.drawPath(path, strokePaint);

                //main lines
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Thicker d/2 strokes mark the two top-corner diagonals, each reaching 2d along
                // both edges.
                strokePaint.setStrokeWidth(d/2);
                path.reset();
                path.moveTo(0,2*d);
                path.lineTo(2*d,0);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(width,2*d);
                path.lineTo(width-2*d,0);
                cacheCanvas.drawPath(path, strokePaint);

                // Right-hand leader mirroring the one drawn with the badge outline. It ends at the
                // badge's right edge.
                strokePaint.setStrokeWidth(d/4);
                path.reset();
                path.moveTo(width-width/4,2*d);
                path.lineTo(width,2*d);
                path.lineTo(width-width/6,height/8);
                path.lineTo(width-width/3-2*d,height/8);
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStrokeWidth(d/2);
                path.reset();
                // A short thick segment, then a thin run, goes from the left leader's lower end
                // down to (width/3 - 2d, height/4), the top-left of the central panel. The next
                // pair mirrors this on the right side.
                path.moveTo(width/6,height/8);
                path.lineTo(width/6-d,height/7);
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStrokeWidth(d/4);
                path.reset();
                path.moveTo(width/6-d,height/7);
                path.lineTo(width/3-2*d,height/4);
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStrokeWidth(d/2);
                path.reset();
                path.moveTo(width-width/6,height/8);
                path.lineTo(width-width/6+d,height/7);
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStrokeWidth(d/4);
                path.reset();
                path.moveTo(width-width/6+d,height/7);
                path.lineTo(width-width/3+2*d,height/4);
                cacheCanvas.drawPath(path,strokePaint);

                // Radius-d rounding applies to every stroke from here until the effect is set back
                // to 0.
                strokePaint.setPathEffect(new CornerPathEffect(d));
                path.reset();
                // Closed central-panel outline from y = height/4 - 2d to height/3 + height/24,
                // between x = width/3 - 2d and width - width/3 + 2d. On the left it steps d
                // outward between height/4 + d and height/3 + d.
                path.moveTo(width/3-2*d,height/4);
                path.lineTo(width/3-2*d,height/4+d);
                path.lineTo(width/3-3*d,height/4+2*d);
                path.lineTo(width/3-3*d,height/3);
                path.lineTo(width/3-2*d,height/3+d);
                path.lineTo(width/3-2*d,height/3+height/24);
                path.lineTo(width-width/3+2*d,height/3+height/24);
                path.lineTo(width-width/3+2*d,height/4-2*d);
                path.lineTo(width/3-2*d,height/4-2*d);
                path.close();
                cacheCanvas.drawPath(path,strokePaint);

                // The next three paths retrace corners of the panel at width d/2, giving thicker
                // brackets over the thin outline.
                strokePaint.setStrokeWidth(d/2);
                path.reset();
                path.moveTo(width/3-2*d,height/4);
                path.lineTo(width/3-2*d,height/4-2*d);
                path.lineTo(width/2,height/4-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3-d,height/3+height/24);
                path.lineTo(width-width/3+2*d,height/3+height/24);
                path.lineTo(width-width/3+2*d,height/3+height/24-3*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3+2*d,height/4+d);
                path.lineTo(width-width/3+2*d,height/4-2*d);
                path.lineTo(width-width/3-d,height/4-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                // Every stroke after this uses width d/4, because the width is not changed again
                // during the build.
                strokePaint.setStrokeWidth(d/4);
                path.reset();
                // Inner line following the panel's lower-left edge. It starts at the dot drawn
                // later at (width/3 - 2d, height/4 + 4d) and ends at the dot at (width - width/3 -
                // d/2, height/3 + height/24 - d).
                path.moveTo(width/3-2*d,height/4+4*d);
                path.lineTo(width/3-2*d,height/3);
                path.lineTo(width/3-d,height/3+d);
                path.lineTo(width/3-d,height/3+height/24-d);
                path.lineTo(width-width/3-d/2,height/3+height/24-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3-d/2,height/3+height/24-d);
                path.lineTo(width/3-d,height/3+height/24-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Inner top-right bracket between the dots at (width - width/3 + d, height/4 + 3d)
                // and (width - width/3 - 2d, height/4 - d). The following path traces the same
                // points in reverse order.
                path.moveTo(width-width/3+d,height/4+3*d);
                path.lineTo(width-width/3+d,height/4-d);
                path.lineTo(width-width/3-2*d,height/4-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3-2*d,height/4-d);
                path.lineTo(width-width/3+d,height/4-d);
                path.lineTo(width-width/3+d,height/4+3*d);
                cacheCanvas.drawPath(path,strokePaint);

                // A six-sided plate inside the panel, outlined with sharp corners and then filled
                // translucently from the same points.
                strokePaint.setPathEffect(new CornerPathEffect(0));
                path.reset();
                path.moveTo(width-width/3-4*d,height/4-d);
                path.lineTo(width-width/3-4*d,height/4+d);
                path.lineTo(width-width/3-6*d,height/4+3*d);
                path.lineTo(width/3,height/4+3*d);
                path.lineTo(width/3,height/4+d);
                path.lineTo(width/3+d,height/4-d);
                path.close();
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#33" + colorHex));
                strokePaint.setPathEffect(new CornerPathEffect(0));
                path.reset();
                path.moveTo(width-width/3-4*d,height/4-d);
                path.lineTo(width-width/3-4*d,height/4+d);
                path.lineTo(width-width/3-6*d,height/4+3*d);
                path.lineTo(width/3,height/4+3*d);
                path.lineTo(width/3,height/4+d);
                path.lineTo(width/3+d,height/4-d);
                path.close();
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Nine ticks, with i running from 2 to 10, stacked d apart starting at height/4 +
                // 2d. Each rises by a fixed 2 pixels across a width of d. d*5/2 and d*7/2 give x
                // offsets of 45 and 63 right of width - width/3 when d = 18.
                for (int i = 2,j=0; j <= 8; j++,i++) {
                    path.reset();
                    path.moveTo(width-width/3+d*5/2,height/4+d*i);
                    path.lineTo(width-width/3+d*7/2,height/4+d*i-2);
                    cacheCanvas.drawPath(path,strokePaint);
                }
                // Filled dots of radius d/2 in the full color. Many sit at ends of connector lines
                // drawn before or after them. The row at height/8 is spread symmetrically about
                // width/2 inside the top badge.
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(width/3-2*d,height/4+4*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-d/2,height/3+height/24-d,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3+d,height/4+3*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-2*d,height/4-d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2+2*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2+4*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2+6*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2-2*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2-4*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2-6*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/2-4*d,height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+d,2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/4-d,2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+d,height/2-2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+8*d,height/2-2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+10*d,height/2-2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+10*d,height/2+d+height/16+3*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/4+8*d,height/2+d+height/16+3*d,d/2,strokePaint);
                cacheCanvas.drawCircle(5*d,height*2/3+2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(5*d,height*2/3+height/12,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-d,height*2/3+height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-3*d,height*2/3+height/8,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-3*d,height*2/3+height/8-6*d-height/16,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3-d,height*2/3+height/8-6*d-height/16,d/2,strokePaint);
                cacheCanvas.drawCircle(width-width/3+7*d,height*2/3+height/8-6*d-height/16,d/2,strokePaint);
                cacheCanvas.drawCircle(7*d,height*2/3+3*d,d/2,strokePaint);
                cacheCanvas.drawCircle(7*d,height*2/3+height/12-d,d/2,strokePaint);
                cacheCanvas.drawCircle(7*d,height*2/3+height/12-d+height/30,d/2,strokePaint);
                cacheCanvas.drawCircle(width/5+d,height*2/3+height/12-d+height/15-2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(7*d,height*2/3+3*d-height/30,d/2,strokePaint);
                cacheCanvas.drawCircle(width/5+d,height*2/3+3*d-height/15-2*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/5+2*d,height*2/3+height/12-d+height/15,d/2,strokePaint);
                cacheCanvas.drawCircle(width/5+2*d,height*2/3+3*d-height/15,d/2,strokePaint);
                cacheCanvas.drawCircle(width/6-d,height*2/3+height/12-d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/6-d,height*2/3+height/12-d+height/30,d/2,strokePaint);
                cacheCanvas.drawCircle(width/6-d,height*2/3+3*d,d/2,strokePaint);
                cacheCanvas.drawCircle(width/6-d,height*2/3+3*d-height/30,d/2,strokePaint);

                strokePaint.setStyle(Paint.Style.STROKE);
                // Two concentric rings centered at (width/7, height/3 + height/25), with radii
                // width/9 and width/14. For 1080 by 1920 the center is (154, 716) and the radii
                // are 120 and 77.
                cacheCanvas.drawCircle(width/7,height/3+height/25,width/9,strokePaint);
                cacheCanvas.drawCircle(width/7,height/3+height/25,width/14,strokePaint);

                path.reset();
                // Starts on the outer ring at angle 3π/4, which is its lower-left point because y
                // grows downward. For 1080 by 1920: x = 154 - 84.85, truncated to 69, and y = 716
                // + 84.85, truncated to 800.
                path.moveTo((int)(Math.cos(3*Math.PI/4)*(width/9)+(width/7)),(int)((width/9)*Math.sin(3*Math.PI/4)+(height/3+height/25)));
                // The leader drops down the left edge, then runs right to end at the dot at
                // (width/4 + d, height/2 - 2d).
                path.lineTo(d,height/2-height/20);
                path.lineTo(d,height/2-d);
                path.lineTo(3*d,height/2+d);
                path.lineTo(width/4,height/2+d);
                path.lineTo(width/4+d,height/2-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Bar from width/4 + 2d to width/4 + 7d at height/2 + d, rising to the dot at
                // (width/4 + 8d, height/2 - 2d). The next three paths add slanted ticks along it.
                path.moveTo(width/4+2*d,height/2+d);
                path.lineTo(width/4+7*d,height/2+d);
                path.lineTo(width/4+8*d,height/2-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/4+d*7/2,height/2+d);
                path.lineTo(width/4+d*9/2,height/2-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/4+5*d,height/2+d);
                path.lineTo(width/4+6*d,height/2-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/4+2*d,height/2+d);
                path.lineTo(width/4+3*d,height/2-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Bracket from the dot at width/4 + 10d out to x = width/2 and back to the dot
                // below it, spanning height/16 + 6d vertically.
                path.moveTo(width/4+10*d,height/2-2*d);
                path.lineTo(width/4+13*d,height/2-2*d);
                path.lineTo(width/2,height/2+d);
                path.lineTo(width/2,height/2+d+height/16);
                path.lineTo(width/4+13*d,height/2+d+height/16+3*d);
                path.lineTo(width/4+10*d,height/2+d+height/16+3*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Returns from the lower dot at width/4 + 8d, leftward and down the left edge, to
                // the dot at (5d, height*2/3 + 2d). height*2/3 multiplies before it divides,
                // giving 1280 for height 1920.
                path.moveTo(width/4+8*d,height/2+d+height/16+3*d);
                path.lineTo(width/4+7*d,height/2+height/16+d);
                path.lineTo(3*d,height/2+height/16+d);
                path.lineTo(d,height/2+height/16+3*d);
                path.lineTo(d,height*2/3);
                path.lineTo(5*d,height*2/3+2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // This and the next two paths are short verticals joining pairs of dots in the
                // lower-left cluster.
                path.moveTo(7*d,height*2/3+3*d);
                path.lineTo(7*d,height*2/3+height/12-d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/6-d,height*2/3+height/12-d);
                path.lineTo(width/6-d,height*2/3+height/12-d+height/30);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/6-d,height*2/3+3*d);
                path.lineTo(width/6-d,height*2/3+3*d-height/30);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Links the dot at (7d, height*2/3 + height/12 - d + height/30) down and right to
                // the dot at width/5 + d.
                path.moveTo(7*d,height*2/3+height/12-d+height/30);
                path.lineTo(7*d,height*2/3+height/12-d+height/15);
                path.lineTo(width/5,height*2/3+height/12-d+height/15);
                path.lineTo(width/5+d,height*2/3+height/12-d+height/15-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                // Bracket with corners rounded to 2d, running from x = width/5 + 2d to width/2 and
                // joining the two dots at width/5 + 2d. The next path traces the same points in
                // reverse order.
                strokePaint.setPathEffect(new CornerPathEffect(d * 2f));
                path.reset();
                path.moveTo(width/5+2*d,height*2/3+height/12-d+height/15);
                path.lineTo(width/2,height*2/3+height/12-d+height/15);
                path.lineTo(width/2,height*2/3+3*d-height/15);
                path.lineTo(width/5+2*d,height*2/3+3*d-height/15);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width/5+2*d,height*2/3+3*d-height/15);
                path.lineTo(width/2,height*2/3+3*d-height/15);
                path.lineTo(width/2,height*2/3+height/12-d+height/15);
                path.lineTo(width/5+2*d,height*2/3+height/12-d+height/15);
                cacheCanvas.drawPath(path,strokePaint);

                // With sharp corners again, this links the dot at (7d, height*2/3 + 3d -
                // height/30) up and right to the dot at width/5 + d.
                strokePaint.setPathEffect(new CornerPathEffect(0));
                path.reset();
                path.moveTo(7*d,height*2/3+3*d-height/30);
                path.lineTo(7*d,height*2/3+3*d-height/15);
                path.lineTo(width/5,height*2/3+3*d-height/15);
                path.lineTo(width/5+d,height*2/3+3*d-height/15-2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Lower-left leader from the dot at (5d, height*2/3 + height/12) down the left
                // edge to the bottom bar's left end at x = width/3 + width/14.
                path.moveTo(5*d,height*2/3+height/12);
                path.lineTo(d,height*2/3+height/12+2*d);
                path.lineTo(d,height*2/3+height/5-2*d);
                path.lineTo(3*d,height*2/3+height/5-2*d);
                path.lineTo(4*d,height*2/3+height/5);
                path.lineTo(width/7,height*2/3+height/5);
                path.lineTo(width/7+d,height*2/3+height/5+2*d);
                path.lineTo(width/3+width/14,height*2/3+height/5+2*d);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Mirror route from the bottom bar's right end up the right edge, ending at the
                // dot at (width - width/3 - d, height*2/3 + height/8).
                path.moveTo(width-width/3-width/14,height*2/3+height/5+2*d);
                path.lineTo(width-width/7-d,height*2/3+height/5+2*d);
                path.lineTo(width-width/7,height*2/3+height/5);
                path.lineTo(width-4*d,height*2/3+height/5);
                path.lineTo(width-3*d,height*2/3+height/5-2*d);
                path.lineTo(width-d,height*2/3+height/5-2*d);
                path.lineTo(width-d,height*2/3+height/8);
                path.lineTo(width-3*d,height*2/3+height/8-2*d);
                path.lineTo(width-width/3,height*2/3+height/8-2*d);
                path.lineTo(width-width/3-d,height*2/3+height/8);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Six-sided bracket from the dot at width - width/3 - 3d up to the dot above it,
                // bulging left to width - width/3 - 8d.
                path.moveTo(width-width/3-3*d,height*2/3+height/8);
                path.lineTo(width-width/3-6*d,height*2/3+height/8);
                path.lineTo(width-width/3-8*d,height*2/3+height/8-3*d);
                path.lineTo(width-width/3-8*d,height*2/3+height/8-3*d-height/16);
                path.lineTo(width-width/3-6*d,height*2/3+height/8-6*d-height/16);
                path.lineTo(width-width/3-3*d,height*2/3+height/8-6*d-height/16);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Run from the dot at width - width/3 - d to x = width - width/3 + 5d. The next
                // three paths add slanted ticks along it.
                path.moveTo(width-width/3-d,height*2/3+height/8-6*d-height/16);
                path.lineTo(width-width/3,height*2/3+height/8-3*d-height/16);
                path.lineTo(width-width/3+5*d,height*2/3+height/8-3*d-height/16);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3+5*d,height*2/3+height/8-3*d-height/16);
                path.lineTo(width-width/3+4*d,height*2/3+height/8-5*d-height/16);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3+d*7/2,height*2/3+height/8-3*d-height/16);
                path.lineTo(width-width/3+d*5/2,height*2/3+height/8-5*d-height/16);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width-width/3+2*d,height*2/3+height/8-3*d-height/16);
                path.lineTo(width-width/3+d,height*2/3+height/8-5*d-height/16);
                cacheCanvas.drawPath(path,strokePaint);

                path.reset();
                // Route from the dot at width - width/3 + 7d to the right edge, up that edge, then
                // diagonally up-left. The final y mixes width/3/2 into a height-based value. For
                // 1080 by 1920 the diagonal runs from (972, 1164) to (792, 1020).
                path.moveTo(width-width/3+7*d,height*2/3+height/8-6*d-height/16);
                path.lineTo(width-width/3+8*d,height*2/3+height/8-height/16-3*d);
                path.lineTo(width-3*d,height*2/3+height/8-height/16-3*d);
                path.lineTo(width-d,height*2/3+height/8-height/16-5*d);
                path.lineTo(width-d,height/2+height/8);
                path.lineTo(width-3*d,height/2+height/8-2*d);
                path.lineTo(width-6*d,height/2+height/8-2*d);
                path.lineTo(width-width/3/2-6*d,height/2-height/16+width/3/2);
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setPathEffect(new CornerPathEffect(d * 2f));
                path.reset();
                // Bottom bar with corners rounded to 2d, stroked here and then filled
                // translucently. For 1080 by 1920 it spans x 437 to 643 and y 1664 to 1736.
                path.moveTo(width/3+width/14,height*2/3+height/5);
                path.lineTo(width-width/3-width/14,height*2/3+height/5);
                path.lineTo(width-width/3-width/14,height*2/3+height/5+4*d);
                path.lineTo(width/3+width/14,height*2/3+height/5+4*d);
                path.close();
                cacheCanvas.drawPath(path,strokePaint);

                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#33" + colorHex));
                strokePaint.setPathEffect(new CornerPathEffect(d * 2f));
                path.reset();
                path.moveTo(width/3+width/14,height*2/3+height/5);
                path.lineTo(width-width/3-width/14,height*2/3+height/5);
                path.lineTo(width-width/3-width/14,height*2/3+height/5+4*d);
                path.lineTo(width/3+width/14,height*2/3+height/5+4*d);
                path.close();
                cacheCanvas.drawPath(path,strokePaint);

                //semicircle on the right edge
                int h = width/8;
                // The bounds are a square of side width/4 centered on the right edge at height/4,
                // which is (945, 345, 1215, 615) for 1080 by 1920. Starting at 90 degrees and
                // sweeping 180 clockwise covers the bottom, left and top, the half that falls
                // inside the bitmap. With FILL and useCenter false, the chord through the center
                // closes the shape into a translucent half disc.
                arcBounds = new RectF(width-h, height/4-h, width+h, height/4+h);
                cacheCanvas.drawArc(arcBounds, 90, 180, false, strokePaint);

                // outline of the semicircle
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                strokePaint.setPathEffect(new CornerPathEffect(d*0));
                arcBounds = new RectF(width-h, height/4-h, width+h, height/4+h);
                // With STROKE and useCenter false, only the curved side is outlined, in the full
                // color at width d/4, and the chord stays unstroked.
                cacheCanvas.drawArc(arcBounds, 90, 180, false, strokePaint);
            }
            // After a build, each frame at that size only copies the cached bitmap at the view's
            // origin.
            canvas.drawBitmap(cacheBitmap,0,0,bitmapPaint);
        }
    }

    /**
     * A new size drops the cached bitmap, so the next onDraw paints it again at that size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cacheBitmap = null;
        // A rebuild's first shape is added without resetting path. This reset clears the
        // bottom-bar contour left by the previous build, which would otherwise be stroked again
        // along with the base rectangle.
        path.reset();
    }
}
