/*
 * Builds the launcher's music page as one RelativeLayout whose children sit at absolute x and y
 * positions, and wires its buttons to click listeners that call back into this fragment's playback
 * methods. onCreateView sizes everything from the screen width and Launcher.screenHeight. It then
 * adds the spinning disc, the cover views, the time bar, the hidden song list panel and the player
 * control view in that order, which is also their drawing order. Most views are kept in static
 * fields of Launcher or of this class, so listeners reach them without a fragment reference, and
 * each onCreateView replaces them. Playback state (song list, index, position) lives in Launcher
 * and in preferences; the play methods here move the index and hand off to Launcher.playSong.
 */
package com.teltavo.modernlauncher.music;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.DigitalClockView;
import com.teltavo.modernlauncher.customviews.SpinnerView;

import android.support.v4.content.ContextCompat;

public class MusicFragment extends Fragment {

    /**
     * Taken from the container in onCreateView; the next and playlist listeners use it for their
     * permission checks, and playNextSong uses it for one of its messages.
     */
    Context context;
    /**
     * Value passed to newInstance under the key "val", stored by onCreate.
     */
    int position;
    Bundle savedState;
    /**
     * Endless 20-second linear spin of discView, kept static so it can be reached without a
     * fragment instance; recreated on every onCreateView.
     */
    public static RotateAnimation discAnimation;
    public static SpinnerView discView;
    /**
     * Root view returned by onCreateView; the builder methods take a parameter with the same name,
     * which hides this field inside them.
     */
    public static DigitalClockView coverFrame;
    /**
     * Added last in onCreateView, so it draws above the song list panel; PlaylistClickListener
     * hides it when the panel is shown.
     */
    public static com.teltavo.modernlauncher.customviews.ProgressDotsView playerControlView;
    /**
     * Display width in pixels, set at the start of onCreateView before any builder runs;
     * addPlayerControlView and buildSongListPanel size their views from it, so calling them
     * earlier would use 0.
     */
    public static int screenWidth;


    // Container for the time bar; the seek bar is moved here from its previous parent.
    private void buildPlayerControls(RelativeLayout coverFrame) {
        // The row is a tenth of the screen height tall and the screen width minus a fifteenth
        // wide; on a 1080-pixel-wide screen that is 1080 - 72 = 1008 pixels.
        int playerControlsHeight = Launcher.screenHeight / 10;
        int playerControlsWidth = screenWidth - screenWidth / 15;
        RelativeLayout playerControlLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams ControlParam = new RelativeLayout.LayoutParams(playerControlsWidth, playerControlsHeight);
        ControlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerControlLayout.setLayoutParams(ControlParam);
        playerControlLayout.setGravity(Gravity.CENTER);
        // setY overrides the vertical centring with an absolute top edge: a third of the screen
        // height, plus a quarter of the row height, plus half a margin. For height 1920 and margin
        // 20 that is 640 + 48 + 10 = 698.
        playerControlLayout.setY(Launcher.screenHeight / 3 + playerControlsHeight / 4 + Launcher.margin / 2);
        playerControlLayout.setBackgroundColor(Color.TRANSPARENT);
        coverFrame.addView(playerControlLayout);

        // A View can have only one parent, so the shared seek bar is detached first.
        // removeAllViews clears its whole old parent, which must be a LinearLayout (such as the
        // time bar from an earlier call), otherwise the cast throws. Both branches then add a
        // freshly built time bar that holds the seek bar.
        if (Launcher.seekProgressBar.getParent() != null) {
            ((LinearLayout) Launcher.seekProgressBar.getParent()).removeAllViews();
            playerControlLayout.addView(buildTimeBar(this.context, playerControlsWidth, playerControlsHeight));
        } else {
            playerControlLayout.addView(buildTimeBar(this.context, playerControlsWidth, playerControlsHeight));
        }
    }

    // Builds the music cover screen: album art, song labels, playback buttons,
    // the playlist button and the navigation buttons with the title.

