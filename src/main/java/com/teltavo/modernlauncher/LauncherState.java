package com.teltavo.modernlauncher;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Static holder for views, flags and preference keys shared by the launcher's listeners and
 * runnables.
 */
public class LauncherState {
	// UI references
	public static RelativeLayout overlayPanel;
	public static RelativeLayout bottomPanel;
	public static RelativeLayout appInfoPanel;
	public static boolean isBusy = false;
	/**
	 * Set by AppIconClickListener on every icon click and long click, after the app is launched
	 * or before its options are shown. ViewStyler.startFirstAvailable clears it first, so a card of
	 * another launch binds no tile.
	 */
	public static View clickedView;

	// weather info
	public static String weatherApiKey = "YOUR_WEATHER_API_KEY", defaultCity = "New York", defaultCondition = "Clear", defaultUnit = "C";
	public static int tileColumns = 7, tileRows = 5, tileMax = 10;
	public static String defaultRefreshTime = "01-01-2019 10:10:40 AM";
	/**
	 * Base address of the weather web service. Here it is the stand-in server of stubs/ on this
	 * machine (java stubs/WeatherServer.java 8080); tests point it at their own port.
	 */
	public static String weatherBaseUrl = "http://127.0.0.1:8080/";

	// shared preference keys
	public static String calendarPermGrantedKey = "IS_READ_WRITE_CALENDER_PERM_GRANTED", animationStatusKey = "ANIMATION_STATUS", readWritePermKey = "IS_READ_WRITE_PERM_GRANTED";
	public static String backgroundKey = "BACKGROUND", selectedWallpaperKey = "SELECTED_WALLPAPER";
	public static String weatherChangedKey = "IS_WEATHER_CHANGED", playSongCompletedKey = "IS_PLAY_SONG_COMPLETED";
	public static String tempSongNameKey = "TEMP_SONG_NAME", tempArtistNameKey = "TEMP_ARTIST_NAME", seekTimerKey = "SEEK_TIMER";
	public static String songIndexKey = "SONG_INDEX", savedDateKey = "SAVED_DATE", seekBarTouchedKey = "IS_SEEK_BAR_TOUCHED";
	// data storage keys
	public static String tempCityKey = "TEMP_CITY", tempConditionKey = "TEMP_CONDITION", tempUnitKey = "TEMP_UNIT", tempCurrentKey = "TEMP_CURRENT",
					tempMinKey = "TEMP_MIN", tempMaxKey = "TEMP_MAX";
	public static String tempLastRefreshTimeKey = "TEMP_LAST_REFRESH_TIME", tempLastNetwCallTimeKey = "TEMP_LAST_NETW_CALL_TIME";

	public static boolean permissionFlag;
	public static boolean isActive;
	/**
	 * Set when a wallpaper is chosen; the Launcher shows it on resume and clears it.
	 */
	public static boolean wallpaperChanged;
	static boolean isReady;
}
