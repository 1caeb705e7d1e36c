/*
 * Base activity that subclasses call into to build the toolbar, tabs, navigation drawer, colours
 * and full-screen mode, and then to swap fragments into the container. showFragment records each
 * opened screen title in the shared Variables.fragment_name_list, and the list's size decides
 * whether the toolbar icon opens the drawer or acts as back. Call order matters: initToolbar must
 * run before initNavigationDrawer, initTabs and initColorTheme, and the drawer must be set up
 * before showFragment. getsize maps the rounded screen diagonal to shared text sizes, and
 * initializeImageLoader configures the process-wide image loader once.
 */
package com.ralberel.packages.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralberel.packages.R;
import com.ralberel.packages.adapter.AdapterTabLayout;
import com.ralberel.packages.fragment.FragmentNavDrawer;
import com.ralberel.packages.fragment.FragmentTabAbstract;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.util.Variables;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;

public abstract class ActivityAppParrent extends AppCompatActivity {

    private static final String TAG = "ActivityAppParrent";
    public static String FRAGMENT_CLASS = "transation_target";
    /**
     * Bundle key under which showFragment stores the string array handed to the new fragment.
     */
    public static String FRAGMENT_DATA = "transaction_data";
    /**
     * Bundle key for the screen title, the same string showFragment records in the shared name
     * list.
     */
    public static String FRAGMENT_TITLE = "transaction_title";
    /**
     * Set by initNavigationDrawer. showFragment dereferences it when the name list holds one
     * entry, so the drawer must be set up first.
     */
    public FragmentNavDrawer mNavigationDrawerFragment;
    /**
     * Set true by the first back press and cleared two seconds later by a posted Runnable. A
     * second press must land inside that window to exit.
     */
    public boolean doubleBackToExitPressedOnce = false;
    protected Toolbar toolbar;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected AdapterTabLayout adapter;
    protected Map<Integer, FragmentTabAbstract> tabs;

