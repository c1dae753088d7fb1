/*
 * Draws two open polylines at opposite corners, in one hex color, with a filled dot capping each
 * end. The frame mirrors DigitalFrameView's top to bottom: each point drawn there at y is drawn
 * here at h - y. The first onDraw at a nonzero size renders the frame into an off-screen bitmap,
 * and every draw, including that one, copies the bitmap to the screen.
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
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public class MirroredFrameView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color;
    Context context;
    RectF rect;
    Paint paint2;
    Path path;

    public MirroredFrameView(Context context, String color) {
        super(context);
        this.context = context;
        this.color = color;
        rect = new RectF();
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // unit is a sixtieth of the width. At w = 600, unit = 10, and the stroke is 10 - 10/3 = 7
        // px.
        int unit = w / 60;

        // A zero width or height skips drawing, since Bitmap.createBitmap rejects zero dimensions.
        if (w != 0 && h != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(bitmap);
                this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                paint2.setTypeface(myTypeface);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(unit - unit / 3);
                paint2.setColor(Color.parseColor("#" + color));
                path.reset();
                // At w = 600 and h = 400, the points are (10, 44), (10, 300), (75, 320), (75, 350)
                // and (525, 390). The line goes down the left side, steps in, and crosses to near
                // the bottom right.
                path.moveTo(unit, h / 9);
                path.lineTo(unit, h - h / 4);
                path.lineTo(w / 8, h - h / 4 + unit * 2);
                path.lineTo(w / 8, h - h / 4 + h / 8);
                path.lineTo(w - w / 8, h - unit);
                this.canvas.drawPath(path, paint2);


                path.reset();
                // This is the first shape turned half a turn. At the same size it runs (590, 356),
                // (590, 100), (525, 80), (525, 50), (75, 10).
                path.moveTo(w - unit, h - h / 9);
                path.lineTo(w - unit, h / 4);
                path.lineTo(w - w / 8, h / 4 - unit * 2);
                path.lineTo(w - w / 8, h / 4 - h / 8);
                path.lineTo(w / 8, unit);
                this.canvas.drawPath(path, paint2);

                paint2.setStyle(Paint.Style.FILL);
                // Dots of radius one unit sit on the four open ends of the two polylines.
                this.canvas.drawCircle(unit, h / 9, unit, paint2);
                this.canvas.drawCircle(w - w / 8, h - unit, unit, paint2);
                this.canvas.drawCircle(w - unit, h - h / 9, unit, paint2);
                this.canvas.drawCircle(w / 8, unit, unit, paint2);
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }
}
