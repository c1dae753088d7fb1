/*
 * Draws 26 letters in equal rows in the accent color and maps a touch's y position to a row index.
 * Every down or move on a valid row updates the shared label and calls the listener, so a drag can
 * deliver the same letter many times.
 */
package com.teltavo.modernlauncher.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * The letter index beside the song list: A to Z in one column. Touching or dragging over a letter
 * shows it in the round bubble Launcher.centerLabelTv and passes it to the listener; the bubble
 * hides again on release.
 */
public class SideIndexView extends View {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until set; touches still move the label without a listener.
     */
    OnLetterChangedListener listener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideIndexView(Context context) {
        super(context);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Height of one letter row. The view is screen high below the panel's header, so only the
     * height minus its top is on screen.
     */
    int rowHeight() {
        // For example, height 1920 and top 240 give (1920 - 240) / 26 = 64; integer division drops
        // the remainder.
        return (getHeight() - getTop()) / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = rowHeight();
        // accentColor is stored without '#', which is prefixed here before parsing.
        paint.setColor(Color.parseColor("#" + Launcher.accentColor));
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is two thirds of the smaller of row height and width, for example min(64, 90) * 2 /
        // 3 = 42.
        paint.setTextSize(Math.min(rowHeight, getWidth()) * 2 / 3);
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter row above each row's bottom, for example 64 - 16 = 48
            // for row 0.
            canvas.drawText(LETTERS[i], getWidth() / 2, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The int division truncates toward zero, so y = -10 still maps to index 0 ("A"), while y
        // = -70 gives -1 and is skipped.
        int index = (int) event.getY() / rowHeight();
        // Up and cancel are checked before the range, so a release outside the column still hides
        // the label.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Launcher.centerLabelTv.setVisibility(GONE);
        } else if (index >= 0 && index < LETTERS.length) {
            Launcher.centerLabelTv.setText(LETTERS[index]);
            Launcher.centerLabelTv.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for every event, down included, keeps the gesture's later events coming
        // here.
        return true;
    }
}