    /**
     * Initializing tabs.
     */
    protected void initTabs(Map<Integer, FragmentTabAbstract> tabs) {
        // These views must already be in the layout the subclass inflated. tabLayout is set only
        // here, so initColorTheme with tab colouring needs this call first.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new AdapterTabLayout(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Initializing toolbar with back button and listener.
     */
    protected void initToolbar(boolean isBackButtonEnable) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // getSupportActionBar returns this toolbar only after this call, and later calls in this
        // class depend on it.
        setSupportActionBar(toolbar);
        if (isBackButtonEnable) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish comes first so the slide animation below applies to this activity's
                    // closing transition.
                    finish();

                    overridePendingTransition(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }
            });
        }
    }


    /**
     * Must run after an initToolbar variant, because setup receives the toolbar field. The cast
     * below only works if the drawer fragment's view is a direct child of the DrawerLayout.
     */
    protected void initNavigationDrawer() {
        mNavigationDrawerFragment = (FragmentNavDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), toolbar);
        ViewGroup.LayoutParams params = mNavigationDrawerFragment.getView().getLayoutParams();
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) params;
        // The width is computed so a strip the height of the action bar stays visible beside the
        // open drawer, within the drawer_width cap.
        layoutParams.width = getDrawerWidth();
        mNavigationDrawerFragment.getView().setLayoutParams(layoutParams);
        mNavigationDrawerFragment.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Width is the smaller of screen width minus action-bar height and the dimension cap. For
     * example, 1080 px minus 168 px is 912, and against a 960 px cap the result is 912.
     */
    private int getDrawerWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int actionbarSize = 0;

        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, actionbarSize stays 0 and only the screen
        // width and the cap limit the result.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionbarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        int maxDrawerWidth = getResources().getDimensionPixelSize(R.dimen.drawer_width);
        return Math.min((screenWidth - actionbarSize), maxDrawerWidth);
    }

    /**
     * Initializing toolbar for main activity, with no back button.
     */
    protected void initToolbar_for_main(boolean isBackButtonEnable) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The up arrow is not enabled here, so the navigation icon is left to the drawer toggle
        // and to showFragment.
        setSupportActionBar(toolbar);
    }

    /**
     * Initializing hide for toolbar
     */
    protected void initHideToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // GONE, unlike INVISIBLE, removes the toolbar from layout so the content takes its space.
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Initializing color theme for toolbar and tabs.
     */
    protected void initColorTheme(boolean isColorForToolBar, boolean isColorForTabs) {
        // Color.parseColor throws IllegalArgumentException if Variables.mainColorStyle is not a
        // colour string it can parse. The toolbar or tabLayout field must already be set.
        if (isColorForToolBar)
            toolbar.setBackgroundColor(Color.parseColor(Variables.mainColorStyle));
        if (isColorForTabs)
            tabLayout.setBackgroundColor(Color.parseColor(Variables.mainColorStyle));
    }

    /**
     * Initializing hide for status bar
     */
    protected void initHideStatusBar() {
        // Only applied on Lollipop and newer. requestWindowFeature must be called before content
        // is added to the window, or the platform throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    /**
     * The first press only arms the flag and shows a toast, and a second press within 2000 ms
     * falls through to the default behaviour. The toolbar back icon set in showFragment routes
     * here too.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler binds to the calling thread's looper, normally the main thread, so the reset
        // runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Init ImageLoader
     */
    protected synchronized void initializeImageLoader() {
        // ImageLoader is a process-wide singleton. The isInited check makes calls after the first
        // one no-ops, so any activity can call this safely.
        ImageLoader mImageLoader = ImageLoader.getInstance();
        if (!mImageLoader.isInited()) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // One placeholder covers loading, failure and empty URI. RGB_565 stores 2 bytes per
            // pixel instead of ARGB_8888's 4, and images are cached on disk but not in memory by
            // default.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_image)
                    .showImageOnFail(R.drawable.empty_image)
                    .showImageForEmptyUri(R.drawable.empty_image)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(false)
                    .cacheOnDisk(true).build();

            // WeakMemoryCache holds weak references, so cached bitmaps can be reclaimed by the
            // garbage collector under memory pressure.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache())
                    .build();
            mImageLoader.init(config);
        }
    }

    /**
     * Opening new fragment with toolbar title and data.
     */
    protected void showFragment(Fragment fragment, String[] data, String name_frgmnt_for_search) {
        Bundle bundle = new Bundle();

        // These five titles never become the search name. Only "Settings" is added to the list, so
        // the other four leave its size, and the toolbar mode below, unchanged. A null title
        // throws NullPointerException here.
        if (name_frgmnt_for_search.equals("Settings")
                || name_frgmnt_for_search.equals("Remove ads")
                || name_frgmnt_for_search.equals("More Apps")
                || name_frgmnt_for_search.equals("Share")
                || name_frgmnt_for_search.equals("Rate")
                )
        {
            Log.d(TAG,"ne podoshel: " + name_frgmnt_for_search);

            if (name_frgmnt_for_search.equals("Settings"))
            {   Log.d(TAG,"dobail : " + name_frgmnt_for_search + "polniy spisok" + Variables.fragment_name_list);
                Variables.fragment_name_list.add(name_frgmnt_for_search);}

        }
        else {
            // Any other title becomes the current search name and is appended, so repeated titles
            // appear more than once in the list.
            Variables.name_frgmnt_for_search = name_frgmnt_for_search;
            Variables.fragment_name_list.add(name_frgmnt_for_search);
            Log.d(TAG,"add_frgm_name: " + Variables.fragment_name_list);
        }


        bundle.putStringArray(FRAGMENT_DATA, data);
        bundle.putString(FRAGMENT_TITLE, name_frgmnt_for_search);
        // Arguments must be attached before the transaction commits, because the fragment reads
        // them once it is created.
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Log.d(TAG, "Open " );
        // commitAllowingStateLoss does not throw if called after onSaveInstanceState, but the
        // replacement can be lost if the activity state is later restored.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.container, fragment).commitAllowingStateLoss();

        Log.d(TAG, "Replaced " );

        // Exactly one recorded title puts the toolbar in drawer mode. For example, opening "Home"
        // first gives size 1 and a drawer icon, and opening "News" next gives size 2 and a back
        // arrow.
        if ( Variables.fragment_name_list.size() == 1)

        {



            Log.d(TAG, "==1 " );
            {

                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // syncState redraws the drawer toggle's indicator after the up arrow is turned
                // off, so the icon matches the drawer state.
                mNavigationDrawerFragment.mActionBarDrawerToggle.syncState();

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNavigationDrawerFragment.openDrawer();
                        overridePendingTransition(
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right);
                    }
                });

            }

        }else   {

            Log.d(TAG, "!==1 " );
            // All three flags show and enable the home area as an up arrow. Its click goes through
            // onBackPressed, so the double-press rule applies.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Logs the display size, then writes three text sizes into Variables from the rounded diagonal
     * in inches.
     */
    public void getsize() {


        // WIDTH AND HEIGHT
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;


        Log.e("Width", "" + width);
        Log.e("height", "" + height);

        // mobile inch
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Each axis is converted to inches using its own density. For example, 1080×1920 px at 420
        // dpi gives 2.571 and 4.571 in, and the square root of 6.61 plus 20.90 is 5.245, which
        // rounds to 5.
        double x = Math.pow((double) widthPixels / dm.xdpi, 2);
        double y = Math.pow((double) heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// Screen size
        int inch = (int) Math.round(screenInches);
        Log.e(TAG, "INCH! " + Math.round(screenInches));

        // text sizes grow with the screen diagonal
        switch (inch) {
            // A diagonal from 1.5 up to 2.5 inches rounds to 2, the smallest size tier.
            case 2:
                try {
                    Variables.title_text_size = 10;
                    Variables.title_menu_text_size = 9;
                    Variables.description_text_size = 8;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    Variables.title_text_size = 11;
                    Variables.title_menu_text_size = 10;
                    Variables.description_text_size = 9;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    Variables.title_text_size = 12;
                    Variables.title_menu_text_size = 11;
                    Variables.description_text_size = 10;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    Variables.title_text_size = 13;
                    Variables.title_menu_text_size = 12;
                    Variables.description_text_size = 11;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    Variables.title_text_size = 14;
                    Variables.title_menu_text_size = 13;
                    Variables.description_text_size = 12;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    Variables.title_text_size = 15;
                    Variables.title_menu_text_size = 14;
                    Variables.description_text_size = 13;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    Variables.title_text_size = 16;
                    Variables.title_menu_text_size = 15;
                    Variables.description_text_size = 14;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 9:
                try {
                    Variables.title_text_size = 17;
                    Variables.title_menu_text_size = 16;
                    Variables.description_text_size = 15;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    Variables.title_text_size = 18;
                    Variables.title_menu_text_size = 17;
                    Variables.description_text_size = 16;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 11:
                try {
                    Variables.title_text_size = 19;
                    Variables.title_menu_text_size = 18;
                    Variables.description_text_size = 17;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;



            // Largest tier. Math.round rounds 12.5 up to 13, which falls outside every case.
            case 12:
                try {
                    Variables.title_text_size = 20;
                    Variables.title_menu_text_size = 19;
                    Variables.description_text_size = 18;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }

    }



    /**
     * Opening Navigation Item.
     */
    protected void openNavigationItem(NavItem item) {
        try {
            // The fragment is built reflectively, so its class needs an accessible no-argument
            // constructor. On failure the stack trace is printed and no fragment is shown.
            Fragment fragment = item.getFragment().newInstance();
            showFragment(fragment, item.getData(), item.getTitle());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the first permission's result decides the toast, and requestCode is ignored. An
        // empty array, as for a cancelled request, shows nothing.
        if (permissions.length != 0) {
            boolean permissionAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionAccepted)
                Toast.makeText(ActivityAppParrent.this, "Permission Accepted", Toast.LENGTH_SHORT).show();

            else
                Toast.makeText(ActivityAppParrent.this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }


}
