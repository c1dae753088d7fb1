/*
 * Builds and runs the launcher's home screen, and holds the shared static state that the pages,
 * dialogs and listeners read. onCreate first reads the preferences and applies the stored locale.
 * It then derives the layout units from the screen width, loads the tiles from LauncherDatabase
 * and fills the category map. Next it stacks the wallpaper, the four-page pager and two hidden
 * panels, starts the battery and media updaters, and shows at most one prompt. The music page runs
 * on one MediaPlayer: SongLoadTask fills the list once storage is granted, and playSong and
 * pausePlayback drive playback. onResume applies what other screens flagged since the last resume
 * (language, wallpaper, package changes), and onDestroy stops the updaters before releasing the
 * player.
 */
package com.teltavo.modernlauncher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltavo.modernlauncher.c.AppEntry;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.customviews.WallPaperView;
import com.teltavo.modernlauncher.dialogs.DefaultLauncherDialog;
import com.teltavo.modernlauncher.dialogs.RateDialog;
import com.teltavo.modernlauncher.dialogs.SettingsPanelBuilder;
import com.teltavo.modernlauncher.dialogs.TermsLayoutBuilder;
import com.teltavo.modernlauncher.gesture.PageGestureListener;
import com.teltavo.modernlauncher.music.HomeFragment;
import com.teltavo.modernlauncher.music.LayoutSwitcher;
import com.teltavo.modernlauncher.music.MusicFragment;
import com.teltavo.modernlauncher.music.WeatherFragment;
import com.teltavo.modernlauncher.player.SideIndexView;
import com.teltavo.modernlauncher.stubs.AnalyticsTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home screen: a pager of the launcher's pages, with the panels that the dialogs show over it.
 * Its static members are what the pages, listeners and dialogs read.
 */
