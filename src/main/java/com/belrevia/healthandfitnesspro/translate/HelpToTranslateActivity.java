/*
 * Shows a fixed screen with a toolbar titled from the translate string and a back arrow. Pressing
 * that arrow closes the screen. No data is read or written.
 */
package com.belrevia.healthandfitnesspro.translate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.belrevia.healthandfitnesspro.R;

/**
 * Asks the user to help translate the app. Opened from the drawer's translate button.
 */
public class HelpToTranslateActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_translate);
        // The cast assumes home_form_translate holds a support Toolbar with this id.
        // setSupportActionBar must come before the getSupportActionBar calls below, or they return
        // null.
        toolbar = (Toolbar) findViewById(R.id.home_translate_tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.home_translate_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        // Set on the Toolbar itself, after the action bar title is in place, so the title text
        // shows white.
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // The call to super still runs after finish(), so the base class can handle the same item
        // too.
        return super.onOptionsItemSelected(item);
    }
}
