/*
 * Every sticker screen extends this class, so each one gets the R.menu.main items in its action
 * bar and the same handling for them. Up acts as Back, and each info item starts its own screen. A
 * subclass only has to turn the Up button on for itself.
 */
package com.brasato.whatsappstickers2020;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** The sticker screens: Up goes back, and the options menu opens the info screens. */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show. The same menu serves every subclass.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection. Any other id is passed on to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is handled as Back, so it finishes this screen and returns to whichever
                // screen started it.
                onBackPressed();
                return true;
            case R.id.how_to_use:
                startActivity(new Intent(this, HowToUseAppActivity.class));
                return true;
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                return true;
            case R.id.contact_us:
                startActivity(new Intent(this, ContactActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