    private void buildCoverViews(DigitalClockView coverFrame, int coverFrameWidth, int coverFrameHeight) {


        // Layout unit for the side controls: with a 1080 by 1920 frame this is 180, and
        // controlSize is 108.
        int coverDistanceToCenter = coverFrameWidth / 6;
        int controlSize = coverFrameWidth / 10;

        Launcher.songNameLabel = new TextView(this.context);
        // The song label spans two thirds of the width and a 26th of the height, starting
        // coverDistanceToCenter from the left; for a 1080 by 1920 frame that is 720 by 73 pixels
        // at (180, 1152).
        RelativeLayout.LayoutParams tintedAlbumParam = new RelativeLayout.LayoutParams(coverFrameWidth * 2 / 3, coverFrameHeight / 26);
        Launcher.songNameLabel.setX(coverDistanceToCenter);
        Launcher.songNameLabel.setY(coverFrameHeight / 2 + coverFrameHeight / 10);
        Launcher.songNameLabel.setLayoutParams(tintedAlbumParam);
        Launcher.songNameLabel.setMaxLines(1);
        Launcher.songNameLabel.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.songNameLabel.setBackgroundColor(Color.TRANSPARENT);
        Launcher.songNameLabel.setTextColor(Color.WHITE);
        Launcher.songNameLabel.setText(this.context.getResources().getString(R.string.song_Unknown));
        Launcher.songNameLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        ViewStyler.applyTextStyle(this.context, coverFrameWidth / 25, Launcher.songNameLabel, true);
        coverFrame.addView(Launcher.songNameLabel);

        Launcher.singerNameLabel = new TextView(this.context);
        RelativeLayout.LayoutParams singerNameParam = new RelativeLayout.LayoutParams(coverFrameWidth * 2 / 3, coverFrameHeight / 26);
        Launcher.singerNameLabel.setX(coverDistanceToCenter);
        // One label height below the song label, so the two lines stack: 1152 + 73 = 1225 for a
        // 1920-pixel frame.
        Launcher.singerNameLabel.setY(coverFrameHeight / 2 + coverFrameHeight / 10 + coverFrameHeight / 26);
        Launcher.singerNameLabel.setLayoutParams(singerNameParam);
        Launcher.singerNameLabel.setMaxLines(1);
        Launcher.singerNameLabel.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.singerNameLabel.setBackgroundColor(Color.TRANSPARENT);
        Launcher.singerNameLabel.setTextColor(Color.WHITE);
        Launcher.singerNameLabel.setText(this.context.getResources().getString(R.string.singer_Unknown));
        Launcher.singerNameLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        ViewStyler.applyTextStyle(this.context, coverFrameWidth / 25, Launcher.singerNameLabel, true);
        coverFrame.addView(Launcher.singerNameLabel);

        Launcher.disc = new ImageView(this.context);
        // The side is half the width minus a quarter, 270 for a width of 1080. Half of it is
        // subtracted from x and y, so the image is centred on (width / 3, height / 3), the same
        // point as the album frame and the disc's rotation pivot: (360 - 135, 640 - 135) = (225,
        // 505).
        RelativeLayout.LayoutParams discParam = new RelativeLayout.LayoutParams(coverFrameWidth / 2 - coverFrameWidth / 4, coverFrameWidth / 2 - coverFrameWidth / 4);
        Launcher.disc.setLayoutParams(discParam);
        Launcher.disc.setX(coverFrameWidth / 3 - (coverFrameWidth / 2 - coverFrameWidth / 4) / 2);
        Launcher.disc.setY(coverFrameHeight / 3 - (coverFrameWidth / 2 - coverFrameWidth / 4) / 2);
        Launcher.disc.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Launcher.disc.setAdjustViewBounds(true);
        Launcher.disc.setBackgroundColor(Color.TRANSPARENT);
        Launcher.disc.setImageResource(R.drawable.music_node);
        coverFrame.addView(Launcher.disc);
        Launcher.disc.setOnClickListener(new AlbumClickListener(this));


        Launcher.playPauseBtn = new ImageView(this.context);
        // Vertically centred on height / 3 by subtracting half its own height (1920 / 10 / 2 =
        // 96), and placed two margins to the right of the middle.
        RelativeLayout.LayoutParams playPauseParams = new RelativeLayout.LayoutParams(coverFrameWidth / 5, coverFrameHeight / 10);
        Launcher.playPauseBtn.setX((coverFrameWidth / 2) + Launcher.margin * 2);
        Launcher.playPauseBtn.setY(coverFrameHeight / 3 - coverFrameHeight / 10 / 2);
        Launcher.playPauseBtn.setLayoutParams(playPauseParams);
        Launcher.playPauseBtn.setBackgroundColor(Color.TRANSPARENT);
        Launcher.playPauseBtn.setPadding(Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2);
        // Starts with the play icon; togglePlayback and playNextSong swap it for pause_white when
        // they start a song.
        Launcher.playPauseBtn.setImageResource(R.drawable.play);
        coverFrame.addView(Launcher.playPauseBtn);
        Launcher.playPauseBtn.setOnClickListener(new PlayPauseClickListener(this));


        Launcher.prevBtn = new ImageView(this.context);
        RelativeLayout.LayoutParams prevparam = new RelativeLayout.LayoutParams(coverFrameWidth / 10, controlSize);
        // Top edge coverDistanceToCenter below height / 3, at the same x as the playlist button;
        // for 1080 by 1920 this is (360 - 54 + 360, 640 + 180) = (666, 820).
        Launcher.prevBtn.setX(coverFrameWidth / 3 - coverFrameWidth / 10 / 2 + coverDistanceToCenter * 2);
        Launcher.prevBtn.setY(coverFrameHeight / 3 + coverDistanceToCenter);
        Launcher.prevBtn.setLayoutParams(prevparam);
        Launcher.prevBtn.setBackgroundColor(Color.TRANSPARENT);
        Launcher.prevBtn.setPadding(Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2);
        Launcher.prevBtn.setImageResource(R.drawable.previous);
        coverFrame.addView(Launcher.prevBtn);
        Launcher.prevBtn.setOnClickListener(new PreviousClickListener(this));

        Launcher.nextBtn = new ImageView(this.context);
        RelativeLayout.LayoutParams nextparam = new RelativeLayout.LayoutParams(controlSize, controlSize);
        // margin * 7 is computed before the division, so a margin of 10 subtracts 35, giving 360 +
        // 540 - 35 = 865 for a frame 1080 wide. The y subtracts half of controlSize (width / 10)
        // to centre the button on height / 3.
        Launcher.nextBtn.setX(coverFrameWidth / 3 + coverDistanceToCenter * 3 - Launcher.margin * 7 / 2);
        Launcher.nextBtn.setY(coverFrameHeight / 3 - coverFrameWidth / 10 / 2);
        Launcher.nextBtn.setLayoutParams(nextparam);
        Launcher.nextBtn.setBackgroundColor(Color.TRANSPARENT);
        Launcher.nextBtn.setPadding(Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2);
        Launcher.nextBtn.setImageResource(R.drawable.next);
        coverFrame.addView(Launcher.nextBtn);
        Launcher.nextBtn.setOnClickListener(new NextClickListener(this));


        ImageView playlistBtn = new ImageView(this.context);
        RelativeLayout.LayoutParams playlistParam = new RelativeLayout.LayoutParams(controlSize, controlSize);
        playlistBtn.setX(coverFrameWidth / 3 - coverFrameWidth / 10 / 2 + coverDistanceToCenter * 2);
        // Bottom edge coverDistanceToCenter above height / 3, mirroring prevBtn below the centre
        // line: 640 - 180 - 108 = 352 for 1080 by 1920.
        playlistBtn.setY(coverFrameHeight / 3 - coverDistanceToCenter - controlSize);
        playlistBtn.setLayoutParams(playlistParam);
        playlistBtn.setImageResource(R.drawable.playlist);
        playlistBtn.setBackgroundColor(Color.TRANSPARENT);
        playlistBtn.setPadding(Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2, Launcher.margin / 2);
        coverFrame.addView(playlistBtn);
        playlistBtn.setOnClickListener(new PlaylistClickListener(this));


        ImageView cloudimg = new ImageView(this.context);
        RelativeLayout.LayoutParams cloudLayoutParam = new RelativeLayout.LayoutParams(coverFrameWidth / 10, coverFrameHeight / 14);
        // Flush with the right edge, because its width equals controlSize (width / 10); the home
        // image below mirrors it at x 0.
        cloudimg.setX(coverFrameWidth - controlSize);
        cloudimg.setY(Launcher.margin * 2);
        cloudimg.setLayoutParams(cloudLayoutParam);
        cloudimg.setImageResource(R.drawable.cloudimagewhite);
        cloudimg.setBackgroundColor(Color.TRANSPARENT);
        cloudimg.setPadding(Launcher.margin / 6, Launcher.margin / 6, Launcher.margin / 6, Launcher.margin / 6);
        coverFrame.addView(cloudimg);
        cloudimg.setOnClickListener(new CloudClickListener(this));

        ImageView homeimage = new ImageView(this.context);
        RelativeLayout.LayoutParams homeLayoutParam = new RelativeLayout.LayoutParams(coverFrameWidth / 10, coverFrameHeight / 14);
        homeimage.setX(0);
        homeimage.setY(Launcher.margin * 2);
        homeimage.setLayoutParams(homeLayoutParam);
        homeimage.setImageResource(R.drawable.home);
        homeimage.setBackgroundColor(Color.TRANSPARENT);
        homeimage.setPadding(Launcher.margin / 6, Launcher.margin / 6, Launcher.margin / 6, Launcher.margin / 6);
        coverFrame.addView(homeimage);
        homeimage.setOnClickListener(new HomeClickListener(this));


        TextView musiclabel = new TextView(this.context);
        RelativeLayout.LayoutParams musiclabelparam = new RelativeLayout.LayoutParams(coverFrameWidth / 3, coverFrameHeight / 14);
        // Centred horizontally: the middle minus half the label width, 540 - 180 = 360 for a frame
        // 1080 wide.
        musiclabel.setX(coverFrameWidth / 2 - (coverFrameWidth / 3) / 2);
        musiclabel.setY(Launcher.margin * 2);
        musiclabel.setLayoutParams(musiclabelparam);
        musiclabel.setMaxLines(1);
        musiclabel.setEllipsize(TextUtils.TruncateAt.END);
        musiclabel.setBackgroundColor(Color.TRANSPARENT);
        musiclabel.setTextColor(Color.WHITE);
        musiclabel.setText(this.context.getResources().getString(R.string.music));
        musiclabel.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(this.context, coverFrameWidth / 14, musiclabel, true);
        coverFrame.addView(musiclabel);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The key "val" matches the one read into position in onCreate().
     */
    public static MusicFragment newInstance(int val) {
        MusicFragment musicfragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        musicfragment.setArguments(args);
        return musicfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // The context comes from the container, and every view built below is created with it.
        if (container != null) {
            context = container.getContext();
        } else {
            context = null;
        }

        // Must be set before any builder runs, since they all read the static screenWidth.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Clears the song-completed flag each time the view is rebuilt.
        Launcher.preferences.edit().putBoolean(LauncherState.playSongCompletedKey, false)
                .apply();


        // The root frame fills the screen; every other view is placed inside it.
        coverFrame = new DigitalClockView(context, Launcher.accentColor);
        RelativeLayout.LayoutParams musicCoverParam = new RelativeLayout.LayoutParams(screenWidth, Launcher.screenHeight);
        coverFrame.setLayoutParams(musicCoverParam);
        coverFrame.setBackgroundColor(Color.TRANSPARENT);

        // Frame holding the rotating disc view
        RelativeLayout albumFrame = new RelativeLayout(context);
        // A square half the width wide, offset so its centre is (width / 3, height / 3): for 1080
        // by 1920 its top-left corner is (360 - 270, 640 - 270) = (90, 370).
        albumFrame.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 2));
        albumFrame.setX(screenWidth / 3 - screenWidth / 4);
        albumFrame.setY(Launcher.screenHeight / 3 - screenWidth / 4);
        albumFrame.setBackgroundColor(Color.TRANSPARENT);
        coverFrame.addView(albumFrame);


