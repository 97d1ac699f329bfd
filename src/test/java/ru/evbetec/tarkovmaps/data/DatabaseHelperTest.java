/*
 * Checks DatabaseHelper's schema: a fresh database has one empty table per map at version 2, and a
 * version-1 file written by hand is upgraded in place when the helper opens it.
 */
package ru.evbetec.tarkovmaps.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ru.evbetec.tarkovmaps.data.SqliteContract.StorageEntry;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallHasAnEmptyTableForEachMap() {
        SQLiteDatabase database = new DatabaseHelper(app).getReadableDatabase();
        for (String table : new String[]{StorageEntry.TABLE_NAME_1, StorageEntry.TABLE_NAME_2, StorageEntry.TABLE_NAME_3,
                StorageEntry.TABLE_NAME_4, StorageEntry.TABLE_NAME_5, StorageEntry.TABLE_NAME_6, StorageEntry.TABLE_NAME_7}) {
            assertEquals(0, DatabaseUtils.queryNumEntries(database, table));
        }
        assertEquals(2, database.getVersion());
        database.close();
    }

    @Test
    public void versionOneGainsTheReserveTableAndKeepsItsMarkers() {
        // Same file name the helper uses, so it opens this file rather than creating a new one.
        File file = app.getDatabasePath("markers_storage.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String table : new String[]{"lab", "woods", "customs", "interchange", "factory", "shoreline"}) {
            // The version-1 schema: six map tables with no reserve table.
            old.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
        }
        ContentValues marker = new ContentValues();
        // Only uniqid is set; the other columns take their defaults or null.
        marker.put(StorageEntry.COLUMN_UNIQID, 7);
        old.insert("woods", null, marker);
        // Stamping version 1 makes the helper's open run its upgrade to 2.
        old.setVersion(1);
        old.close();

        SQLiteDatabase database = new DatabaseHelper(app).getReadableDatabase();
        assertEquals(2, database.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "reserve"));
        // The woods row with uniqid 7 survives, so the upgrade keeps existing tables instead of
        // recreating them.
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "woods", "uniqid = ?", new String[]{"7"}));
        database.close();
    }
}
