// Stand-in for the Google consent SDK (User Messaging Platform), which cannot be had here (no
// registry serves it): consent is never required and every callback returns at once.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
