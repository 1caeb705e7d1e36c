package com.quaradex.cleomodmaster.activity;

import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Taps as a person does: on the shown text, through the program's own click listeners. */
class Tap {


    /** MainActivity → Home tab → category → mod: the mod's page as the program starts it. */
    static ActivityController<ContentActivity> openMod(MainActivity main, int tab, String category, String mod) throws Exception {
        CategoryActivity list = openCategory(main, tab, category).get();
        Screen.tap(list, mod);
        ActivityController<ContentActivity> page = Robolectric.buildActivity(ContentActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Screen.settle();
        return page;
    }

    static ActivityController<CategoryActivity> openCategory(MainActivity main, int tab, String category) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // The pager jumps instead of scrolling: a page's list that loads during the scroll can stop it short.
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        Screen.settle();
        Screen.tap(main, category);
        ActivityController<CategoryActivity> list = Robolectric.buildActivity(CategoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Screen.settle();
        return list;
    }

    /** Settles until the condition holds (downloads and unpacking run off the main thread). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) Screen.settle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

}
