/*
 * Asks for permission to read external storage when a click arrives and the grant is missing. When
 * the grant is already held, or on older platforms, the click does nothing.
 */
package com.teltavo.modernlauncher.music;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;

class AlbumClickListener implements View.OnClickListener {

    final MusicFragment book;

    AlbumClickListener(MusicFragment musicFragment) {
        book = musicFragment;

    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    public void onClick(View v) {
        // Above API 22, READ_EXTERNAL_STORAGE is granted at runtime. Below that it is granted at
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT > 22) {
            int hasStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(
                    book.context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            );
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The user's answer goes to Launcher.activity under request code 23, so any result
                // handler must match that number.
                android.support.v4.app.ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        23);
            }
        }
    }
}
