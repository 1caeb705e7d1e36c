// Stand-in for the Google consent SDK (User Messaging Platform), which cannot be had here (no
// registry serves it): consent is never required and every callback returns at once.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean mTagForUnderAgeOfConsent;

    private ConsentRequestParameters(Builder builder) {
        // The flag is stored but unused, because no consent request is ever sent here.
        mTagForUnderAgeOfConsent = builder.mTagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean mTagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
