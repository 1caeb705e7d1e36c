/*
 * Builds the settings screen from the settings_preference XML resource and gives known preference
 * keys a click action. preference() looks a key up and wraps a no-argument callback in a click
 * listener that reports the click as handled. The actions open the licenses screen, open the
 * privacy and agreement URLs, open consent settings, share, rate, send mail or show an about
 * dialog.
 */
package com.quaradex.cleomodmaster.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.LicensesActivity;
import com.quaradex.cleomodmaster.dialog.CustomAlertDialogBuilder;
import com.quaradex.cleomodmaster.interfaces.InterfaceListener;
import com.quaradex.cleomodmaster.managers.SocialManager;
import com.quaradex.cleomodmaster.monetization.consent.GDRPManager;
import com.quaradex.cleomodmaster.utils.IntentUtil;

@SuppressWarnings("all")
public class SettingsFragment extends PreferenceFragmentCompat {

    public static final String TAG = "SettingsFragment";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_preference, rootKey);
        // These calls need the hierarchy inflated on the line above. A key missing from the
        // resource gets no listener instead of failing.
        preference("licenses", () -> startActivity(new Intent(this.getContext(), LicensesActivity.class)));
        preference("policy_privacy", () -> IntentUtil.openUrl(requireContext(), getString(R.string.privacy_policy_url)));
        preference("user_agreement", () -> IntentUtil.openUrl(requireContext(), getString(R.string.user_agreement_url)));
        preference("consent_policy", this::openGDRP);
        preference("share", () -> SocialManager.shareApp(requireContext()));
        preference("rate", () -> SocialManager.rateApp(requireContext()));
        preference("about", this::showAboutUsDialog);
        preference("mail", () -> SocialManager.sendMail(requireContext()));
    }

    /**
     * Updates the consent form only when the ad status is not NONADS and App.getLocaleru() is
     * false. When that flag is true it just logs, and with NONADS it does nothing.
     */
    private void openGDRP() {
        if (App.getStatus() != App.AdsStatus.NONADS) {
            if (App.getLocaleru()) {
                Log.d(TAG, "not work for RU");
            } else {
                GDRPManager.getInstance().update(getActivity());
            }
        }
    }

    public void preference(String key, InterfaceListener listener) {
        // findPreference returns null for a key absent from the inflated hierarchy, and then no
        // listener is attached.
        Preference preference = findPreference(key);
        if (preference != null)
            preference.setOnPreferenceClickListener(preference1 -> {
                listener.onCallback();
                // Returning true marks the click as handled by this callback.
                return true;
            });
    }

    public void showAboutUsDialog() {
        // The message resource is formatted with the package name, version code 31 and version
        // name 1.1.12 in that order, all passed as fixed values.
        String versionCode = String.valueOf(31);
        new CustomAlertDialogBuilder(getContext(), R.style.AlertDialogCustom)
                .setTitle(R.string.settings_title_about_app)
                .setMessage(getContext().getString(R.string.settings_message_about_app, "com.quaradex.cleomodmaster", versionCode, "1.1.12"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }
}
