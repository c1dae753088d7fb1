package com.teltavo.modernlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The home page's map tile: a framed, faintly filled grid with a marker in its centre, in one
 * colour. It is drawn once into a cached bitmap; its children (the sweeping lines) draw on top.
 */
public class MapContainerView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    Paint paint;
    RectF rect;

    /**
     * color is six hex digits without '#', e.g. "00FF00".
     */
    public MapContainerView(Context context, String color) {
        super(context);
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Example: w 360 and h 180 give unit 9, a grid cell of 45 px and a marker radius of 9.
        int unit = w / 40;

        // Bitmap.createBitmap throws for a zero dimension, so nothing is drawn before layout.
        if (w != 0 && h != 0) {
            if (bitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                this.canvas = new Canvas(bitmap);
                this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                rect.set(unit / 2, unit / 2, w - unit / 2, h - unit / 2);
                // Alpha 0x33 (about 20 percent) for the fill, 0x59 (about 35 percent) for the grid.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#33" + color));
                this.canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 4);
                paint.setColor(Color.parseColor("#59" + color));
                for (int i = 1; i < 8; i++) {
                    this.canvas.drawLine(w * i / 8, unit / 2, w * i / 8, h - unit / 2, paint);
                }
                for (int i = 1; i < 4; i++) {
                    this.canvas.drawLine(unit / 2, h * i / 4, w - unit / 2, h * i / 4, paint);
                }
                paint.setStrokeWidth(unit / 3);
                paint.setColor(Color.parseColor("#" + color));
                this.canvas.drawRect(rect, paint);
                // The marker: a ring around a dot in the middle of the map.
                this.canvas.drawCircle(w / 2, h / 2, unit * 2, paint);
                paint.setStyle(Paint.Style.FILL);
                this.canvas.drawCircle(w / 2, h / 2, unit, paint);
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            }
        }
    }
}
