/*
 * An activity shell whose content is the fragment stack of the login screens.
 */
package com.talnora.os.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.os.ui.fragment.EfunIndexFragment;

/**
 * Hosts the login screens, starting with the index screen.
 */
public class EfunLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after recreation the fragment manager restores the screens,
        // and adding here would stack a second index screen.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new EfunIndexFragment())
                    .commit();
        }
    }
}
