/*
 * Sets up the start screen: each of the seven map buttons opens MapActivity with its own id name
 * as the "name" extra, and the info button opens InfoActivity. All of it is wired once in
 * onCreate.
 */
package ru.evbetec.tarkovmaps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: one button a map, and the way to the info screen.
 */
public class MainActivity extends AppCompatActivity {
    private static final int[] MAP_BUTTONS = {R.id.imbtn1, R.id.imbtn2, R.id.imbtn3, R.id.imbtn4,
            R.id.imbtn5, R.id.imbtn6, R.id.imbtn7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which would return null without the inflated layout.
        setContentView(R.layout.activity_main);

        // MapActivity switches on the tapped button's id name
        View.OnClickListener openMap = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MapActivity.class);
                // getResourceEntryName gives the bare id name, so R.id.imbtn3 sends "imbtn3";
                // renaming a button id changes what MapActivity receives.
                intent.putExtra("name", getResources().getResourceEntryName(v.getId()));
                startActivity(intent);
            }
        };
        for (int id : MAP_BUTTONS) {
            findViewById(id).setOnClickListener(openMap);
        }

        findViewById(R.id.btn_info).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, InfoActivity.class));
            }
        });
    }
}
