/*
 * Paints a decorative face for a RelativeLayout into one ARGB_4444 bitmap on the first draw at a
 * nonzero size, then copies that bitmap onto the view's canvas. The face has quarter discs in both
 * top corners with five radial ticks each, a rounded rectangle, a translucent half-disc knob on
 * the rectangle's top edge, and a black knob on its bottom edge with eleven ticks fanning above
 * it. Later draws only copy the bitmap, and onSizeChanged drops it so the next draw rebuilds it.
 * All geometry scales from the view's width and height, and one Paint and one Path are reused
 * throughout. Because of that reuse, the order of style, color and effect changes decides how each
 * shape looks.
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
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Layout whose face is painted into an off-screen bitmap on the first draw at each nonzero size.
 * Every later draw at that size only copies that bitmap.
 */
public class ClockFaceView extends RelativeLayout {

    /**
     * Used only to reach the app's assets when the cache is built.
     */
    Context context;
    /**
     * Reassigned before each arc, so the empty rectangle made in the constructor is never drawn.
     */
    RectF arcBounds;
    /**
     * paint draws every shape in the build, and its style, color, stroke width and path effect
     * change between steps, so each step inherits what the previous one left set. bitmapPaint only
     * copies the finished cache.
     */
    Paint paint, bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset before each shape so earlier segments are not drawn again.
     */
    Path path;
    /**
     * Null means the face must be built on the next draw. onDraw sets it and onSizeChanged clears
     * it, and its size is the view's size at build time.
     */
    Bitmap cacheBitmap = null;
    /**
     * Must be six hex digits (RRGGBB). It is parsed both as "#" plus the value for the opaque
     * color and as "#33" plus the value for the translucent one. Any other length or non-hex text
     * makes parseColor throw IllegalArgumentException during the first build.
     */
    String colorHex;
    /**
     * Wraps the current cacheBitmap and is used only while the face is built. Each rebuild
     * replaces it.
     */
    Canvas cacheCanvas = null;

