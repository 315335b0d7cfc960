/*
 * A fixed disclaimer screen. It inflates its layout, installs its toolbar as the action bar with a
 * white title and a back arrow, and closes when that arrow is pressed.
 */
package com.belrevia.healthandfitnesspro.disclaimer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.belrevia.healthandfitnesspro.R;

/**
 * Shows the app's health disclaimer. Opened from the drawer's third item.
 */
public class DisclaimerActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_disclaimer);
        toolbar = (Toolbar) findViewById(R.id.home_disclaimer_tool_bar);
        // getSupportActionBar is used only after this call, because the toolbar becomes the action
        // bar here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.home_disclaimer_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // The super call still runs after finish, so other menu items fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
