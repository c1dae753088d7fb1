/*
 * Stores the launcher's home-screen tiles and its list of hidden app packages in a local SQLite
 * database with two tables. A caller builds the object, calls open to create the helper and a
 * writable handle, then uses the query and update methods, and finally calls close. Every method
 * other than open works through the dbHelper or database field, so none of them may run before
 * open. On first creation the helper builds both tables and inserts nine default tiles. Raising
 * the version number drops both tables and rebuilds them, which discards stored hidden apps and
 * tile edits.
 */
package com.teltavo.modernlauncher.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LauncherDatabase {
    /**
     * Both fields stay null until open assigns them; close releases the helper, which also closes
     * the handle it handed out.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private final Context context;

    public LauncherDatabase(Context context) {
        this.context = context;
    }

    public void close() {
        dbHelper.close();
    }

    public ArrayList<String> getHiddenApps() {
        // This is a distinct query, so a package stored more than once by addHiddenApp appears
        // only once in the result.
        Cursor cursor = this.database.query(true, "TAB_HIDDEN_APPS", new String[]{
                "COL_HIDDEN_APPS_PACKG"}, null, null, null, null, null, null);
        // An empty table gives an empty list, never null, which differs from getTiles.
        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<>();
        }
        ArrayList<String> hiddenList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            hiddenList.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return hiddenList;
    }

    public List<AppEntry> getTiles() {
        Cursor cursor = this.database.query(true, "TAB_TILE_INFO", new String[]{
                "TILE_NO", "APP_NAME", "PACKAGE_NAME"}, null, null, null, null, "TILE_NO ASC", null);
        // With no rows this returns null rather than an empty list, so callers must check for
        // null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List<AppEntry> searchResults = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AppEntry tileEntry = new AppEntry();
            // Column indexes follow the order of the projection array above: 0 is the tile number,
            // 1 the name and 2 the package.
            tileEntry.setTileNo(cursor.getInt(0));
            tileEntry.setAppName(cursor.getString(1));
            tileEntry.setPackageName(cursor.getString(2));
            searchResults.add(tileEntry);
            cursor.moveToNext();
        }
        cursor.close();
        return searchResults;
    }

    /**
     * Must run before every other method, and it returns this so construction and opening can be
     * chained; getWritableDatabase is what makes the helper run onCreate on first use or onUpgrade
     * after a version change.
     */
    public LauncherDatabase open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Nothing checks for an existing row, so adding the same package twice stores two rows; the
     * result is always true, whatever insert reports.
     */
    public boolean addHiddenApp(String packageName) {
        ContentValues initial = new ContentValues();
        initial.put("COL_HIDDEN_APPS_PACKG", packageName);
        database.insert("TAB_HIDDEN_APPS", null, initial);
        Log.e("value inserted", "insert");
        return true;
    }

    public boolean removeHiddenApp(String packageName) {
        String valuetobedeleted = null;

        // The lookup only decides whether any row matches: the loop keeps the last value seen, and
        // valuetobedeleted stays null when nothing matches.
        Cursor cursor = database.query(true, "TAB_HIDDEN_APPS", new String[] {
                                "COL_HIDDEN_APPS_PACKG" }, "COL_HIDDEN_APPS_PACKG=?", new String[] {
                                String.valueOf(packageName) },
                        null, null, null, null);

                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            valuetobedeleted = cursor.getString(0);
                            cursor.moveToNext();
                        }
                        cursor.close();
        if(valuetobedeleted != null) {
            // The delete removes every row with that package, so duplicates from addHiddenApp all
            // go at once; the return value tells whether anything matched.
            String qry = "delete from TAB_HIDDEN_APPS where COL_HIDDEN_APPS_PACKG =?";
            database.execSQL(qry, new Object[] { String.valueOf(packageName) });
            Log.e("value deleted","deleted");
            return true;
        }
        return false;
    }


    /**
     * Replaces the name and package of the row whose tile number matches; with no such row nothing
     * changes and no row is added.
     */
    public void updateTile(int tileNo, String tileName, String pkgName) {
        ContentValues tileVal = new ContentValues();
        tileVal.put("APP_NAME", tileName);
        tileVal.put("PACKAGE_NAME", pkgName);
        database.update("TAB_TILE_INFO", tileVal, "TILE_NO=" + tileNo, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 2 here; increasing it makes the framework call onUpgrade on the next open.
            super(context, "com_teltavo_modernlauncher.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A failure while creating tables or default rows is only printed and not rethrown, so
            // open still returns even if a table or default row was not written.
            try {
                Log.i("create sql tables: ", "create");
                db.execSQL("CREATE TABLE [TAB_TILE_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200));");
                db.execSQL("CREATE TABLE [TAB_HIDDEN_APPS] ([COL_HIDDEN_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APPS_PACKG] VARCHAR2(200));");
                insertDefaultTiles(db);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        private void insertDefaultTiles(SQLiteDatabase db) {
            // The Phone and Messaging tiles hold several candidates in one value, joined by '|'
            // and each written as activity##package; the other tiles hold a single package name.
            String sql = "insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');";
            db.execSQL(sql);
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Gmail','com.google.android.gm');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Chrome','com.android.chrome');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'Google Play Store','com.android.vending');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'YouTube','com.google.android.youtube');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'WhatsApp','com.whatsapp');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Facebook','com.facebook.katana');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'Twitter','com.twitter.android');");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both tables are dropped before rebuilding, so user tile changes and hidden apps do
            // not survive a version change.
            db.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO");
            db.execSQL("DROP TABLE IF EXISTS TAB_HIDDEN_APPS");
            onCreate(db);
        }
    }
}
