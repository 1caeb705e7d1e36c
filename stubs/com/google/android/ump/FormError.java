// Stand-in for the Google consent SDK (User Messaging Platform), which cannot be had here (no
// registry serves it): consent is never required and every callback returns at once.
package com.google.android.ump;

public class FormError {
    /**
     * The code is kept with no getter, unlike the SDK's getErrorCode.
     */
    private final int mErrorCode;
    private final String mMessage;

    public FormError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
