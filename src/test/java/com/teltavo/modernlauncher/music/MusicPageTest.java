/*
 * Robolectric tests for the music page, with the device's songs served by a ContentProvider
 * registered under MediaStore's authority and each song file given media info so ShadowMediaPlayer
 * can play it. start() sets the song count, registers the provider and media info, makes
 * AsyncTasks run inline, optionally grants storage, then builds the Launcher and moves to page 2.
 * Tests press the player buttons, the playlist and the letter index through Launcher's static
 * views and check labels, icons, toasts, stored preferences and permission requests. Main-looper
 * time is advanced in explicit steps, so playback positions are predictable to within the 50 ms of
 * an idle() call.
 */
package com.teltavo.modernlauncher.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MusicPageTest {
    /**
     * One title per letter A to Z in order, so a title's index equals its letter's place in the
     * alphabet, for example Delta at 3.
     */
    static final String[] TITLES = {"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel",
            "India", "Juliett", "Kilo", "Lima", "Mike", "November", "Oscar", "Papa", "Quebec", "Romeo", "Sierra",
            "Tango", "Uniform", "Victor", "Whiskey", "Xray", "Yankee", "Zulu"};
    /**
     * Static because Robolectric creates the provider; it must be set before the Launcher queries
     * songs.
     */
    static int songCount;

    /** The device's songs in MediaStore: title, artist "Artist of <title>", file /music/<title>.mp3. */
    public static class SongProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The rows hold three values in the order title, artist, file path;
            // MatrixCursor.addRow throws if the query's projection does not have exactly three
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the first songCount titles are returned, so start(3, …) gives Alpha, Bravo and
            // Charlie.
            for (int i = 0; i < songCount; i++) {
                cursor.addRow(new Object[]{TITLES[i], "Artist of " + TITLES[i], "/music/" + TITLES[i] + ".mp3"});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static Launcher start(int songs, boolean storageGranted) {
        songCount = songs;
        Robolectric.setupContentProvider(SongProvider.class, MediaStore.AUTHORITY);
        for (String title : TITLES) {
            // ShadowMediaPlayer needs registered info before a path can be used as a data source;
            // each file gets a 100000 ms duration and no preparation delay. All 26 are registered
            // whatever songCount is.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + title + ".mp3"), new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
        // AsyncTasks now run on the calling thread, so the song query completes inside the code
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (storageGranted) {
            // Granted before the activity is built; without it the music buttons ask for the
            // permission instead of playing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Launcher.viewPager.setCurrentItem(2, false);
        // Lets the page's posted work after the page switch run.
        idle();
        return launcher;
    }

    static void idle() {
        // Only 50 ms, so a song that just started is still below 100 ms, which several assertions
        // rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View playlistButton() {
        // The playlist button is the view placed directly after nextBtn in coverFrame.
        return MusicFragment.coverFrame.getChildAt(MusicFragment.coverFrame.indexOfChild(Launcher.nextBtn) + 1);
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static int icon(ImageView view) {
        // The resource id the drawable was made from, used to tell the play and pause icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playlistListsTheSongsAndATapPlaysOne() {
        start(3, true);
        // Play for 2 s and pause, so the later list tap must show that a newly chosen song starts
        // from 0 rather than from 2000 ms.
        Launcher.playPauseBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launcher.playPauseBtn.performClick();
        playlistButton().performClick();
        idle();
        assertEquals(View.VISIBLE, Launcher.songMainLayout.getVisibility());
        assertEquals(3, Launcher.songsListView.getCount());
        assertEquals(View.GONE, Launcher.noSongFoundTv.getVisibility());

        // Row 1 is Bravo, the second of the three songs.
        shadowOf(Launcher.songsListView).performItemClick(1);
        assertTrue(Launcher.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("/music/Bravo.mp3"), shadowOf(Launcher.mediaPlayer).getDataSource());
        idle();
        // Under 100 ms after a 50 ms idle means Bravo started from the beginning.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 100);
        assertEquals("Bravo", Launcher.songNameLabel.getText().toString());
        assertEquals("Artist of Bravo", Launcher.singerNameLabel.getText().toString());
        assertEquals(View.GONE, Launcher.songMainLayout.getVisibility());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseBtn));
        // The chosen index and title are stored in preferences.
        assertEquals(1, Launcher.preferences.getInt(LauncherState.songIndexKey, 0));
        assertEquals("Bravo", Launcher.preferences.getString(LauncherState.tempSongNameKey, null));
        // The control view is checked only after 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, MusicFragment.playerControlView.getVisibility());
        Launcher.nextBtn.performClick();
        assertEquals("Charlie", Launcher.songNameLabel.getText().toString());

        // A trip to the app list and back keeps the page as it was.
        Launcher.viewPager.setCurrentItem(0, false);
        Launcher.viewPager.setCurrentItem(2, false);
        idle();
        assertEquals("Charlie", Launcher.songNameLabel.getText().toString());
        assertEquals("Artist of Charlie", Launcher.singerNameLabel.getText().toString());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseBtn));
        Launcher.playPauseBtn.performClick();
        assertFalse(Launcher.mediaPlayer.isPlaying());
    }

    @Test
    public void playPauseResumesAndNextWrapsAndPreviousStopsAtTheFirst() {
        start(3, true);
        // Before anything has played there is no previous song, so only a toast appears.
        Launcher.prevBtn.performClick();
        assertEquals(text(R.string.no_previous_song_to_play), ShadowToast.getTextOfLatestToast());

        Launcher.playPauseBtn.performClick();
        assertTrue(Launcher.mediaPlayer.isPlaying());
        assertEquals("Alpha", Launcher.songNameLabel.getText().toString());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseBtn));
        // About 2000 ms played before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launcher.playPauseBtn.performClick();
        assertFalse(Launcher.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(Launcher.playPauseBtn));
        Launcher.playPauseBtn.performClick();
        idle();
        // After resuming and 50 ms more, the position is at least 1900, so play continues from
        // where it paused instead of restarting.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() >= 1900);

        // Two nexts from Alpha reach Charlie, which starts from the beginning.
        Launcher.nextBtn.performClick();
        Launcher.nextBtn.performClick();
        assertEquals("Charlie", Launcher.songNameLabel.getText().toString());
        idle();
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 100);
        // Next on the last song wraps to the first: Charlie to Alpha.
        Launcher.nextBtn.performClick();
        assertEquals("Alpha", Launcher.songNameLabel.getText().toString());
        // Next to Bravo, then previous back to Alpha; the -1 default proves index 0 was actually
        // stored.
        Launcher.nextBtn.performClick();
        Launcher.prevBtn.performClick();
        assertEquals("Alpha", Launcher.songNameLabel.getText().toString());
        assertEquals(0, Launcher.preferences.getInt(LauncherState.songIndexKey, -1));
    }

    @Test
    public void timeLabelsAndSeekBarFollowThePlayingSong() {
        start(3, true);
        Launcher.playPauseBtn.performClick();
        // After 5.5 s the elapsed label shows whole seconds, 00:05, and the 100000 ms duration
        // shows as 01:40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", Launcher.progressLabelOne.getText().toString());
        assertEquals("01:40", Launcher.progressLabelTwo.getText().toString());
        // The seek bar and the stored seek value both count seconds, so 5.5 s gives 5.
        assertEquals(5, Launcher.seekProgressBar.getProgress());
        assertEquals(5, Launcher.preferences.getInt(LauncherState.seekTimerKey, 0));
        // The user pauses and drags the bar to the middle: the song and then the label follow.
        Launcher.playPauseBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // fromUser is true, as for a real drag; 50 on a bar in seconds means 50 s into the song.
        shadowOf(Launcher.seekProgressBar).getOnSeekBarChangeListener().onProgressChanged(Launcher.seekProgressBar, 50, true);
        // The label follows after a delay, so 300 ms of looper time runs before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(50, Launcher.seekProgressBar.getProgress());
        assertEquals("00:50", Launcher.progressLabelOne.getText().toString());
    }

    @Test
    public void letterIndexScrollsTheListToTheFirstSongWithThatLetter() {
        start(TITLES.length, true);
        playlistButton().performClick();
        idle();
        View index = Launcher.sideIndexView;
        // The index is taken as 26 equal letter rows; for example a height of 2600 and a top of 0
        // give rows of 100, and y = 350 is the middle of row 3, letter D.
        float rowHeight = (index.getHeight() - index.getTop()) / 26f;
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, rowHeight * 3.5f, 0));
        assertEquals(View.VISIBLE, Launcher.centerLabelTv.getVisibility());
        assertEquals("D", Launcher.centerLabelTv.getText().toString());
        idle();
        // Delta is at index 3, so the list's first visible row becomes 3.
        assertEquals(3, Launcher.songsListView.getFirstVisiblePosition());
        // Lifting the finger hides the big letter again.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, rowHeight * 3.5f, 0));
        assertEquals(View.GONE, Launcher.centerLabelTv.getVisibility());
    }

    @Test
    public void withNoSongsEachButtonShowsItsMessage() {
        start(0, true);
        // Each toast is read right after its click, since only the latest one can be read.
        String[] messages = new String[3];
        View[] buttons = {Launcher.playPauseBtn, Launcher.nextBtn, Launcher.prevBtn};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            messages[i] = ShadowToast.getTextOfLatestToast();
        }
        assertEquals(text(R.string.no_song_to_play), messages[0]);
        assertEquals(text(R.string.no_song_to_play_next), messages[1]);
        assertEquals(text(R.string.no_previous_song_to_play), messages[2]);
        playlistButton().performClick();
        // With no songs, opening the playlist shows the empty message.
        assertEquals(View.VISIBLE, Launcher.noSongFoundTv.getVisibility());
    }

    @Test
    public void withoutStorageTheButtonsAskAndTheAnswerIsToldByPermissionName() {
        Launcher launcher = start(3, false);
        ShadowActivity shadow = shadowOf(launcher);
        ShadowActivity.PermissionsRequest last = null;
        // Each of these five controls must request storage permission instead of acting.
        for (View button : new View[]{Launcher.disc, Launcher.playPauseBtn, Launcher.nextBtn, Launcher.prevBtn, playlistButton()}) {
            button.performClick();
            // The old value of last is read before the assignment, so this asserts every click
            // creates a new request.
            assertNotSame(last, last = shadow.getLastRequestedPermission());
            assertEquals(23, shadow.getLastRequestedPermission().requestCode);
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        }
        // No song plays and the list stays hidden while permission is missing.
        assertFalse(Launcher.mediaPlayer.isPlaying());
        assertEquals(View.GONE, Launcher.songMainLayout.getVisibility());

        // The result is chosen by permission name, not request code: a calendar answer only sets
        // the calendar flag and does not load songs.
        launcher.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(Launcher.preferences.getBoolean(LauncherState.calendarPermGrantedKey, false));
        launcher.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Launcher.preferences.getBoolean(LauncherState.calendarPermGrantedKey, false));
        assertEquals(0, Launcher.songsListView.getCount());
        // Only a storage grant loads the songs, which the inline AsyncTask makes visible after one
        // idle.
        launcher.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(3, Launcher.songsListView.getCount());
    }
}
