/*
 * Shows one map page for the chosen map. onCreate reads the "name" extra from the launching intent
 * and picks the Russian page when the device language is ru or be, otherwise the English page. It
 * loads that page from the app assets into a JavaScript-enabled WebView that exposes a
 * WebAppInterface under the name "Android". Before each load it sets the static mapstate to a
 * number from 1 to 7 and passes it to TableSelector, which writes the matching name into the
 * static TABLE.
 */
package ru.evbetec.tarkovmaps;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.util.Locale;

import ru.evbetec.tarkovmaps.interfaces.WebAppInterface;

public class MapActivity extends AppCompatActivity {

    /**
     * Name of the current map, written by TableSelector.selectTable; stays empty until a known
     * button name has been handled.
     */
    public static String TABLE = "";

    //langid 0=ru 1=en 999=default
    public static int langid = 999;

    /**
     * Map number from 1 to 7 set by onCreate; for example "imbtn2" gives 3, which TableSelector
     * turns into "customs".
     */
    public static int mapstate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        //action bar creating
        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        // Language code of the default locale, such as "ru"; the check below ignores case.
        String lang = Locale.getDefault().getLanguage();

        // get the chosen map button name from intent
        String buttonName = getIntent().getExtras().getString("name");

        // making a webview and enable javascript
        WebView wv = findViewById(R.id.webveiw);
        WebSettings webSettings = wv.getSettings();
        // Needed so scripts in the asset pages run and can call the interface registered as
        // "Android" below.
        webSettings.setJavaScriptEnabled(true);

        // javascript interface for webview communications
        wv.addJavascriptInterface(new WebAppInterface(this), "Android");

        //back button on page
        Button btn_back = findViewById(R.id.btn_back);
        // Leaves the page the same way as the system back key.
        btn_back.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                onBackPressed();
            }
        });

        // check if locale is ru or be and show html file depends on map choosen
        if (lang.equalsIgnoreCase("ru") || lang.equalsIgnoreCase("be")) {
            // 0 marks the Russian pages; it is set before the switch, so it holds even when no
            // case matches.
            langid = 0;
            // A null "name" extra makes this switch throw NullPointerException; an unknown name
            // matches no case, so no page loads and TABLE and mapstate keep their earlier values.
            switch (buttonName) {
                case "imbtn6":
                    mapstate=1;
                    // selectTable has already stored the name in TABLE; this stores the same
                    // returned value again.
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/lab_ru.html");
                    break;
                case "imbtn1":
                    mapstate=2;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/woods_ru.html");
                    break;
                case "imbtn2":
                    mapstate=3;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/customs_ru.html");
                    break;
                case "imbtn3":
                    mapstate=4;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/interchange_ru.html");
                    break;
                case "imbtn4":
                    mapstate=5;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/factory_ru.html");
                    break;
                case "imbtn5":
                    mapstate=6;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/shoreline_ru.html");
                    break;
                case "imbtn7":
                    mapstate=7;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/reserve_ru.html");
                    break;
            }
        } else {
            // if locale is different than ru or be than default is en
            langid = 1;
            // Same button-to-number mapping as the Russian branch, so mapstate and TABLE do not
            // depend on language; only the file suffix changes from _ru to _en.
            switch (buttonName) {
                case "imbtn6":
                    mapstate=1;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/lab_en.html");
                    break;
                case "imbtn1":
                    mapstate=2;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/woods_en.html");
                    break;
                case "imbtn2":
                    mapstate=3;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/customs_en.html");
                    break;
                case "imbtn3":
                    mapstate=4;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/interchange_en.html");
                    break;
                case "imbtn4":
                    mapstate=5;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/factory_en.html");
                    break;
                case "imbtn5":
                    mapstate=6;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/shoreline_en.html");
                    break;
                case "imbtn7":
                    mapstate=7;
                    TABLE=TableSelector.selectTable(mapstate);
                    wv.loadUrl("file:///android_asset/reserve_en.html");
                    break;
            }
        }
    }
    // toast on orientation change
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this, instead of recreating the activity, only for changes the manifest
        // says the activity handles; other orientation values show no toast.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
        }
    }
}
