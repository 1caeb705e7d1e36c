/*
 * Builds a licenses screen with one preference row per library, taken from three parallel string
 * arrays, each row opening the library's link through a chooser.
 */
package com.quaradex.cleomodmaster.fragement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quaradex.cleomodmaster.R;

public class LicensesFragment extends PreferenceFragmentCompat {

    /**
     * Left empty because the screen is filled in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.licenses_preference);
        String[] licenseNames = getResources().getStringArray(R.array.library_names);
        String[] licenseAuthors = getResources().getStringArray(R.array.library_authors);
        String[] licenseLinks = getResources().getStringArray(R.array.library_links);

        // Loops over licenseNames; the authors and links arrays must have at least as many
        // entries, or the index lookup throws.
        for (int i = 0; i < licenseNames.length; i++) {
            Preference preference = new Preference(requireActivity());

            preference.setLayoutResource(R.layout.layout_preference);
            preference.setTitle(licenseNames[i]);
            preference.setSummary(licenseAuthors[i]);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(licenseLinks[i]));
            // NEW_TASK lets the viewer start in its own task, and the chooser lets the user pick
            // the app that opens the link.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            preference.setIntent(Intent.createChooser(intent, getString(R.string.browse_with)));
            getPreferenceScreen().addPreference(preference);
        }

    }
}
