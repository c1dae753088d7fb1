/*
 * A TextClock whose only change is its two formats. TextClock picks the 12- or 24-hour one from
 * the device's time setting.
 */
package com.teltavo.modernlauncher.widgets;

import android.content.Context;
import android.widget.TextClock;

/**
 * The home page's large time text. It shows the current time and keeps it current by itself, so
 * no other code sets its text.
 */
public class ProgressView extends TextClock {
    public ProgressView(Context context) {
        super(context);
        // Hours and minutes only, so the time fits its width/3 box at the large text size.
        setFormat12Hour("hh:mm");
        setFormat24Hour("HH:mm");
    }
}
