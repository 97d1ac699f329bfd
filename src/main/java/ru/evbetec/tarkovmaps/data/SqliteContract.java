/*
 * Holds the table and column names of the marker database as constants that match the CREATE
 * statements in DatabaseHelper.
 */
package ru.evbetec.tarkovmaps.data;

import android.provider.BaseColumns;

public final class SqliteContract {
   public static final class StorageEntry implements BaseColumns {
      public static final String COLUMN_ATTR = "attr";
      public static final String COLUMN_FEATURE = "feature";
      public static final String COLUMN_ICON = "icon";
      public static final String COLUMN_ID = "id";
      public static final String COLUMN_LAT = "lat";
      public static final String COLUMN_LNG = "lng";
      /**
       * The schema spells this column poppup, so this string has to keep that spelling to match
       * it.
       */
      public static final String COLUMN_POP = "poppup";
      public static final String COLUMN_UNIQID = "uniqid";
      /**
       * TABLE_NAME_1 to TABLE_NAME_7 follow the same order as TABLE_1_CREATE to TABLE_7_CREATE.
       */
      public static final String TABLE_NAME_1 = "lab";
      public static final String TABLE_NAME_2 = "woods";
      public static final String TABLE_NAME_3 = "customs";
      public static final String TABLE_NAME_4 = "interchange";
      public static final String TABLE_NAME_5 = "factory";
      public static final String TABLE_NAME_6 = "shoreline";
      public static final String TABLE_NAME_7 = "reserve";
      public static final String _ID = "_id";
   }
}
