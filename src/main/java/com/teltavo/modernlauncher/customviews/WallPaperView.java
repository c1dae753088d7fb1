package com.teltavo.modernlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Draws wallpaper number 1 to 11 in one colour, each a different pattern scaled from the view's
 * width. The picture is built once into a cached bitmap; setWallpaper or a new size drops it so
 * the next draw builds the new one.
 */
public class WallPaperView extends RelativeLayout {
    int wallpaper = 4;
    /**
     * Six hex digits RRGGBB without '#'.
     */
    String color = "00FF00";
    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Path path = new Path();
    PolygonPathBuilder polygon = new PolygonPathBuilder();

    public WallPaperView(Context context, int wallpaper, String color) {
        super(context);
        this.wallpaper = wallpaper;
        this.color = color;
        setWillNotDraw(false);
    }

    /**
     * Inflated from XML it shows wallpaper 4 in the default colour until setWallpaper is called.
     */
    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setWallpaper(int wallpaper, String color) {
        this.wallpaper = wallpaper;
        this.color = color;
        cacheBitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width != 0 && height != 0) {
            if (cacheBitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawWallpaper(width, height);
            }
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
    }

    /**
     * A new size drops the cached bitmap, so the next onDraw paints it again at that size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cacheBitmap = null;
    }

    /**
     * Lines at alpha 0x80 and fills at 0x33, so the pages stay readable over the wallpaper. cell
     * is a sixth of the width (180 px on a 1080 px screen).
     */
    private void drawWallpaper(int width, int height) {
        float cell = width / 6f;
        float centerX = width / 2f;
        float centerY = height / 2f;
        float reach = (float) Math.hypot(centerX, centerY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(width / 240f);
        strokePaint.setColor(Color.parseColor("#80" + color));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#33" + color));
        switch (wallpaper) {
            case 1:
                // honeycomb of hexagons with flat tops
                float r = cell / 2;
                for (int column = 0; column * 1.5f * r <= width + r; column++) {
                    for (float y = (column % 2) * 0.866f * r; y <= height + r; y += 1.732f * r) {
                        polygon.buildPolygon(column * 1.5f * r, y, r, 6);
                        cacheCanvas.drawPath(polygon.getPath(), strokePaint);
                    }
                }
                break;
            case 2:
                // rings around the centre, the innermost filled
                cacheCanvas.drawCircle(centerX, centerY, cell / 2, fillPaint);
                for (int i = 1; i * cell / 2 < reach; i++) {
                    cacheCanvas.drawCircle(centerX, centerY, i * cell / 2, strokePaint);
                }
                break;
            case 3:
                // diagonal stripes
                for (float x = -height; x < width; x += cell / 2) {
                    cacheCanvas.drawLine(x, height, x + height, 0, strokePaint);
                }
                break;
            case 4:
                // hexagons nested around the centre, the innermost filled
                polygon.buildPolygon(centerX, centerY, cell / 2, 6);
                cacheCanvas.drawPath(polygon.getPath(), fillPaint);
                for (int i = 1; i * cell / 2 < reach * 1.2f; i++) {
                    polygon.buildPolygon(centerX, centerY, i * cell / 2, 6);
                    cacheCanvas.drawPath(polygon.getPath(), strokePaint);
                }
                break;
            case 5:
                // grid of dots
                for (float x = cell / 4; x < width; x += cell / 2) {
                    for (float y = cell / 4; y < height; y += cell / 2) {
                        cacheCanvas.drawCircle(x, y, cell / 20, strokePaint);
                    }
                }
                break;
            case 6:
                // squared paper
                for (float x = 0; x < width; x += cell / 2) {
                    cacheCanvas.drawLine(x, 0, x, height, strokePaint);
                }
                for (float y = 0; y < height; y += cell / 2) {
                    cacheCanvas.drawLine(0, y, width, y, strokePaint);
                }
                break;
            case 7:
                // waves
                for (float y = cell / 4; y < height + cell; y += cell / 2) {
                    path.reset();
                    path.moveTo(0, y);
                    for (float x = 0; x < width; x += cell) {
                        path.quadTo(x + cell / 4, y - cell / 4, x + cell / 2, y);
                        path.quadTo(x + 3 * cell / 4, y + cell / 4, x + cell, y);
                    }
                    cacheCanvas.drawPath(path, strokePaint);
                }
                break;
            case 8:
                // diamonds, every other one filled
                for (int i = 0; i * cell <= width + cell; i++) {
                    for (int j = 0; j * cell <= height + cell; j++) {
                        polygon.buildPolygon(i * cell, j * cell, cell / 2, 4);
                        cacheCanvas.drawPath(polygon.getPath(), (i + j) % 2 == 0 ? fillPaint : strokePaint);
                    }
                }
                break;
            case 9:
                // rays from the centre every 10 degrees
                for (int angle = 0; angle < 360; angle += 10) {
                    double radians = Math.toRadians(angle);
                    cacheCanvas.drawLine(centerX, centerY, centerX + reach * (float) Math.cos(radians),
                            centerY + reach * (float) Math.sin(radians), strokePaint);
                }
                break;
            case 10:
                // octagons, filled and outlined
                for (float x = cell / 2; x < width; x += cell) {
                    for (float y = cell / 2; y < height; y += cell) {
                        polygon.buildPolygon(x, y, cell * 0.45f, 8);
                        cacheCanvas.drawPath(polygon.getPath(), fillPaint);
                        cacheCanvas.drawPath(polygon.getPath(), strokePaint);
                    }
                }
                break;
            case 11:
                // triangles pointing right, alternately filled by row
                for (int j = 0; j * cell / 2 < height + cell; j++) {
                    for (float x = (j % 2) * cell / 2; x < width + cell; x += cell) {
                        polygon.buildPolygon(x, j * cell / 2, cell / 3, 3);
                        cacheCanvas.drawPath(polygon.getPath(), j % 2 == 0 ? strokePaint : fillPaint);
                    }
                }
                break;
        }
    }
}
