// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int mCode;
    private final String mDescription;

    public AdRequestError(int code, String description) {
        mCode = code;
        mDescription = description;
    }

    /** The only result a load gets from this stand-in. */
    public static AdRequestError noFill() {
        return new AdRequestError(Code.NO_FILL, "Ad request completed successfully, but there are no ads available.");
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + mCode + ", description='" + mDescription + "'}";
    }

    public static final class Code {
        public static final int UNKNOWN_ERROR = 0;
        public static final int INTERNAL_ERROR = 1;
        public static final int INVALID_REQUEST = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int NO_FILL = 4;

        private Code() {
        }
    }
}
