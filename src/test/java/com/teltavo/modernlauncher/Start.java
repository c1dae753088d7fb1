/*
 * Drives the launcher through a fixed sequence and saves a screenshot after each step. It fakes an
 * 80% battery, starts Launcher through its full lifecycle and snapshots it. It then closes the
 * first-start prompt, walks every ViewPager page, and finally starts each listed screen on its
 * own. Native graphics mode makes draw() produce real pixels, so the PNGs show the actual layout.
 * Each screenshot first drains the main looper, so posted work and layout finish before drawing.
 */
package com.teltavo.modernlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.teltavo.modernlauncher.bindappactivity.BindAppActivity;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.modernlauncher.otheractivity.BackGroundWallpaper;
import com.teltavo.modernlauncher.otheractivity.LanguageActivity;
import com.teltavo.modernlauncher.weatheractivity.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the launcher in its host here, Robolectric, as Android would, and writes a PNG of its first
 * screen, of each of its pages and of its other screens to target/screens/. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // The device's battery, which the home page shows.
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        write(launcher, "start");
        // A tap beside the first start's prompt closes it.
        LauncherState.appInfoPanel.performClick();
        for (int page = 0; page < Launcher.viewPager.getAdapter().getCount(); page++) {
            // false skips the scroll animation, so the page is in place when drawn.
            Launcher.viewPager.setCurrentItem(page, false);
            write(launcher, "page" + page);
        }
        for (Class<? extends Activity> screen : Arrays.asList(BackGroundWallpaper.class, LanguageActivity.class,
                HiddenAppsActivity.class, WeatherActivity.class, BindAppActivity.class)) {
            // Each screen is built by Robolectric directly, not started by an intent from the
            // launcher.
            write(Robolectric.buildActivity(screen).setup().get(), screen.getSimpleName());
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out size, for example 1080x1920 in this configuration.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Leaves an existing directory as it is; a file with the same name is overwritten on each
        // run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
