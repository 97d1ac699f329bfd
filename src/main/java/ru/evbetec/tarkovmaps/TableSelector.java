/*
 * Maps a map number to its table name, storing it in MapActivity.TABLE and returning it.
 */
package ru.evbetec.tarkovmaps;

public class TableSelector {
    public static String selectTable(int mapstate) {
        switch (mapstate) {
            case 1:
                MapActivity.TABLE = "lab";
                break;
            case 2:
                MapActivity.TABLE = "woods";
                break;
            case 3:
                MapActivity.TABLE = "customs";
                break;
            case 4:
                MapActivity.TABLE = "interchange";
                break;
            case 5:
                MapActivity.TABLE = "factory";
                break;
            case 6:
                MapActivity.TABLE = "shoreline";
                break;
            case 7:
                MapActivity.TABLE = "reserve";
                break;
        }
        // For a number outside 1 to 7 nothing is written, so this returns the last stored name, or
        // the empty string before any match.
        return MapActivity.TABLE;
    }
}