public class Launcher extends FragmentActivity {
    /**
     * Opened first in onCreate; the locale, theme colour, wallpaper, prompts and the receiver all
     * read or write this one file.
     */
    public static SharedPreferences preferences;
    /**
     * Both point at the running Launcher and are set in onCreate before any page is built; a
     * recreate replaces them with the new instance.
     */
    public static Context appContext;
    public static Activity activity;
    /**
     * Screen size in pixels.
     */
    public static int displayWidth, screenHeight;
    /**
     * Layout units of the pages: 20, 30 and 20 px on a 1080 px wide screen.
     */
    public static int unit, spacing, margin;
    /**
     * The theme colour, six hex digits without '#'.
     */
    public static String accentColor;
    /**
     * The tiles read from LauncherDatabase at each onCreate; nothing here writes them back.
     */
    public static List<AppEntry> appEntries;
    public static ViewPager viewPager;
    /**
     * "activity##package" keys of the apps the launcher names, to their category.
     */
    public static Map<String, String> appCategoryMap = new HashMap<>();
    /**
     * Told by the app list's swipe detector: a left swipe goes home.
     */
    public static PageGestureListener pageGestureListener;
    /**
     * The analytics stand-in that ViewStyler.trackEvent hands events to.
     */
    public static AnalyticsTracker tracker = new AnalyticsTracker();
    /**
     * Runs BatteryTimeUpdater on the main thread, and onResume also posts RecreateTask on it;
     * onDestroy drops its callbacks.
     */
    final Handler batteryHandler = new Handler();
    /**
     * Registered in onCreate for package added and removed broadcasts, and unregistered in
     * onDestroy.
     */
    final PackageChangeReceiver packageReceiver = new PackageChangeReceiver();
    /**
     * The music page: MusicFragment builds its views, SongLoadTask fills songsList and the list.
     * Each song is a map of "title", "artist" and "path".
     */
    public static MediaPlayer mediaPlayer;
    public static ArrayList<HashMap<String, String>> songsList = new ArrayList<>();
    public static int songIndex;
    /**
     * Playback position in ms: where playSong starts the song, 0 for a new one.
     */
    public static long songPosition;
    /**
     * Set when MusicFragment builds the music page; playSong and SongLoadTask write to them, so
     * that page must be built before either runs.
     */
    public static TextView songNameLabel, singerNameLabel, noSongFoundTv, centerLabelTv, progressLabelOne, progressLabelTwo;
    public static ImageView disc, playPauseBtn, prevBtn, nextBtn;
    public static RelativeLayout songMainLayout;
    public static ListView songsListView;
    public static SideIndexView sideIndexView;
    public static SectionIndexer sectionIndexer;
    public static LinearLayout seekLayout;
    public static SeekBar seekProgressBar;
    /**
     * Created in onCreate; playSong clears it and then posts SeekBarUpdater, so only one update
     * loop runs at a time.
     */
    static Handler seekHandler;
    /**
     * Runs MediaViewRefresher from onCreate until onDestroy clears it.
     */
    final Handler mediaHandler = new Handler();
    /**
     * The selected wallpaper behind the pages.
     */
    WallPaperView wallpaperView;
    /**
     * The LANGUAGE_CODE this launcher was built in.
     */
    String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
        // The language chosen in LanguageActivity, applied at every start as its applyLanguage does.
        languageCode = preferences.getString("LANGUAGE_CODE", null);
        if (languageCode != null) {
            // The two Chinese codes map to the Locale constants; any other code is used as a plain
            // language, e.g. "fr" gives new Locale("fr").
            Locale locale = "zh-rTW".equals(languageCode) ? Locale.TRADITIONAL_CHINESE
                    : "zh-rCN".equals(languageCode) ? Locale.SIMPLIFIED_CHINESE : new Locale(languageCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Done before any view is built, so getString and the pages resolve in the chosen
            // locale.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        appContext = this;
        activity = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Integer division: on a 720 px screen, unit and margin are 13 and spacing is 20.
        unit = displayWidth / 54;
        spacing = displayWidth / 36;
        margin = displayWidth / 54;
        accentColor = preferences.getString("THEME_COLOR", "00FF00");
        // Opened, read and closed at once; appEntries keeps the tiles for the rest of this
        // instance.
        LauncherDatabase database = new LauncherDatabase(this).open();
        appEntries = database.getTiles();
        database.close();
        pageGestureListener = new PagerSwitchListener(this);
        // The candidate lists of the seeded Phone and Messaging tiles and of the calendar taps.
        mapCategory("com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts", "phone");
        mapCategory("com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms", "messaging");
        mapCategory("com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar", "calendar");

        // Children stack in add order: the wallpaper at the back, then the pager, then the two
        // panels, with the app info panel on top.
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.launcher_pager);
        // The adapter is set before setCurrentItem, which has no pages to move to without one.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // The pages keep their views in static fields: all four stay built, none is rebuilt idle.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new LauncherPageListener(this));
        // Built from the stored wallpaper number (4 when none was chosen) and the theme colour.
        wallpaperView = new WallPaperView(this, preferences.getInt(LauncherState.selectedWallpaperKey, 4), accentColor);
        root.addView(wallpaperView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.addView(viewPager);
        // Both panels start hidden; LauncherState keeps them so that the dialogs, showPrompt and
        // startFirstAvailable can fill and show them.
        LauncherState.overlayPanel = buildPanel(root, new OverlayPanelCloseListener(this));
        LauncherState.appInfoPanel = buildPanel(root, new AppInfoPanelCloseListener(this));
        setContentView(root);
        // First run of the battery and clock updater, posted so that it runs after the content
        // view is set.
        batteryHandler.post(new BatteryTimeUpdater(this));
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
        // One player for the whole instance, reused by playSong for every song and released in
        // onDestroy.
        mediaPlayer = new MediaPlayer();
        seekHandler = new Handler();
        // MusicFragment.buildTimeBar puts it between the two time labels.
        seekProgressBar = new SeekBar(this);
        seekProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        seekProgressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        mediaHandler.post(new MediaViewRefresher(this));
        ViewStyler.styleActivity(this);
        // One prompt per start: the terms until accepted, then the default-launcher prompt while
        // another home app is the default, then the rate prompt, each when its schedule is due. A
        // recreate (theme, animation, language) is not a start.
        ResolveInfo home = getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        // Defaults to true: until the terms are accepted this branch wins, and neither prompt
        // counter below is advanced.
        if (preferences.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            showPrompt(TermsLayoutBuilder.createTermsView(this, preferences, displayWidth));
        } else if (savedInstanceState == null && (home == null || !getPackageName().equals(home.activityInfo.packageName)) && ViewStyler.isPromptDue("DEFAULT_LAUNCHER_DIALOG", preferences)) {
            showPrompt(DefaultLauncherDialog.createDefaultLauncherDialog(this, preferences, displayWidth, accentColor));
        } else if (savedInstanceState == null && ViewStyler.isPromptDue("RATE_DIALOG", preferences)) {
            showPrompt(RateDialog.createRateLayout(this, preferences, displayWidth, accentColor));
        }
    }

    /**
     * Puts a prompt in the app info panel's container and shows the panel.
     */
    private void showPrompt(View prompt) {
        // Child 0 is the centred container that buildPanel creates; the previous content is
        // removed so only one prompt shows.
        RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
        layout.removeAllViews();
        layout.addView(prompt);
        LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each "activity##package" key of a '|'-joined list to one category.
     */
    static void mapCategory(String keys, String category) {
        // split takes a regex, hence the escaped bar; a key listed in two calls keeps the category
        // of the later call.
        for (String key : keys.split("\\|")) {
            appCategoryMap.put(key, category);
        }
    }

    /**
     * A hidden full-screen panel that a tap outside its content closes. Its first child is the
     * centred container that the dialogs are put in.
     */
    private RelativeLayout buildPanel(RelativeLayout root, View.OnClickListener closeListener) {
        RelativeLayout panel = new RelativeLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        panel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        panel.setBackgroundColor(Color.parseColor("#CC000000"));
        panel.setOnClickListener(closeListener);
        RelativeLayout container = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(params);
        // Clickable so that a tap on the dialog is consumed here and never reaches the panel's
        // close listener.
        container.setClickable(true);
        panel.addView(container);
        panel.setVisibility(View.GONE);
        root.addView(panel);
        return panel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A language chosen in LanguageActivity: the pages are built again in it.
        if (!TextUtils.equals(languageCode, preferences.getString("LANGUAGE_CODE", null))) {
            // Posted, so it runs after onResume returns rather than inside it.
            batteryHandler.post(new RecreateTask(this));
        }
        if (LauncherState.wallpaperChanged) {
            // Cleared first so that each change is applied once.
            LauncherState.wallpaperChanged = false;
            int wallpaper = preferences.getInt(LauncherState.selectedWallpaperKey, 4);
            wallpaperView.setWallpaper(wallpaper, accentColor);
            // the settings panel stays open behind the picker: its row names the new wallpaper
            SettingsPanelBuilder.wallpaperView.setText(getString(R.string.wallpaper) + " " + wallpaper);
        }
        // Set by UninstallClickListener and PackageChangeReceiver: the app list is rebuilt once on
        // the way back.
        if (preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            // Cleared before the rebuild, so several broadcasts during one absence still cause a
            // single rebuild.
            preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            LayoutSwitcher.refreshLayout(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The posted updaters are dropped before the player is released, so none of them reads a
        // released player.
        batteryHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(packageReceiver);
        mediaHandler.removeCallbacksAndMessages(null);
        seekHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Request code 23 asks for storage (the music buttons) and for the calendar (the calendar
     * taps), so the answer is told apart by the permission's name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission is matched to its own index in grantResults; a denied one does nothing,
        // leaving the song list empty or the calendar flag unset.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 23 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                    // Songs are only loaded once storage is granted, since the MediaStore query in
                    // SongLoadTask needs it.
                    new SongLoadTask().execute();
                } else if (Manifest.permission.READ_CALENDAR.equals(permissions[i])) {
                    preferences.edit().putBoolean(LauncherState.calendarPermGrantedKey, true).apply();
                }
            }
        }
    }

    /**
     * Plays the song at index from songPosition, shows its title and artist and keeps them under
     * TEMP_SONG_NAME and TEMP_ARTIST_NAME. The seek bar and time labels follow it from then on.
     */
    public static void playSong(int index, ArrayList<HashMap<String, String>> songs) {
        // index must lie within songs; an index out of range throws here, before the player is
        // touched.
        HashMap<String, String> song = songs.get(index);
        try {
            // reset returns the player to its idle state, which setDataSource needs when a song is
            // already loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.get("path"));
            // prepare is synchronous: the file is opened on the calling thread before seekTo and
            // start.
            mediaPlayer.prepare();
            // songPosition is a long cast to int; for a new song it is 0, so playback starts at
            // the beginning.
            mediaPlayer.seekTo((int) songPosition);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        songNameLabel.setText(song.get("title"));
        singerNameLabel.setText(song.get("artist"));
        preferences.edit().putString(LauncherState.tempSongNameKey, song.get("title"))
                .putString(LauncherState.tempArtistNameKey, song.get("artist")).apply();
        seekHandler.removeCallbacksAndMessages(null);
        seekHandler.post(new SeekBarUpdater());
    }

    /**
     * Pauses the song; SeekBarUpdater keeps its position in songPosition, where playSong resumes.
     */
    public static void pausePlayback() {
        mediaPlayer.pause();
    }

    /**
     * Loads the device's songs (music in MediaStore, by title) into songsList and the song list,
     * hooks the list and the letter index, and shows the "no song" text when there are none.
     */
    public static class SongLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            ArrayList<HashMap<String, String>> songs = new ArrayList<>();
            // Runs off the main thread; the projection order fixes the column indexes 0, 1 and 2
            // read below.
            Cursor cursor = appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
            // A null cursor leaves the list empty, which shows the no-song text.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    HashMap<String, String> song = new HashMap<>();
                    song.put("title", cursor.getString(0));
                    song.put("artist", cursor.getString(1));
                    song.put("path", cursor.getString(2));
                    songs.add(song);
                }
                cursor.close();
            }
            return songs;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> songs) {
            // Runs on the main thread, so it may touch the views; each load replaces songsList
            // rather than adding to it.
            songsList = songs;
            SongListAdapter adapter = new SongListAdapter(appContext, songs);
            // The adapter also serves as the index that the letter bar's listener reads.
            sectionIndexer = adapter;
            songsListView.setAdapter(adapter);
            songsListView.setOnItemClickListener(new SongItemClickListener(this));
            sideIndexView.setOnLetterChangedListener(new SectionScrollListener(this));
            noSongFoundTv.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Text size of the home page's battery percent: smaller for three digits.
     */
    static void updateBatteryTextSize(TextView textView, int level) {
        // For example, on a 1080 px screen this is 54 px at 100 percent and 63 px below it.
        ViewStyler.applyTextStyle(appContext, level >= 100 ? displayWidth / 20 : displayWidth / 17, textView, true);
    }

    /**
     * The pages: 0 the app list, 1 home, 2 music, 3 weather.
     */
    static class PageAdapter extends FragmentPagerAdapter {
        PageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page it has not created yet; the position
            // is passed on as each page's number.
            switch (position) {
                case 0:
                    return new LayoutSwitcher();
                case 1:
                    return HomeFragment.newInstance(position);
                case 2:
                    return MusicFragment.newInstance(position);
                case 3:
                    return WeatherFragment.newInstance(position);
                default:
                    // Never reached while getCount returns 4.
                    return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
