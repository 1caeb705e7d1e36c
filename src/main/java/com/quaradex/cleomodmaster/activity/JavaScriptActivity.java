/*
 * Hosts a bundled HTML page in a WebView with JavaScript enabled and a bridge object registered as
 * "MyAndroid". When the page asks for a file, the system chooser opens. Its result goes to the
 * page's pending callback only if the chosen document's name ends in ".b"; otherwise the activity
 * is recreated. Base64 data handed to getBase64FromBlobData is decoded into the app's external
 * files directory and then copied into the game folder URI stored in preferences. Unless the
 * status is NONADS or this create follows a rejected file, an interstitial and a banner are shown.
 */
package com.quaradex.cleomodmaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.interfaces.MyJavascriptInterface;
import com.quaradex.cleomodmaster.managers.SocialManager;
import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.FileUtil;
import com.quaradex.cleomodmaster.utils.SharedPreferenceUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

import java.io.File;
import java.io.FileOutputStream;

public class JavaScriptActivity extends AppCompatActivity {
    public static final String TAG = JavaScriptActivity.class.getSimpleName();

    private WebView webView;
    /**
     * Matched in onActivityResult to recognise the chooser's result.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 1;
    private Uri[] fileUris;
    private File selectedFile;
    /**
     * Kept so the anonymous WebChromeClient and the save path can start activities and show
     * toasts.
     */
    Activity activity = this;
    private File cachedFile;
    private ViewGroup mBannerLayout;
    private static boolean recreatedAfterRejectedFile = false;
    /**
     * The WebView's pending file request. It is answered at most once and then cleared, so a stale
     * callback is never reused.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheatmaster);
        ToolbarUtil.setToolbar(this, "CheatMaster", true);
        webView = findViewById(R.id.web_view);
        mBannerLayout = findViewById(R.id.banner_layout);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "MyAndroid");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                App.setScreenAlreadyBusyByPermission(true);
                JavaScriptActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is offered. The ".b" rule is applied to the picked document
                // afterwards.
                intent.setType("*/*");
                String title = getString(R.string.select_title);
                Intent chooserIntent = Intent.createChooser(intent, title);
                activity.startActivityForResult(chooserIntent, REQUEST_CODE_SELECT_FILE);
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/CheatMaster/index.html");
        if (App.getStatus() != App.AdsStatus.NONADS) {
            // recreatedAfterRejectedFile is static, so it survives recreate(). It is set just
            // before recreating after a rejected file, so that one onCreate skips the ads and
            // clears the flag.
            if (!recreatedAfterRejectedFile) {
                if (App.getLocaleru()) {
                    YandexManager.showInterstitial(this);
                    YandexManager.showBanner(this, mBannerLayout);
                }  else {
                    AdMobManager.showInterstitial(this);
                    AdMobManager.showBanner(this, mBannerLayout);
                }
            } else recreatedAfterRejectedFile = false;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // Only a successful result from this chooser is handled here. Every other result goes to
        // the else branch.
        if (requestCode == REQUEST_CODE_SELECT_FILE && resultCode == Activity.RESULT_OK) {
            fileUris = new Uri[]{data.getData()};
            Uri uri = fileUris[0];
            String path = uri.getPath();
            selectedFile = new File(path);
            // The provider's display name is checked, since a document URI's path may hold an id.
            String name = DocumentFile.fromSingleUri(this, uri).getName();
            // The check ignores case, so "mod.B" passes while "mod.b.txt" is rejected.
            if (name == null || !name.toLowerCase().endsWith(".b")) {
                Toast.makeText(this, R.string.bad_select, Toast.LENGTH_SHORT).show();
                // The callback is dropped without an answer, and the recreated activity loads the
                // page again from its asset.
                filePathCallback = null;
                recreatedAfterRejectedFile = true;
                JavaScriptActivity.this.recreate();
                return;
            }
            // Hands the page the single chosen URI, then clears the field.
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(fileUris);
                this.filePathCallback = null;
            }
        } else {
            Log.d(TAG, "onActivityResult else");
            // A closed chooser hands the page no file, so its file input can open the chooser again.
            if (requestCode == REQUEST_CODE_SELECT_FILE && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            // The superclass sees only the results this activity did not consume.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Entry point for data the page produces. It passes the base64 text and the requested file
     * name on to be saved.
     */
    public void getBase64FromBlobData(String base64Data, String name) {
        Log.d(TAG, "getBase64FromBlobData");
        convertBase64StringToFileAndStoreIt(base64Data, name);
    }

    /**
     * The canonical-path check keeps the written file inside the external files directory. A name
     * such as "../x.b" resolves outside it and is only logged, with no toast. Exceptions from a
     * missing directory, bad base64, I/O, or the copy all end in the error toast.
     */
    private void convertBase64StringToFileAndStoreIt(String base64Data, String fileName) {
        Log.d(TAG, "save name "+fileName);
        File baseDir = getExternalFilesDir(null);
        cachedFile = new File(baseDir, fileName);
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!cachedFile.getCanonicalPath().startsWith(basePath + File.separator)) {
                Log.d(TAG, "Invalid file name " + fileName);
                return;
            }
            // Only a leading "data:text/plain;base64," prefix is stripped before decoding. The
            // stream is then opened without append, so an earlier file with the same name is
            // overwritten.
            byte[] fileBytes = Base64.decode(base64Data.replaceFirst("^data:text/plain;base64,", ""), Base64.DEFAULT);
            FileOutputStream os = new FileOutputStream(cachedFile, false);
            os.write(fileBytes);
            os.flush();
            os.close();
            // The destination is the game folder URI saved in preferences, with the copy made
            // under its "/files" path.
            Uri uri = Uri.parse(SharedPreferenceUtil.getGameFolderUri());
            String relativePath = "/files";
            FileUtil.copyFile(activity, cachedFile, relativePath, uri);
            Toast.makeText(activity, R.string.complete, Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            Log.d(TAG, "Exception"+e);
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Share, rate and settings are handled here. Any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.share) {
            SocialManager.shareApp(this);
            return true;
        } else if(itemId == R.id.rate) {
            SocialManager.rateApp(this);
            return true;
        } else if (itemId == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
