/*
 * Builds a screen from a JSON array of element descriptions and shows the result in a
 * RecyclerView. onCreateView clears the shared random-pick histories in Variables, then starts
 * getCustomElements with the JSON text from the fragment arguments. Its doInBackground turns each
 * entry into an Element, and the random and offer slots draw from lists held in Variables. A
 * settings entry chooses the column layout and posts banner settings to the main thread.
 * onPostExecute then picks a layout manager from columnLayoutNumber, attaches the adapter and may
 * ask the host for an interstitial and the rectangle banner.
 */
package com.ralberel.packages.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.ralberel.packages.R;
import com.ralberel.packages.activity.ActivityMain;
import com.ralberel.packages.adapter.AdapterRecyclerViewCustom;
import com.ralberel.packages.ads.inter;
import com.ralberel.packages.elements.Element;
import com.ralberel.packages.elements.ElementBanner;
import com.ralberel.packages.elements.ElementList;
import com.ralberel.packages.elements.ElementMenu;
import com.ralberel.packages.elements.ElementMenu_S;
import com.ralberel.packages.elements.ElementNative;
import com.ralberel.packages.elements.Element_free;
import com.ralberel.packages.interfaces.InterstitialBackListener;
import com.ralberel.packages.items.OfferItem;
import com.ralberel.packages.util.Variables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCustom extends FragmentAbstract {
    /**
     * Holds the start time in milliseconds while doInBackground runs, then the elapsed time, which
     * is only logged.
     */
    private long timeout;
    /**
     * Kept so that onPostExecute, which runs later on the main thread, can find the RecyclerView
     * in the inflated layout.
     */
    private View rootView;
    /**
     * Set from the "on_banner_rectangle" flag of a settings entry; when it is false, onPostExecute
     * tells the host to hide the rectangle banner.
     */
    private boolean rec_banner;
    private static final String TAG = "FragmentCustom";

    private static final String RECYCLER_VIEW_POSITION = null;

    /**
     * Defaults to 1, a single-column linear list, when no "settings_element" entry or no
     * "column_layout" value sets it.
     */
    private int columnLayoutNumber = 1;
    private List<ElementMenu_S> RandomItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_custom, container, false);

        // Each of the five random slot types keeps its own list of titles already shown. These
        // lists are static and outlive a fragment, so clearing them here lets every new screen
        // draw again from the full pools.
        Variables.randomlist.clear();
        Variables.randomlist2.clear();
        Variables.randomlist3.clear();
        Variables.randomlist4.clear();
        Variables.randomlist5.clear();

        // Lets this fragment add entries to the options menu of its activity.
        setHasOptionsMenu(true);

        // Start Load
        try {
            // The JSON text is the first string in the array stored under
            // ActivityMain.FRAGMENT_DATA. If the arguments or that array are missing, the
            // exception is printed, no task starts and the screen stays empty.
            new getCustomElements(getContext()).execute(getArguments().getStringArray(ActivityMain.FRAGMENT_DATA)[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Runs on the main thread, posted from doInBackground when a settings entry is parsed. The
     * interstitial flag is accepted but not used here. Only the banner flag goes to the host, and
     * the rectangle flag is stored for onPostExecute.
     */
    private void setSettingsFragment(boolean on_interstitial, boolean on_banner, boolean on_banner_rectangle) {
        rec_banner = on_banner_rectangle;
        Log.d(TAG, "on_banner_rectangle= " + rec_banner);
        try {
            Log.d(TAG, "setSettingsFragment");
            // Any exception from the host callback is printed and ignored, so the list still
            // loads.
            mFragmentInterface.onShowBanner(on_banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Open a fragment by name and show the interstitial
    public void getNameFragment(String fragmentName, boolean show) {

        // A null name is not stored, so the remembered name in Variables keeps its previous value,
        // but the null is still passed to openNewFragment.
        if (fragmentName != null) {
            Variables.fragmentname_memory = fragmentName;
            Log.d(TAG, "fragmentname_memory: " + Variables.fragmentname_memory);
        }
        // The new fragment is requested before the interstitial call, so navigation does not wait
        // for the interstitial.
        openNewFragment(fragmentName);
        try {

            // The show flag from the caller decides whether the host shows the interstitial. The
            // listener only logs and defers to the default onCallMethod of
            // InterstitialBackListener.
            mFragmentInterface.onShowInter(show, new InterstitialBackListener() {
                @Override
                public void onCallMethod() {
                    Log.d(TAG, "Open 111 inter");
                    super.onCallMethod();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value from the last settings entry parsed, or 1 when there was none. It is read
     * again in onPostExecute, so it must be set before the task ends.
     */
    public int getColumnLayoutNumber() {
        return columnLayoutNumber;
    }

    /**
     * True when the pool still holds an entry that the redraw loops accept: its title is not found
     * in the joined text of the taken titles and differs from the last list element title. Without
     * one the loop would redraw forever, so the slot adds nothing.
     */
    private static boolean hasFreeTitle(List<ElementMenu_S> pool, List<String> taken) {
        // The pool is checked in list order and the check stops at the first usable entry.
        for (ElementMenu_S element : pool) {
            // Matching is a substring test on the list's text form, for example "[Sky Mod, Lava]".
            // A pool title "Sky" or "Lava" therefore counts as taken, just as "Sky Mod" does.
            if (!taken.toString().contains(element.getTextTitle()) && !Variables.name_rnd.equals(element.getTextTitle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parsing runs off the main thread in doInBackground, and the view work runs in onPostExecute
     * on the main thread. Being an inner class, it reads and writes the fragment's fields
     * directly: columnLayoutNumber, rec_banner, timeout and rootView.
     */
    @SuppressLint("StaticFieldLeak")
    public class getCustomElements extends AsyncTask<String, String, List<Element>> {
        private Context context;

        /**
         * The context is used in onPostExecute to load the layout animation and to build the grid
         * layout managers.
         */
        public getCustomElements(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d(TAG, "onPreExecute");

        }

        @Override
        protected List<Element> doInBackground(String... args) {

            // Replaced by an empty list before parsing, so the method never returns null, even
            // when the JSON is invalid.
            List<Element> mItems = null;

            timeout = System.currentTimeMillis();

            mItems = new ArrayList<>();
            JSONArray jsonArray = null;
            JSONObject item = null;

            try {
                // If the text is not a JSON array, jsonArray stays null and an empty list is
                // returned, which gives an empty RecyclerView.
                jsonArray = new JSONArray(args[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray != null) {
            // Entries are handled in array order, so the element list keeps the order of the JSON.
            // Order also matters for shared state: a list entry sets Variables.name_rnd only for
            // the random slots that come after it.
            for (int i = 0; i != jsonArray.length(); i++) {

                try {
                    // If get fails, item is set to null and the entry is skipped instead of
                    // stopping the loop.
                    item = (JSONObject) jsonArray.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    item = null;
                }

                if (item != null) {


                    // optString returns an empty string when "id" is absent, so such entries match
                    // no case and add nothing, as do entries with unknown ids.
                    switch (item.optString("id")) {
                        // Native Element
                        case "native_ads_element":
                            ElementNative mElementNative = new ElementNative();
                            mElementNative.setNativeID(item.optString("native_id"));
                            mElementNative.setNativeHeight(item.optInt("native_height"));
                            mItems.add(mElementNative);
                            break;

                        // Banner Element
                        case "banner_element":
                            ElementBanner mElementBanner = new ElementBanner();
                            mElementBanner.setBannerID(item.optString("banner_id"));
                            mElementBanner.setBannerHeight(item.optInt("banner_height"));
                            mItems.add(mElementBanner);
                            break;

                        // List Element
                        case "list_element":
                            ElementList mElementList = new ElementList();
                            mElementList.setTextTitle(item.optString("list_text_title"));
                            // Records this title so that later random slots will not pick an
                            // element with the same title. Only the most recent list entry's title
                            // is kept.
                            Variables.name_rnd = item.optString("list_text_title");

                            mElementList.setTextDescription(item.optString("list_text_description"));
                            mElementList.setTextButton(item.optString("list_text_button"));
                            mElementList.setLinkPreviewImage(item.optString("list_link_preview_image"));
                            mElementList.setLinkScreens(item.optString("list_link_screens"));
                            mElementList.setLinkUrl(item.optString("list_link_url"));
                            mElementList.setLinkFragment(item.optString("list_link_fragment"));
                            mElementList.setLinkDownload(item.optString("list_download_link_file"));
                            mElementList.setLinkDownloadOther(item.optString("list_download_link_file_other"));
                            mElementList.setBlinkDownload(item.optString("list_download_blink_file"));
                            mElementList.setPathSavedFile(item.optString("list_download_path_file"));
                            // optInt gives 0 and optBoolean gives false for absent keys, so an
                            // entry without "list_type" gets layout type 0.
                            mElementList.setLayoutType(item.optInt("list_type"));
                            mElementList.setAds(item.optBoolean("list_is_ads"));
                            mElementList.setClear(item.optBoolean("list_is_clear"));
                            mItems.add(mElementList);
                            break;

                        // Menu Element
                        case "menu_element":
                            ElementMenu mElementMenu = new ElementMenu();
                            mElementMenu.setTextTitle(item.optString("menu_text_title"));
                            mElementMenu.setLinkPreviewImage(item.optString("menu_link_preview_image"));
                            mElementMenu.setLinkFragment(item.optString("menu_link_fragment"));
                            mElementMenu.setAds(item.optBoolean("menu_is_ads"));
                            mItems.add(mElementMenu);
                            break;
                        // Free Element
                        case "free":
                            // Carries no data from the JSON. Only its presence in the list matters
                            // to the adapter.
                            Element_free element_free = new Element_free();
                            mItems.add(element_free);
                            break;
                        // Menu Element (Plus)
                        case "menu_element_s":
                            ElementMenu_S mElementMenu2 = new ElementMenu_S();
                            mElementMenu2.setTextTitle(item.optString("menu_text_title"));
                            // This entry type reads its description from the
                            // "list_text_description" key, the same key that list entries use.
                            mElementMenu2.setTextDescription(item.optString("list_text_description"));
                            mElementMenu2.setLinkPreviewImage(item.optString("menu_link_preview_image"));
                            mElementMenu2.setLinkFragment(item.optString("menu_link_fragment"));
                            mElementMenu2.setAds(item.optBoolean("menu_is_ads"));
                            // The value is stored as a string exactly as found, and an empty
                            // string is stored when the key is absent.
                            mElementMenu2.setRandom_categ(item.optString("menu_is_random"));
                            mItems.add(mElementMenu2);
                             break;
                        // Random Element 1
                        case "random_element_1":

                            Log.d(TAG, "random_element_1");


                            try {
                                // An empty or absent source list, or one with no title left to
                                // pick, adds nothing for this slot.
                                if (Variables.RandomItemList != null && !Variables.RandomItemList.isEmpty() && hasFreeTitle(Variables.RandomItemList, Variables.randomlist)) {


                                    // Draws a random index in [0, size). For a pool of 4,
                                    // nextInt(4) returns 0 to 3.
                                    ElementMenu_S random_element = Variables.RandomItemList.get(new Random().nextInt(Variables.RandomItemList.size()));
                                    Log.d(TAG, "Spisok modov = " +Variables.randomlist.toString());
                                    Log.d(TAG, "Vibranniy mod = " + random_element.getTextTitle());
                                    // Redraws until a title passes the same test that hasFreeTitle
                                    // used, so this loop ends only because that check found at
                                    // least one such entry. With pool titles A, B, C, taken [A]
                                    // and name_rnd "C", only B can be chosen.
                                    while (  Variables.randomlist.toString().contains(random_element.getTextTitle()) ||    Variables.name_rnd.equals(random_element.getTextTitle())     ){
                                        random_element = Variables.RandomItemList.get(new Random().nextInt(Variables.RandomItemList.size()));
                                        Log.d(TAG, "Noviy mod = " + random_element.getTextTitle());
                                    }
                                    // Adding the title here keeps a later random_element_1 slot on
                                    // the same screen from showing it again, until onCreateView
                                    // clears the list.
                                    Variables.randomlist.add(random_element.getTextTitle());
                                    Log.d(TAG, "Noviy Spisok = " +Variables.randomlist.toString());
                                    // The pool's own object is added, not a new one built from the
                                    // JSON entry, so this slot shows whatever that pooled element
                                    // holds.
                                    mItems.add(random_element);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Random Element 2

                        case "random_element_2":

                            Log.d(TAG, "random_element_2");


                            try {
                                // Works like random_element_1, but draws from RandomItemList2 and
                                // records picks in randomlist2. The histories are kept apart, so a
                                // title used by one slot type can still appear in another.
                                if (Variables.RandomItemList2 != null && !Variables.RandomItemList2.isEmpty() && hasFreeTitle(Variables.RandomItemList2, Variables.randomlist2)) {


                                    ElementMenu_S random_element2 = Variables.RandomItemList2.get(new Random().nextInt(Variables.RandomItemList2.size()));
                                    Log.d(TAG, "Spisok modov = " + Variables.randomlist2.toString());
                                    Log.d(TAG, "Vibranniy mod = " + random_element2.getTextTitle());
                                    // The test against name_rnd is shared by all five slot types,
                                    // since there is a single name_rnd.
                                    while (Variables.randomlist2.toString().contains(random_element2.getTextTitle()) || Variables.name_rnd.equals(random_element2.getTextTitle()) ){
                                        random_element2 = Variables.RandomItemList2.get(new Random().nextInt(Variables.RandomItemList2.size()));
                                        Log.d(TAG, "Noviy mod = " + random_element2.getTextTitle());
                                    }
                                    Variables.randomlist2.add(random_element2.getTextTitle());
                                    Log.d(TAG, "Noviy Spisok = " +Variables.randomlist2.toString());
                                    mItems.add(random_element2);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Random Element 3

                        case "random_element_3":

                            Log.d(TAG, "random_element_3");


                            try {
                                // Third pool and its own history. A null or empty pool, or one
                                // with every title taken, skips the slot silently.
                                if (Variables.RandomItemList3 != null && !Variables.RandomItemList3.isEmpty() && hasFreeTitle(Variables.RandomItemList3, Variables.randomlist3)) {


                                    ElementMenu_S random_element3 = Variables.RandomItemList3.get(new Random().nextInt(Variables.RandomItemList3.size()));
                                    Log.d(TAG, "Spisok modov = " +Variables.randomlist3.toString());
                                    Log.d(TAG, "Vibranniy mod = " + random_element3.getTextTitle());
                                    while (  Variables.randomlist3.toString().contains(random_element3.getTextTitle()) ||  Variables.name_rnd.equals(random_element3.getTextTitle())      ){
                                        random_element3 = Variables.RandomItemList3.get(new Random().nextInt(Variables.RandomItemList3.size()));
                                        Log.d(TAG, "Noviy mod = " + random_element3.getTextTitle());
                                    }
                                    Variables.randomlist3.add(random_element3.getTextTitle());
                                    Log.d(TAG, "Noviy Spisok = " +Variables.randomlist3.toString());
                                    mItems.add(random_element3);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Random Element 4

                        case "random_element_4":

                            Log.d(TAG, "random_element_4");


                            try {
                                // Fourth pool, with the same rules as the slots above. The try
                                // block also catches anything thrown while drawing, so the loop
                                // moves on to the next entry.
                                if (Variables.RandomItemList4 != null && !Variables.RandomItemList4.isEmpty() && hasFreeTitle(Variables.RandomItemList4, Variables.randomlist4)) {


                                    ElementMenu_S random_element4 = Variables.RandomItemList4.get(new Random().nextInt(Variables.RandomItemList4.size()));
                                    Log.d(TAG, "Spisok modov = " +Variables.randomlist4.toString());
                                    Log.d(TAG, "Vibranniy mod = " + random_element4.getTextTitle());
                                    while (  Variables.randomlist4.toString().contains(random_element4.getTextTitle()) ||    Variables.name_rnd.equals(random_element4.getTextTitle())     ){
                                        random_element4 = Variables.RandomItemList4.get(new Random().nextInt(Variables.RandomItemList4.size()));
                                        Log.d(TAG, "Noviy mod = " + random_element4.getTextTitle());
                                    }
                                    Variables.randomlist4.add(random_element4.getTextTitle());
                                    Log.d(TAG, "Noviy Spisok = " +Variables.randomlist4.toString());
                                    mItems.add(random_element4);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Random Element 5

                        case "random_element_5":

                            Log.d(TAG, "random_element_5");


                            try {
                                // Fifth pool, again with its own history in randomlist5, which
                                // onCreateView clears.
                                if (Variables.RandomItemList5 != null && !Variables.RandomItemList5.isEmpty() && hasFreeTitle(Variables.RandomItemList5, Variables.randomlist5)) {


                                    ElementMenu_S random_element5 = Variables.RandomItemList5.get(new Random().nextInt(Variables.RandomItemList5.size()));
                                    Log.d(TAG, "Spisok modov = " +Variables.randomlist5.toString());
                                    Log.d(TAG, "Vibranniy mod = " + random_element5.getTextTitle());
                                    while (  Variables.randomlist5.toString().contains(random_element5.getTextTitle()) ||     Variables.name_rnd.equals(random_element5.getTextTitle())    ){
                                        random_element5 = Variables.RandomItemList5.get(new Random().nextInt(Variables.RandomItemList5.size()));
                                        Log.d(TAG, "Noviy mod = " + random_element5.getTextTitle());
                                    }
                                    Variables.randomlist5.add(random_element5.getTextTitle());
                                    Log.d(TAG, "Noviy Spisok = " +Variables.randomlist5.toString());
                                    mItems.add(random_element5);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Offerwall Element
                        case "offer_element":

                            try {
                                // Offers keep no history of past picks, so two offer slots on one
                                // screen can show the same offer.
                                if (Variables.offerItemList != null && !Variables.offerItemList.isEmpty()) {

                                    // Get random Offerwall element
                                    OfferItem randomOfferItem = Variables.offerItemList.get(new Random().nextInt(Variables.offerItemList.size()));

                                    mItems.add(randomOfferItem);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Settings Element
                        case "settings_element":


                            // An absent value keeps the single-column default of 1. The value is
                            // read in onPostExecute, which AsyncTask runs after doInBackground
                            // completes.
                            columnLayoutNumber = item.optInt("column_layout", 1);

                            // These flags are read now, on the background thread, and captured as
                            // finals for the runnable. Absent keys give false.
                            final boolean on_interstitial = item.optBoolean("on_interstitial");
                            final boolean on_banner = item.optBoolean("on_banner");
                            final boolean on_banner_rectangle = item.optBoolean("on_banner_rectangle");

                            // Null once the user has left the screen; the settings are then not
                            // applied.
                            Activity activity = (Activity) getContext();
                            // getContext() is cast to Activity because runOnUiThread is an
                            // Activity method.
                            if (activity == null) break;
                            // Called from the background thread, this posts the runnable to the
                            // main thread, where setSettingsFragment may touch the host and the
                            // views.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setSettingsFragment(on_interstitial, on_banner, on_banner_rectangle);
                                }
                            });
                            break;
                    }
                }
            }
            }


            // Replaces the start time with the elapsed parsing time in milliseconds.
            timeout = System.currentTimeMillis() - timeout;
            Log.d(TAG, "TimeOut: getCustomElementList " + timeout);
            Log.d(TAG, "ELEMENT NAME" + Variables.name_rnd);
            // The returned list goes to onPostExecute, which shows it.
            return mItems;
        }

        @Override
        protected void onPostExecute(List<Element> result) {

            // Recycler Animation
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_waterfall);

            // Settings RecyclerView
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
            // The adapter gets this fragment as well as the elements, so item actions can call
            // back into it, for example through getNameFragment.
            AdapterRecyclerViewCustom mAdapter = new AdapterRecyclerViewCustom(getContext(), FragmentCustom.this, result);

            // Cases 1 to 10 each choose a fixed layout, and any other value falls to a staggered
            // grid with that many columns. In the grid cases, a row holds items whose span sizes
            // add up to the span count.
            switch (columnLayoutNumber) {
                case 1:
                    // A layout of 1 gives one item per row in a vertical list.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    break;
                case 2:
                case 3:
                case 4:
                    // For 2 to 4, items fill that many vertical columns of uneven height.
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnLayoutNumber, StaggeredGridLayoutManager.VERTICAL));
                    break;
                case 5:
                    // A grid of 3 columns in which every position takes 1 span, so items sit three
                    // to a row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize(int position) {
                            // Position 6 is logged when its span is computed, but it gets the same
                            // span of 1 as the others.
                            if(position == 6 ){
                                Log.d(TAG, "ELEMENT ADDED");
                                return 1;

                            }
                            return 1;
                        }
                    });
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    break;

                case 6:
                    // The grid has 12 spans. Positions 0 to 2 take 4 each and fill the first row
                    // together, and each later item takes 6, so items then sit two to a row.
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 12);
                    gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (position){
                                case 0:
                                case 1:
                                case 2:
                                    return 4;

                                default:
                                    return 6;
                            }
                        }
                    });

                    mRecyclerView.setLayoutManager(gridLayoutManager2);
                    break;

                case 7:
                    // The grid has 2 spans. The first three items each fill a whole row, and the
                    // rest sit two to a row.
                    GridLayoutManager gridLayoutManager7 = new GridLayoutManager(context, 2);
                    gridLayoutManager7.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (position){
                                case 0:
                                case 1:
                                case 2:
                                    return 2;

                                default:
                                    return 1;
                            }
                        }
                    });

                    mRecyclerView.setLayoutManager(gridLayoutManager7);
                    break;

                case 8:
                    // The grid has 12 spans: three items of 4 in the first row, position 3 alone
                    // across all 12, then pairs of 6.
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(context, 12);
                    gridLayoutManager3.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (position){
                                case 0:
                                case 1:
                                case 2:
                                    return 4;
                                case 3:
                                    return 12;

                                default:
                                    return 6;
                            }
                        }
                    });

                    mRecyclerView.setLayoutManager(gridLayoutManager3);
                    break;

                case 9:
                    // The grid has 2 spans: position 0 fills the first row and the rest sit two to
                    // a row.
                    GridLayoutManager gridLayoutManager4 = new GridLayoutManager(context, 2);
                    gridLayoutManager4.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (position){
                                case 0:
                                    return 2;

                                default:
                                    return 1;
                            }
                        }
                    });

                    mRecyclerView.setLayoutManager(gridLayoutManager4);
                    break;

                case 10:
                    // The grid has 12 spans: position 0 fills the first row, positions 1 to 3
                    // share the second at 4 each, then pairs of 6 follow.
                    GridLayoutManager gridLayoutManager6 = new GridLayoutManager(context, 12);
                    gridLayoutManager6.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (position){
                                case 0:
                                    return 12;
                                case 1:
                                case 2:
                                case 3:
                                    return 4;

                                default:
                                    return 6;
                            }
                        }
                    });

                    mRecyclerView.setLayoutManager(gridLayoutManager6);
                    break;

                default:
                    // Reached for values such as 11 or more, which give that many staggered
                    // columns.
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnLayoutNumber, StaggeredGridLayoutManager.VERTICAL));
            }
            // This tells the RecyclerView that adapter changes do not alter its own size, so it
            // can skip re-measuring on such changes.
            mRecyclerView.setHasFixedSize(true);
            // The animation is set before the adapter so that the first layout of the items plays
            // it.
            mRecyclerView.setLayoutAnimation(animation);
            // The adapter is attached last, after the layout manager, so the first layout uses the
            // chosen arrangement.
            mRecyclerView.setAdapter(mAdapter);

            // On Load Inter
            try {
                // The host is asked to load an interstitial only while the static flag
                // inter.iinter is false. Any exception from the call is printed and ignored.
                if(!inter.iinter){
                    Log.d(TAG, "isInter");
                    mFragmentInterface.onLoadInter();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(TAG, "onPostExecute");
            try {

                // rec_banner keeps its default of false when no settings entry was parsed, so the
                // rectangle banner is hidden unless the JSON enabled it.
                if (!rec_banner){
                    mFragmentInterface.onShowRectangleBanner(false, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
