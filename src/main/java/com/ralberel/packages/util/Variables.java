/*
 * Holds app-wide state as public static fields that any class can read and change, kept for the
 * life of the process. Among them, the download task in FileManagerOther uses prO, prgO, prggO,
 * PPP and closer to share progress, failure and stop requests with the rest of the app.
 */
package com.ralberel.packages.util;

import com.ralberel.packages.elements.ElementMenu_S;
import com.ralberel.packages.items.NavItem;
import com.ralberel.packages.items.OfferItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Variables {





public static String rndm;
public static String name_rnd;


    public static long prg = 0;
	/**
	 * Set to 1 by the download task once its first chunk is read, and reset to 0 by the task's
	 * cleanup, cancel and completion paths.
	 */
	public static long prgO = 0;

    public static long prgg = 0;
    /**
     * Last download percentage, from 0 to 100 when the content length is known, reset to 0
     * alongside prgO.
     */
    public static long prggO = 0;
    public static long prggr = 0;
    public static long prgr = 0;
    public static boolean  bannr=false;



public static boolean titimer=false;
public static float title_text_size;
    public static float title_menu_text_size;
    public static float description_text_size;
	
	public static String fragmentname_memory = null;
	public static String name_for_search_memory = null;
	public static String link_for_search_memory = null;  
	public static List<String> name_for_search = new ArrayList<>();
	public static List<String> link_for_search = new ArrayList<>();  
	public static final String JSON_URL_APPS=null;
	public static final String DEVICE_ID = "6FFC0A8D02D65EF3DABF47E3DDF7EFF2";
	public static final String DEVICE_ID_2 = "95C6A1C6B9C205DA4B6ACE780FD7C377";
	public static final String DEVICE_ID_3 = "A1EF7BCB5F3577810568423CFDA9199B";
	public static List<OfferItem>  offerItemList = new ArrayList<>();
	public static List<ElementMenu_S> RandomItemList = new ArrayList<>();
	public static List<ElementMenu_S> RandomItemList2 = new ArrayList<>();
	public static List<ElementMenu_S> RandomItemList3 = new ArrayList<>();
	public static List<ElementMenu_S> RandomItemList4 = new ArrayList<>();
	public static List<ElementMenu_S> RandomItemList5 = new ArrayList<>();
    public static ArrayList<String> fragment_name_list = new ArrayList<>();
    public static List<String> randomlist = new ArrayList<String>();
    public static List<String> randomlist2 = new ArrayList<String>();
    public static List<String> randomlist3 = new ArrayList<String>();
    public static List<String> randomlist4 = new ArrayList<String>();
    public static List<String> randomlist5 = new ArrayList<String>();
    public static String name_frgmnt_for_search=null;
    /**
     * The download task only ever resets this to 0.
     */
    public static int PPP = 0;
    public static String analyticsID = "";
	public static String  bannerID ="";
    public static String  banner_RECTANGLE_ID ="";
	public static String  bannerID_element ="";
	public static String  interstitialID ="";
    public static String  nativeID ="";
    public static int  nativeHeight= 0;
	/**
	 * Starts as an empty array rather than null, so its length can be read before anything is
	 * assigned.
	 */
	public static String[]  ranom_name = new String[0];
    /**
     * Set to 1 when a download gets an HTTP status of 400 or more, or fails while reading or
     * unpacking, which suppresses the success toast.
     */
    public static int prO = 0;
    public static int pr=0;
    public static int prr=0;
    public static String img = "Installed to a gta3.img";

	public static boolean isAdsLaunch= false;


	/**
	 * A TreeMap, so iterating it visits items in the natural order of their String keys.
	 */
	public static TreeMap<String, NavItem> navItemMap = new TreeMap<>();
	public static List<NavItem> navItemList =new ArrayList<>();

	public static String productId = "";
	public static String apiKey = "";

	public static boolean isNotPremium = true;

	public static boolean first_zapusk = true;
	public static boolean deti = false;

	/**
	 * Raising this stops the download loop after its current chunk and sends the run to the branch
	 * that deletes the partial archive; the task clears it in its finally block and in
	 * onCancelled.
	 */
	public static boolean closer = false;
	public static boolean canceler = false;
	public static boolean menuOpenOnStart = false;

	public static String mainColorStyle = "#52c4ed";
	public static String fabColorStyle = "#ed2d81";
	public static boolean isFirstFragment = true;




}
