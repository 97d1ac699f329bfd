/*
 * Gives page script in a WebView read and write access to the marker table of the current map,
 * whose name is read from MapActivity.TABLE on each call. Every database method builds a new
 * DatabaseHelper, opens the database, runs one query or change and closes it, so no connection
 * outlives a call. Script can walk all markers by calling getDataLength, then getLat, getLng and
 * getUniqid with positions from 0 up to that count minus one. It can then pass a uniqid to
 * deleteMarker, updateLatLng, setIcon and restoreIcon.
 */
package ru.evbetec.tarkovmaps.interfaces;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import ru.evbetec.tarkovmaps.MapActivity;
import ru.evbetec.tarkovmaps.data.DatabaseHelper;

public class WebAppInterface {
   Context mContext;

   public WebAppInterface(Context context) {
      this.mContext = context;
   }

   @JavascriptInterface
   public void deleteMarker(int uniqid) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getWritableDatabase();
      // A uniqid with no matching row deletes nothing and raises no error.
      database.delete(MapActivity.TABLE, "uniqid = " + uniqid, null);
      database.close();
   }

   @JavascriptInterface
   public float getLat(int position) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      String[] columns = new String[]{"lat"};
      // No ORDER BY is given, so position counts rows in the order SQLite returns them. getLng and
      // getUniqid run the same unordered query, so one position means one row only while the table
      // is not changed between calls. A position outside 0 to count minus one leaves the cursor
      // off any row, and getFloat then throws.
      Cursor cursor = database.query(MapActivity.TABLE, columns, null, null, null, null, null);
      cursor.moveToPosition(position);
      float lat = cursor.getFloat(0);
      cursor.close();
      database.close();
      return lat;
   }

   @JavascriptInterface
   public int getLangId() {
      // The static field is read at call time, so script sees a change made after the page loaded.
      return MapActivity.langid;
   }

   @JavascriptInterface
   public float getLng(int position) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      String[] columns = new String[]{"lng"};
      Cursor cursor = database.query(MapActivity.TABLE, columns, null, null, null, null, null);
      cursor.moveToPosition(position);
      float lng = cursor.getFloat(0);
      cursor.close();
      database.close();
      return lng;
   }

   @JavascriptInterface
   public int getUniqid(int position) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      String[] columns = new String[]{"uniqid"};
      Cursor cursor = database.query(MapActivity.TABLE, columns, null, null, null, null, null);
      cursor.moveToPosition(position);
      int uniqid = cursor.getInt(0);
      cursor.close();
      database.close();
      return uniqid;
   }

   @JavascriptInterface
   public int getUniqidByMarkid(float lat, float lng) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      // lat and lng arrive as floats, as insertMarker and updateLatLng store them, and are compared
      // with the stored REAL values. No marker there gives -1.
      Cursor cursor = database.rawQuery("SELECT uniqid FROM " + MapActivity.TABLE + " WHERE lat = ? AND lng = ?", new String[]{String.valueOf((double) lat), String.valueOf((double) lng)});
      int uniqid = cursor.moveToFirst() ? cursor.getInt(0) : -1;
      cursor.close();
      database.close();
      return uniqid;
   }

   // Next free uniqid: the last stored one plus one, or 0 when the table is empty.
   @JavascriptInterface
   public int getUniqidLast() {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      String[] columns = new String[]{"uniqid"};
      Cursor cursor = database.query(MapActivity.TABLE, columns, null, null, null, null, null);
      if (cursor.getCount() > 0) {
         // With stored uniqids 0, 1 and 4 in that row order, this returns 5, because the answer
         // comes from the last row returned and not from the largest value.
         cursor.moveToLast();
         int lastUniqid = cursor.getInt(0);
         cursor.close();
         database.close();
         return lastUniqid + 1;
      } else {
         cursor.close();
         database.close();
         return 0;
      }
   }

   @JavascriptInterface
   public void getString(String text) {
      Toast.makeText(this.mContext, "var webtext = " + text, Toast.LENGTH_SHORT).show();
   }

   @JavascriptInterface
   public void insertMarker(float lat, float lng, int id, int uniqid) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("id", id);
      values.put("uniqid", uniqid);
      values.put("lat", lat);
      values.put("lng", lng);
      // A uniqid already in the table breaks the UNIQUE constraint, so insert returns -1 and adds
      // no row, and no exception reaches the caller.
      database.insert(MapActivity.TABLE, null, values);
      database.close();
   }

   @JavascriptInterface
   public String modifyString(String text) {
      return text + " from Java side.";
   }

   @JavascriptInterface
   public int restoreIcon(int uniqid) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      Cursor cursor = database.rawQuery("SELECT icon FROM " + MapActivity.TABLE + " WHERE uniqid = " + uniqid, null);
      // If no row has this uniqid, moveToFirst returns false and getInt throws.
      cursor.moveToFirst();
      int icon = cursor.getInt(0);
      cursor.close();
      database.close();
      return icon;
   }

   @JavascriptInterface
   public void setIcon(int uniqid, int icon) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("icon", icon);
      // Only the icon column changes, and restoreIcon reads this value back for the same uniqid.
      database.update(MapActivity.TABLE, values, "uniqid = " + uniqid, null);
      database.close();
   }

   @JavascriptInterface
   public void showToast(String text) {
      Toast.makeText(this.mContext, text, Toast.LENGTH_SHORT).show();
   }

   @JavascriptInterface
   public void updateLatLng(float lat, float lng, int uniqid) {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("lat", lat);
      values.put("lng", lng);
      database.update(MapActivity.TABLE, values, "uniqid = " + uniqid, null);
      database.close();
   }

   @JavascriptInterface
   public int getDataLength() {
      SQLiteDatabase database = new DatabaseHelper(this.mContext).getReadableDatabase();
      String[] columns = new String[]{"id"};
      Cursor cursor = database.query(MapActivity.TABLE, columns, null, null, null, null, null);
      Integer[] ids = new Integer[cursor.getCount()];

      int index = 0;
      // Each moveToNext that lands on a row adds one to index, so the result equals the row count:
      // three markers give 3, and an empty table gives 0.
      for(; cursor.moveToNext(); ++index) {
         ids[index] = cursor.getColumnIndex("id");
      }

      cursor.close();
      database.close();
      return index;
   }
}
