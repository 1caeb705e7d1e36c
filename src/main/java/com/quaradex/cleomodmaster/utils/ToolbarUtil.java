/*
 * Installs the layout's toolbar as the activity's action bar and can turn on its up button, which
 * then runs the same back handling as the system Back key.
 */
package com.quaradex.cleomodmaster.utils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quaradex.cleomodmaster.R;

public class ToolbarUtil {

    //  -----------------------------------variables-----------------------------------------------

    private static final int TOOLBAR = R.id.toolbar;

    //  -----------------------------------other---------------------------------------------------

    public static void setToolbar(AppCompatActivity activity, boolean isShowBackButton) {

        // The activity layout must contain this id; otherwise toolbar is null and the next call
        // throws.
        Toolbar toolbar = activity.findViewById(TOOLBAR);
        toolbar.setTitleTextAppearance(activity, R.style.TitleText);
        // Must come before setActionBar, since getSupportActionBar returns the toolbar-backed bar
        // only after this call.
        activity.setSupportActionBar(toolbar);
        setActionBar(activity, isShowBackButton);
        if (isShowBackButton) {
            // Going through OnBackPressedDispatcher lets registered back callbacks intercept the
            // up button as well.
            toolbar.setNavigationOnClickListener(view -> activity.getOnBackPressedDispatcher().onBackPressed());
        }

    }

    public static void setToolbar(AppCompatActivity activity, String title, boolean isShowBackButton) {

        setToolbar(activity, isShowBackButton);
        activity.setTitle(title);
    }

    public static void setActionBar(AppCompatActivity activity, boolean enable) {
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
            actionBar.setDisplayShowHomeEnabled(enable);
            actionBar.setHomeButtonEnabled(enable);
        }
    }


}
