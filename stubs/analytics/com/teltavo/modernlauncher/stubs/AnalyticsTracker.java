/*
 * Stand-in for the app's analytics service, which is not rebuilt here: it takes an event and does
 * no more. Launcher.tracker holds it and ViewStyler.trackEvent hands it the events.
 */
package com.teltavo.modernlauncher.stubs;

public class AnalyticsTracker {
    /**
     * Takes one event, named by its category and action numbers, and drops it.
     */
    public void send(int category, int action) {
    }
}
