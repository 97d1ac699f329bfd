package ru.evbetec.tarkovmaps.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores map markers in markers_storage.db, one table per map. All seven tables share one column
 * layout, so a column change has to be made in every CREATE statement here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
   private static final String DATABASE_NAME = "markers_storage.db";
   private static final int DATABASE_VERSION = 2;
   /**
    * uniqid is UNIQUE within a table, so inserting a uniqid already present there fails. _id is
    * the SQLite rowid alias. The defaults fill icon, poppup, attr and feature when an insert
    * leaves them out.
    */
   private static final String TABLE_1_CREATE = "CREATE TABLE lab (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_2_CREATE = "CREATE TABLE woods (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_3_CREATE = "CREATE TABLE customs (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_4_CREATE = "CREATE TABLE interchange (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_5_CREATE = "CREATE TABLE factory (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_6_CREATE = "CREATE TABLE shoreline (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";
   private static final String TABLE_7_CREATE = "CREATE TABLE reserve (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')";

   public DatabaseHelper(Context context) {
      // The name and version are passed as literals, not through the constants. Raising
      // DATABASE_VERSION alone does not trigger onUpgrade; this value is the one SQLiteOpenHelper
      // compares.
      super(context, "markers_storage.db", null, 2);
   }

   /**
    * Runs only when the database file does not exist yet. It builds the whole version-2 schema,
    * reserve included, so a fresh install never goes through onUpgrade.
    */
   public void onCreate(SQLiteDatabase database) {
      database.execSQL("CREATE TABLE lab (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE woods (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE customs (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE interchange (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE factory (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE shoreline (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
      database.execSQL("CREATE TABLE reserve (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
   }

   // The upgrade only adds the reserve table.
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // Runs when the stored version is below 2. Rows already in the other six tables stay
      // untouched.
      database.execSQL("CREATE TABLE reserve (_id INTEGER PRIMARY KEY, id INTEGER, uniqid INTEGER UNIQUE, lat REAL, lng REAL, icon INTEGER DEFAULT 0,poppup TEXT DEFAULT 'no pop',attr TEXT DEFAULT 'no attr',feature TEXT DEFAULT 'no feature')");
   }
}
