package ru.evbetec.tarkovmaps;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Settings-free screen whose only behaviour beyond its layout is the Up arrow.
 */
public class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        //activity initialises with back button in the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }
    // action for back button press
    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly like Back, returning to whichever screen opened this one.
        onBackPressed();
        return true;
    }
}
