/*
 * Bridge exposed to page JavaScript in a WebView, which hands a file's base64 data and name to the
 * hosting activity.
 */
package com.quaradex.cleomodmaster.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.quaradex.cleomodmaster.activity.JavaScriptActivity;

public class MyJavascriptInterface
{
    private Context mContext;

    public MyJavascriptInterface(Context context)
    {
        mContext = context;
    }

    /**
     * The annotation lets page script call this method; the cast requires the stored context to be
     * a JavaScriptActivity.
     */
    @JavascriptInterface
    public void getFile(String base64Data, String fileName)
    {
        ((JavaScriptActivity)mContext).getBase64FromBlobData(base64Data, fileName);
    }
}