    /**
     * Stores the color and creates the reusable paint and path. Nothing is drawn until onDraw runs
     * with a nonzero size.
     */
    public ClockFaceView(Context context, String colorHex) {
        super(context);

        this.context = context;
        this.colorHex = colorHex;

        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    /**
     * Builds the cache when it is null, then copies it at (0,0). With a cache present it skips
     * straight to the copy, so all the drawing cost falls on the first frame after each size
     * change.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        // In View's draw order the background comes before onDraw and child views after it, so the
        // copied face sits above the background and below the children.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Integer unit for the small details: dot radius blot/2, stroke width blot/5, tick trim
        // and corner radius blot*2. A 720 by 1440 view gives blot 12, dots 6, stroke 2 and corners
        // 24; that size is used in the examples below.
        int blot = width / 60;

        // Bitmap.createBitmap throws for a zero width or height, so nothing is built or copied
        // before layout gives the view a size.
        if(width == 0 || height == 0)
            return;

        // The cache is built once per size. colorHex is read only here, so a later change to it
        // never reaches the screen.
        if(cacheBitmap == null) {

            // Draw once into a cached bitmap
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // ARGB_4444 keeps 4 bits per channel. The 0x33 alpha maps exactly to level 3 (0x33 = 3
            // × 0x11), while other channel values are rounded to one of the 16 levels.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            // Starts fully transparent, so pixels the build leaves untouched show whatever lies
            // under this view after the copy.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Setup paint
            Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/digital-7.ttf");
            // The font is loaded from assets on every rebuild, and createFromAsset throws if the
            // asset is missing.
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.STROKE);
            // Integer division: 12/5 gives 2 px. Any width below 300 makes blot under 5 and the
            // width 0, which Android draws as a one-pixel hairline.
            paint.setStrokeWidth(blot / 5);
            paint.setColor(Color.parseColor("#" + colorHex));

            // Draw arc around the top-left corner
            int radius = width / 7;
            // radius is width/7 (102 at 720 wide). The bounds are centered on the corner (0,0), so
            // three quarters of the circle fall outside the bitmap.
            arcBounds = new RectF(0 - radius, 0 - radius, 0 + radius, 0 + radius);
            // Android measures angles clockwise from the positive x axis because y grows downward.
            // So 0 to 90 runs from (102,0) down to (0,102), the only quarter inside the bitmap.
            cacheCanvas.drawArc(arcBounds, 0, 90, false, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#33" + colorHex));
            // A full 360 fill, but pixels outside the bitmap are discarded, leaving a translucent
            // quarter disc over the outline.
            cacheCanvas.drawArc(arcBounds, 0, 360, false, paint);

            paint.setStyle(Paint.Style.STROKE);
            // Restores the opaque stroke. Without it the ticks would be translucent, and a filled
            // two-point path draws nothing.
            paint.setColor(Color.parseColor("#" + colorHex));

            // Ticks start on the corner arc (r1 = radius) around the corner center (cx, cy) = (0,
            // 0).
            double r1 = radius;
            double cx = 0;
            double cy = 0;
            double x, y;

            // Ticks from 15 to 75 degrees, each ending in a dot
            x = r1 * Math.cos(Math.PI * 1.0/12.0) + cx;
            y = r1 * Math.sin(Math.PI * 1.0/12.0) + cy;

            // Computed in ints, then widened: 720/5 − 12 = 132. It stays 132 for the right knob's
            // ticks later.
            double r2 = width / 5 - blot;
            path.reset();
            // The int casts truncate toward zero, so (98.5, 26.4) becomes (98, 26).
            path.moveTo((int)x, (int)y);
            path.lineTo((int)(r2 * Math.cos(Math.PI*1.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*1.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            // Dot of radius blot/2 (6 px) at the tick's outer end, (127, 34) for the 15° tick.
            cacheCanvas.drawCircle((int)(r2 * Math.cos(Math.PI*1.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*1.0/12.0) + cy), blot / 2, paint);
            // Back to stroke before the next tick path, which would otherwise be filled and draw
            // nothing.
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(Math.PI * 2.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI * 2.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(Math.PI * 2.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 2.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(r2 * Math.cos(Math.PI * 2.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 2.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(Math.PI * 3.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI * 3.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(Math.PI * 3.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 3.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(r2 * Math.cos(Math.PI * 3.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 3.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(Math.PI * 4.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI * 4.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(Math.PI * 4.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 4.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(r2 * Math.cos(Math.PI * 4.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 4.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // The last tick sits at 75°, leaving the same 15° gap before the arc's 90° end as
            // before its 0° start.
            path.reset();
            path.moveTo((int)(r1 * Math.cos(Math.PI * 5.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI * 5.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(Math.PI * 5.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 5.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(r2 * Math.cos(Math.PI * 5.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI * 5.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // Draw arc around the top-right corner
            arcBounds = new RectF(width - radius, 0 - radius, width + radius, 0 + radius);
            // From 90° to 180° is the lower-left quarter, the part inside the bitmap.
            cacheCanvas.drawArc(arcBounds, 90, 90, false, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#33" + colorHex));
            // Same translucent fill as the left corner, clipped to a quarter disc.
            cacheCanvas.drawArc(arcBounds, 0, 360, false, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#" + colorHex));

            // Ticks from 105 to 165 degrees, each ending in a dot
            path.reset();
            // Angles of 105° to 165° have negative cosines, so adding width points the ticks left
            // into the view. The 105° tick runs from (693, 98) to (685, 127).
            path.moveTo((int) (width + r1 * Math.cos(Math.PI * 7.0 / 12.0) + cx), (int) (r1 * Math.sin(Math.PI * 7.0 / 12.0) + cy));
            path.lineTo((int) (width + r2 * Math.cos(Math.PI * 7.0 / 12.0) + cx), (int) (r2 * Math.sin(Math.PI * 7.0 / 12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(width + r2 * Math.cos(Math.PI*7.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*7.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int) (width + r1 * Math.cos(Math.PI * 8.0 / 12.0) + cx), (int) (r1 * Math.sin(Math.PI * 8.0 / 12.0) + cy));
            path.lineTo((int) (width + r2 * Math.cos(Math.PI * 8.0 / 12.0) + cx), (int) (r2 * Math.sin(Math.PI * 8.0 / 12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (width + r2 * Math.cos(Math.PI * 8.0 / 12.0) + cx), (int) (r2 * Math.sin(Math.PI * 8.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int) (width + r1 * Math.cos(Math.PI * 9.0 / 12.0) + cx), (int) (r1 * Math.sin(Math.PI * 9.0 / 12.0) + cy));
            path.lineTo((int) (width + r2 * Math.cos(Math.PI * 9.0 / 12.0) + cx), (int) (r2 * Math.sin(Math.PI * 9.0 / 12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (width + r2 * Math.cos(Math.PI*9.0 /12.0) + cx), (int) (r2 * Math.sin(Math.PI * 9.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(width + r1 * Math.cos(Math.PI*10.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI*10.0/12.0) + cy));
            path.lineTo((int)(width + r2 * Math.cos(Math.PI*10.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*10.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(width + r2 * Math.cos(Math.PI*10.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*10.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // The last tick at 165° mirrors the left corner's 15° tick.
            path.reset();
            path.moveTo((int)(width + r1 * Math.cos(Math.PI*11.0/12.0) + cx), (int)(r1 * Math.sin(Math.PI*11.0/12.0) + cy));
            path.lineTo((int)(width + r2 * Math.cos(Math.PI*11.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*11.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int)(width + r2 * Math.cos(Math.PI*11.0/12.0) + cx), (int)(r2 * Math.sin(Math.PI*11.0/12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // Set up the rounded rectangle pathEffect
            CornerPathEffect cornerPathEffect = new CornerPathEffect(blot * 2);

            // Rounds each corner of the following path with radius blot*2 (24 px). The effect
            // stays on paint until it is replaced, which is why a new effect is set right after
            // the rectangle.
            paint.setPathEffect(cornerPathEffect);
            // Clears the last tick segment so it is not stroked again with rounded corners.
            path.reset();

            // Draw rounded rectangle
            path.moveTo(width/8, height/5);
            // Corners at width/8 and height/5 to width − width/8 and height/2 − height/14. At 720
            // by 1440 that is x 90 to 630 and y 288 to 618.
            path.lineTo(width - width/8, height/5);
            path.lineTo(width - width/8, height/2 - height/14);
            path.lineTo(width/8, height/2 - height/14);
            // Adds the left edge back to the starting corner.
            path.close();

            // Paint is still stroke style and opaque, so only the rounded outline is drawn.
            cacheCanvas.drawPath(path, paint);

            // Unset pathEffect
            paint.setPathEffect(new CornerPathEffect(0));

            // Draw left knob
            arcBounds = new RectF(width / 3 - width / 8, height / 5 - width / 8,
                    width / 3 + width / 8, height / 5 + width / 8);

            // The bounds are centered on the rectangle's top edge at (width/3, height/5), with
            // half-size width/8, giving (150, 198, 330, 378). Sweeping 180 from 180° passes
            // through 270°, which is up on screen, so the outline is a semicircle above that edge.
            cacheCanvas.drawArc(arcBounds, 180, 180, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#33" + colorHex));
            // With useCenter false, the fill covers the region between arc and chord. That is the
            // half disc resting on the top edge, tinted at 0x33 alpha.
            cacheCanvas.drawArc(arcBounds, 180, 180, false, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#" + colorHex));

            // Draw right knob
            cacheCanvas.drawCircle(width - width / 3, height/2 - height/14, width/8, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            // An opaque black disc drawn after the outline over the same circle, (480, 618) with
            // radius 90. It covers the inner half of the outline and the stretch of the
            // rectangle's bottom edge that runs through the knob's center.
            cacheCanvas.drawCircle(width - width / 3, height/2 - height/14, width/8, paint);

            paint.setStyle(Paint.Style.STROKE);
            // Restores the opaque stroke for the knob's ticks.
            paint.setColor(Color.parseColor("#" + colorHex));

            // Ticks around the right knob, from the knob's edge out to r2
            r1 = width/8;
            // The tick center moves to the right knob and r1 becomes its radius (90). r2 stays
            // 132, so each tick is 42 px long.
            cx = width - width / 3;
            cy = height/2 - height/14;

            path.reset();
            // The angles −k·π/12 for k = 1..11 have negative sines, so the ticks point above cy
            // and fan from −15° to −165°. The 0° and 180° directions, which lie along the
            // rectangle's bottom edge, get no tick.
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 1.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 1.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 1.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 1.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            // Same 6 px dot at each outer end.
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 1.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 1.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 2.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 2.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 2.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 2.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 2.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 2.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 3.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 3.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 3.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 3.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 3.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 3.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 4.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 4.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 4.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 4.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 4.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 4.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 5.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 5.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 5.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 5.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 5.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 5.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            // Straight up: from (480, 528) to (480, 486), with the dot at (480, 486).
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 6.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 6.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 6.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 6.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 6.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 6.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 7.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 7.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 7.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 7.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 7.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 7.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 8.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 8.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 8.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 8.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 8.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 8.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 9.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 9.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 9.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 9.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 9.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 9.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 10.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 10.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 10.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 10.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 10.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 10.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            path.reset();
            // The last tick at −165° mirrors the one at −15° across the vertical.
            path.moveTo((int)(r1 * Math.cos(-Math.PI * 11.0/12.0) + cx), (int)(r1 * Math.sin(-Math.PI * 11.0/12.0) + cy));
            path.lineTo((int)(r2 * Math.cos(-Math.PI * 11.0/12.0) + cx), (int)(r2 * Math.sin(-Math.PI * 11.0/12.0) + cy));
            cacheCanvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle((int) (r2 * Math.cos(-Math.PI * 11.0 / 12.0) + cx), (int) (r2 * Math.sin(-Math.PI * 11.0 / 12.0) + cy), blot / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // Finally draw bitmap on custom view
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            // Copies the cache unscaled at (0,0). onSizeChanged drops the cache, so the bitmap
            // always has the size the view had when it was built.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
    }

    /**
     * A new size drops the cached bitmap, so the next onDraw paints it again at that size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the reference is dropped. The rebuild takes its size from getWidth and getHeight in
        // onDraw, not from w and h here.
        cacheBitmap = null;
    }
}
