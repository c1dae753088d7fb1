/*
 * Builds a closed regular polygon in one reusable Path, placing n vertices evenly on a circle,
 * with the first vertex at angle zero, to the right of the center.
 */
package com.teltavo.modernlauncher.customviews;

import android.graphics.Path;

public class PolygonPathBuilder {
    private Path path;

    public PolygonPathBuilder() {
        path = new Path();
    }

    public void buildPolygon(float centerX, float centerY, float radius, int n) {
        double angle = 2 * Math.PI / (double) n;
        path.reset();
        path.moveTo((float) (centerX + radius * Math.cos(0)), (float) (centerY + radius * Math.sin(0)));
        for (int i = 1; i < n; ++i) {
            float ptX = (float) (centerX + radius * Math.cos(i * angle));
            float ptY = (float) (centerY + radius * Math.sin(i * angle));
            path.lineTo(ptX, ptY);
        }
        path.close();
    }

    public Path getPath() {
        // Returns the same instance every time, so a later buildPolygon call changes a path
        // already handed out.
        return path;
    }
}
