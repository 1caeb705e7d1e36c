/*
 * Builds the settings screen in one onCreate pass. The layout is set first, then the toolbar with
 * the settings title and true for its last argument, then SettingsFragment is placed.
 */
package com.quaradex.cleomodmaster.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.fragement.SettingsFragment;
import com.quaradex.cleomodmaster.utils.FragmentUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

/**
 * Hosts SettingsFragment under a toolbar titled with the settings string.
 */
public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = SettingsActivity.class.getSimpleName();
    private static final int LAYOUT = R.layout.activity_settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        ToolbarUtil.setToolbar(this, getString(R.string.settings), true);
        // Added on every create, including after a recreate; MainActivity instead skips placing
        // its fragment when saved state exists.
        FragmentUtil.onTransactionFragment(this, new SettingsFragment(), SettingsFragment.TAG, false);
    }
}
