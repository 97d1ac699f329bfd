/*
 * Creates and upgrades the SQLite file that stores map markers, with one table per map and the
 * same nine columns in each. Other code opens it through getReadableDatabase or
 * getWritableDatabase. SQLiteOpenHelper then calls onCreate when the file is new, and onUpgrade
 * when the version stored in the file is below DATABASE_VERSION.
 */
package ru.evbetec.tarkovmaps.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
   private static final String DATABASE_NAME = "markers_storage.db";
   /**
    * SQLiteOpenHelper compares this with the version stored in the file, so a file saved at
    * version 1 gets onUpgrade(db, 1, 2) the next time it is opened.
    */
   private static final int DATABASE_VERSION = 2;
   /**
    * Every marker table uses this layout. Because uniqid is UNIQUE, a second row with the same
    * uniqid is rejected, and icon, poppup, attr and feature take their defaults when an insert
    * leaves them out.
    */
   private static final String TABLE_1_CREATE = "CREATE TABLE lab (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_2_CREATE = "CREATE TABLE woods (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_3_CREATE = "CREATE TABLE customs (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_4_CREATE = "CREATE TABLE interchange (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_5_CREATE = "CREATE TABLE factory (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_6_CREATE = "CREATE TABLE shoreline (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_7_CREATE = "CREATE TABLE reserve (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";

   /**
    * Passing null as the cursor factory gives the default cursors.
    */
   public DatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }

   /**
    * Runs only when the database file does not yet exist, and creates all seven map tables in one
    * pass.
    */
   public void onCreate(SQLiteDatabase database) {
      database.execSQL(TABLE_1_CREATE);
      database.execSQL(TABLE_2_CREATE);
      database.execSQL(TABLE_3_CREATE);
      database.execSQL(TABLE_4_CREATE);
      database.execSQL(TABLE_5_CREATE);
      database.execSQL(TABLE_6_CREATE);
      database.execSQL(TABLE_7_CREATE);
   }

   // The upgrade only adds the reserve table.
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL(TABLE_7_CREATE);
   }
}