        discView = new SpinnerView(context, Launcher.accentColor);
        RelativeLayout.LayoutParams discParam = new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
        discView.setLayoutParams(discParam);
        discView.setBackgroundColor(Color.TRANSPARENT);
        albumFrame.addView(discView);

        // The pivot is given in absolute pixels, screenWidth / 4 on both axes, which is the centre
        // of the screenWidth / 2 square discView: 270 for a screen 1080 wide.
        discAnimation = new RotateAnimation(0, 360, screenWidth / 4, screenWidth / 4);
        discAnimation.setInterpolator(new LinearInterpolator());
        discAnimation.setRepeatCount(Animation.INFINITE);
        discAnimation.setDuration(20000); // One rotation cycle lasts 20 seconds.
        // Started here unconditionally, then started again or cleared by the preference check
        // below.
        discView.startAnimation(discAnimation);

        // A missing preference counts as playing, so the disc spins by default; a stored false
        // clears the animation that was just started.
        Boolean animeIsPlaying = Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true);
        if (animeIsPlaying) {
            discView.startAnimation(discAnimation);
        } else {
            discView.clearAnimation();
        }

        // Order matters: RelativeLayout draws later children on top. The song list panel therefore
        // covers the cover views when shown, and the player control view, added last, stays above
        // the panel unless it is hidden.
        buildCoverViews(coverFrame, screenWidth, Launcher.screenHeight);
        buildPlayerControls(coverFrame);

        buildSongListPanel(coverFrame);
        addPlayerControlView(coverFrame);
        return coverFrame;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On Android 6.0 and newer, songs load only if read storage access is already granted;
        // otherwise nothing loads here, and the next and playlist listeners ask for the
        // permission. Older versions grant it at install, so the task always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Launcher.appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new Launcher.SongLoadTask().execute();
            }
        } else {
            new Launcher.SongLoadTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Position falls back to 1 when getArguments() returns null.
        position = (getArguments() != null) ? getArguments().getInt("val") : 1;
    }

    // Builds the toggleable "all songs" panel (song list, side index and
    // placeholder texts) and restores the saved song index and position.

    private void buildSongListPanel(RelativeLayout coverFrame) {
        // Full-screen white panel, hidden until PlaylistClickListener shows it; it covers the
        // cover views because it is added after them.
        Launcher.songMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams songMainParam = new RelativeLayout.LayoutParams(screenWidth, Launcher.screenHeight);
        Launcher.songMainLayout.setLayoutParams(songMainParam);
        Launcher.songMainLayout.setVisibility(View.GONE);
        Launcher.songMainLayout.setBackgroundColor(Color.WHITE);
        coverFrame.addView(Launcher.songMainLayout);


        TextView allSongsLabel = new TextView(context);
        RelativeLayout.LayoutParams allSongsLabelParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 7);
        allSongsLabelParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        allSongsLabel.setLayoutParams(allSongsLabelParam);
        // The id lets the list and the side index lay themselves out BELOW this label.
        allSongsLabel.setId(R.id.all_song_tv_id);
        allSongsLabel.setGravity(Gravity.CENTER_VERTICAL);
        // accentColor must be hex digits without a leading '#'; Color.parseColor throws
        // IllegalArgumentException on anything else.
        allSongsLabel.setBackgroundColor(Color.parseColor("#" + Launcher.accentColor));
        allSongsLabel.setText(R.string.all_Songs);
        allSongsLabel.setPadding(20, 0, 0, 0);
        ViewStyler.applyTextStyle(context, screenWidth / 25, allSongsLabel, true);
        allSongsLabel.setTextColor(Color.WHITE);
        Launcher.songMainLayout.addView(allSongsLabel);

        Launcher.songsListView = new ListView(context);
        // The list and the side index split the width nine tenths to one tenth: 972 and 108 pixels
        // on a screen 1080 wide.
        RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 10, Launcher.screenHeight);
        listParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        listParam.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        Launcher.songsListView.setLayoutParams(listParam);
        Launcher.songsListView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.songsListView.setVerticalScrollBarEnabled(false);
        Launcher.songMainLayout.addView(Launcher.songsListView);

        Launcher.sideIndexView = new com.teltavo.modernlauncher.player.SideIndexView(context);
        RelativeLayout.LayoutParams indexParam = new RelativeLayout.LayoutParams(screenWidth / 10, Launcher.screenHeight);
        indexParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexParam.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        Launcher.sideIndexView.setLayoutParams(indexParam);
        Launcher.songMainLayout.addView(Launcher.sideIndexView);

        Launcher.noSongFoundTv = new TextView(context);
        RelativeLayout.LayoutParams noSongFoundNoteParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noSongFoundNoteParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.noSongFoundTv.setLayoutParams(noSongFoundNoteParam);
        Launcher.noSongFoundTv.setVisibility(View.GONE);
        Launcher.noSongFoundTv.setText(R.string.no_song_in_the_list);
        ViewStyler.applyTextStyle(context, screenWidth / 25, Launcher.noSongFoundTv, true);
        Launcher.noSongFoundTv.setTextColor(Color.BLACK);
        Launcher.songMainLayout.addView(Launcher.noSongFoundTv);

        // Hidden badge centred on the panel, with an accent-coloured oval background set below;
        // its text starts as "A".
        Launcher.centerLabelTv = new TextView(context);
        RelativeLayout.LayoutParams centerLabelParam = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        centerLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.centerLabelTv.setLayoutParams(centerLabelParam);
        Launcher.centerLabelTv.setVisibility(View.GONE);
        Launcher.centerLabelTv.setText("A");
        Launcher.centerLabelTv.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, screenWidth / 20, Launcher.centerLabelTv, true);
        Launcher.centerLabelTv.setTextColor(Color.WHITE);
        Launcher.songMainLayout.addView(Launcher.centerLabelTv);

        GradientDrawable primary = new GradientDrawable();
        primary.setShape(GradientDrawable.OVAL);
        primary.setColor(Color.parseColor("#" + Launcher.accentColor));

        Launcher.centerLabelTv.setBackgroundDrawable(primary);

        // Restores the last song index and seek position, each 0 when never saved; togglePlayback
        // later passes this index to playSong.
        Launcher.songIndex = Launcher.preferences.getInt(LauncherState.songIndexKey, 0);
        Launcher.songPosition = Launcher.preferences.getInt(LauncherState.seekTimerKey, 0);
    }

    // Time bar: a time label on each side of the shared seek bar.

    public static LinearLayout buildTimeBar(Context context, int playerControlsWidth, int playerControlsHeight) {
        // Replaces Launcher.seekLayout on every call. Launcher.seekProgressBar must have no parent
        // here, or addView throws IllegalStateException; buildPlayerControls detaches it first.
        Launcher.seekLayout = new LinearLayout(context);
        // A fifteenth narrower than the control row: 1008 - 67 = 941 pixels for a row 1008 wide.
        LinearLayout.LayoutParams seekLayoutParam = new LinearLayout.LayoutParams(playerControlsWidth - playerControlsWidth / 15
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.seekLayout.setLayoutParams(seekLayoutParam);
        Launcher.seekLayout.setOrientation(LinearLayout.HORIZONTAL);
        Launcher.seekLayout.setBackgroundColor(Color.TRANSPARENT);
        Launcher.seekLayout.setGravity(Gravity.CENTER);


        Launcher.progressLabelOne = new TextView(context);
        LinearLayout.LayoutParams backLabelOneParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.progressLabelOne.setLayoutParams(backLabelOneParam);
        Launcher.progressLabelOne.setGravity(Gravity.TOP);
        Launcher.progressLabelOne.setText("00:00");
        ViewStyler.applyTextStyle(context, playerControlsWidth / 26, Launcher.progressLabelOne, true);
        Launcher.progressLabelOne.setTextColor(Color.WHITE);
        // Fixed indices keep the order label, seek bar, label. Both labels start at 00:00, with a
        // text size of the row width / 26, which is 38 for 1008.
        Launcher.seekLayout.addView(Launcher.progressLabelOne, 0);
        Launcher.seekLayout.addView(Launcher.seekProgressBar, 1);

        Launcher.progressLabelTwo = new TextView(context);
        LinearLayout.LayoutParams backLabelTwoParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.progressLabelTwo.setLayoutParams(backLabelTwoParam);
        Launcher.progressLabelTwo.setGravity(Gravity.BOTTOM);
        Launcher.progressLabelTwo.setText("00:00");
        ViewStyler.applyTextStyle(context, playerControlsWidth / 26, Launcher.progressLabelTwo, true);
        Launcher.progressLabelTwo.setTextColor(Color.WHITE);
       Launcher.seekLayout.addView(Launcher.progressLabelTwo, 2);

       return Launcher.seekLayout;
    }

    // Playback controller view placed in the lower part of the cover screen.

    public static void addPlayerControlView(RelativeLayout coverFrame) {
        // Built with the application context, so it can be called without a fragment; it reads the
        // static screenWidth, which onCreateView sets first.
        playerControlView = new com.teltavo.modernlauncher.customviews.ProgressDotsView(Launcher.appContext, Launcher.accentColor);
        RelativeLayout.LayoutParams playerControlViewParam = new RelativeLayout.LayoutParams(screenWidth / 2, Launcher.screenHeight / 10);
        playerControlViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playerControlView.setLayoutParams(playerControlViewParam);
        playerControlView.setBackgroundColor(Color.TRANSPARENT);
        // Top edge at two thirds of the height plus two margins: 1280 + 40 = 1320 for a height of
        // 1920 and a margin of 20.
        playerControlView.setY(Launcher.screenHeight * 2 / 3 + Launcher.margin * 2);
        coverFrame.addView(playerControlView);
    }

    // Advances to the next song, wrapping around to the first one; the song
    // index is saved when wrapping around.
    final void playNextSong() {
        // Example with three songs: at index 0 or 1 the index moves forward; at index 2 the check
        // 3 < 3 fails and the index wraps to 0. An empty list also lands in the else branch, which
        // only shows a message.
        if (Launcher.songIndex + 1 < Launcher.songsList.size()) {
            Launcher.songIndex = Launcher.songIndex + 1;
            Launcher.songPosition = 0;
            if (Launcher.songsList.size() > 0) {
                Launcher.playSong(Launcher.songIndex, Launcher.songsList);

            } else {
                Toast.makeText(context, R.string.no_song_to_play_next, Toast.LENGTH_SHORT).show();
            }
            Launcher.playPauseBtn.setImageResource(R.drawable.pause_white);
        } else {
            if (Launcher.songsList.size() > 0) {
                Launcher.songIndex = 0;
                Launcher.preferences.edit().putInt(LauncherState.songIndexKey, Launcher.songIndex)
                        .apply();
                Launcher.songPosition = 0;
                Launcher.playSong(Launcher.songIndex, Launcher.songsList);
            } else {
                Toast.makeText(Launcher.appContext, R.string.no_song_to_play_next, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Toggles between play and pause. When nothing is playing it starts the
    // current song, or shows a hint message if the song list is empty.
    final void togglePlayback() {
        // Toggle play/stop
        if (Launcher.mediaPlayer.isPlaying()) {

            // Reached while mediaPlayer reports playing; pausing is left to
            // Launcher.pausePlayback, and the icon flips back to play.
            Launcher.pausePlayback();
            Launcher.playPauseBtn.setImageResource(R.drawable.play);
        } else {

            if (Launcher.songsList.size() > 0) {
                // Plays the song at the current songIndex, which buildSongListPanel restored from
                // preferences and the next and previous methods move.
                Launcher.playSong(Launcher.songIndex, Launcher.songsList);
                Launcher.playPauseBtn.setImageResource(R.drawable.pause_white);
            } else {
                Toast.makeText(Launcher.appContext, R.string.no_song_to_play, Toast.LENGTH_SHORT).show();
            }
        }

    }

    // Goes to the previous song if there is one, resetting the playback
    // position and persisting the new song index.
    final void playPreviousSong() {

        // There is no wrap-around backwards: at index 0 the check -1 >= 0 fails and only a message
        // is shown.
        if (Launcher.songIndex - 1 >= 0) {
            if (Launcher.songsList.size() > 0) {

                Launcher.songIndex = Launcher.songIndex - 1;
                Launcher.songPosition = 0;
                Launcher.preferences.edit().putInt(LauncherState.songIndexKey, Launcher.songIndex)
                        .apply();
                Launcher.playSong(Launcher.songIndex, Launcher.songsList);
            } else {
                Toast.makeText(Launcher.appContext, R.string.no_song_to_play, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(Launcher.appContext, R.string.no_previous_song_to_play, Toast.LENGTH_SHORT).show();
        }
    }


}
