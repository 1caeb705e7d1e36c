/*
 * Main screen: shows one of four tab fragments and runs the tool actions that the tab pages
 * request. Bottom navigation selections go through showTab, which replaces the fragment in the
 * main container. The cheater, weapon master and clear-data actions all go to
 * PermissionManager.checkStoragePermissions with a request code. That same code later reaches
 * onPermissionSuccessResult, either as the InterfacePermission callback or through
 * onActivityResult after the folder picker returns and the folder is saved. The keyboard-settings
 * action marks the screen busy in App, so coming back from that screen does not trigger an
 * app-open ad.
 */
package com.quaradex.cleomodmaster.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.fragement.BonusFragment;
import com.quaradex.cleomodmaster.fragement.FavoriteFragment;
import com.quaradex.cleomodmaster.fragement.FragmentHome;
import com.quaradex.cleomodmaster.fragement.HelpFragment;
import com.quaradex.cleomodmaster.managers.PermissionManager;
import com.quaradex.cleomodmaster.managers.SocialManager;
import com.quaradex.cleomodmaster.utils.ClearDataUtil;
import com.quaradex.cleomodmaster.utils.FragmentUtil;
import com.quaradex.cleomodmaster.utils.SharedPreferenceUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;
import com.quaradex.cleomodmaster.wdg.WDGenerator;

/**
 * Launcher: toolbar, bottom navigation over the Home/Bonus/Favorite/Help tabs, and the tool
 * actions that buttons of the Bonus and Help pages call (ViewDataProvider). The cheater, the
 * weapon master and clear data need the game folder grant first (PermissionManager).
 */
public class MainActivity extends AppCompatActivity implements PermissionManager.InterfacePermission {

    public static final String TAG = MainActivity.class.getSimpleName();
    private static final int LAYOUT = R.layout.activity_main;

    private BottomNavigationView mBottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        ToolbarUtil.setToolbar(this, false);

        mBottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The listener returns showTab's result; false for an unknown id tells the bar not to
        // select that item.
        mBottomNavigationView.setOnItemSelectedListener(item -> showTab(item.getItemId()));

        // After a recreate the fragment manager and the bottom bar restore the shown tab.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home);
        }
    }

    /**
     * Puts the tab's fragment into R.id.main_container; the tag keeps a tab from being replaced
     * by itself when it is tapped again.
     */
    private boolean showTab(int itemId) {
        Log.d(TAG, "showTab: " + itemId);
        if (itemId == R.id.navigation_home) {
            FragmentUtil.onTransactionFragment(this, new FragmentHome(), FragmentHome.TAG, false);
        } else if (itemId == R.id.navigation_bonus) {
            FragmentUtil.onTransactionFragment(this, new BonusFragment(), BonusFragment.TAG, false);
        } else if (itemId == R.id.navigation_favorite) {
            FragmentUtil.onTransactionFragment(this, new FavoriteFragment(), FavoriteFragment.TAG, false);
        } else if (itemId == R.id.navigation_help) {
            FragmentUtil.onTransactionFragment(this, new HelpFragment(), HelpFragment.TAG, false);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.share) {
            SocialManager.shareApp(this);
            return true;
        } else if (itemId == R.id.rate) {
            SocialManager.rateApp(this);
            return true;
        } else if (itemId == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Ids not handled above go to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    //  -----------------------------------actions of the bonus/help buttons------------------------

    public void requestOpenDEKeyaboardSwitch() {
        Log.d(TAG, "requestOpenDEKeyaboardSwitch");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may give null, and then nothing happens. The picker is a dialog rather
        // than another activity, so no busy flag is set here.
        if (imm != null) imm.showInputMethodPicker();
    }

    public void requestOpenDEKeyaboardInput() {
        Log.d(TAG, "requestOpenDEKeyaboardInput");
        // The settings screen is another app's; coming back from it is not a return from the
        // background (as with the folder picker).
        App.setScreenAlreadyBusyByPermission(true);
        try {
            startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // No settings screen exists, so the activity never left. The flag is cleared at once;
            // otherwise it would swallow the app-open ad on a later real return.
            App.setScreenAlreadyBusyByPermission(false);
            Toast.makeText(this, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    public void requestOpenCheater() {
        // The request code selects the action that onPermissionSuccessResult runs once the game
        // folder is available.
        PermissionManager.checkStoragePermissions(this, PermissionManager.OPEN_SCHEATER_CODE);
    }

    public void requestOpenWMaster() {
        PermissionManager.checkStoragePermissions(this, PermissionManager.OPEN_WMASTER_CODE);
    }

    public void requestClearData() {
        PermissionManager.checkStoragePermissions(this, PermissionManager.CLEAR_DATA_CODE);
    }

    //  -----------------------------------permission----------------------------------------------

    @Override
    public void onPermissionSuccessResult(int requestCode) {
        // Reached both as the InterfacePermission callback and from onActivityResult after a
        // folder was chosen. An unrecognised code does nothing.
        Log.d(TAG, "onPermissionSuccessResult: requestCode: " + requestCode);
        switch (requestCode) {
            case PermissionManager.OPEN_SCHEATER_CODE: {
                startActivity(new Intent(this, JavaScriptActivity.class));
                break;
            }
            case PermissionManager.OPEN_WMASTER_CODE: {
                startActivity(new Intent(this, WDGenerator.class));
                break;
            }
            case PermissionManager.CLEAR_DATA_CODE: {
                // ClearDataUtil shows the "complete" toast itself.
                ClearDataUtil.clear(this);
                break;
            }
        }
    }

    /**
     * The folder picker's result: the chosen tree is granted for good and saved as the game
     * folder (as ContentActivity does), then the requested action runs. A closed picker gives no
     * data and runs nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode);
        // Only the three tool codes are handled here. Every result, handled or not, still goes to
        // the superclass call at the end, which also passes results on to fragments.
        switch (requestCode) {
            case PermissionManager.OPEN_SCHEATER_CODE:
            case PermissionManager.OPEN_WMASTER_CODE:
            case PermissionManager.CLEAR_DATA_CODE: {
                if (resultData != null && resultData.getData() != null) {
                    Uri uri = resultData.getData();
                    Log.d(TAG, "onActivityResult: uri: " + uri);
                    // Read and write are both taken so later steps can change files under the
                    // tree. A persistable grant outlives the process, unlike the grant the result
                    // intent carries.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SharedPreferenceUtil.setGameFolderUri(uri.toString());
                    // Runs only after the grant is taken and the folder is saved, so the action
                    // can rely on both.
                    onPermissionSuccessResult(requestCode);
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
