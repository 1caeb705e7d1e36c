package com.quaradex.cleomodmaster;

/** Application-wide resources. */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int layout_anim_view = 0x7f02001d;
    public static final int recycleranimation = 0x7f020033;
  }

  public static final class array {
    private array() {}

    /**
     * Fire types weapons.
     */
    public static final int fire_types = 0x7f030000;
    public static final int library_authors = 0x7f030001;
    public static final int library_links = 0x7f030002;
    public static final int library_names = 0x7f030003;
    /**
     * Weapon names.
     */
    public static final int weapon_names = 0x7f030004;
  }

  public static final class color {
    private color() {}

    /**
     * Custom colors.
     */
    public static final int black = 0x7f060021;
    public static final int blue_dark = 0x7f060022;
    public static final int blue_extra_light = 0x7f060023;
    public static final int blue_light = 0x7f060024;
    public static final int blue_normal = 0x7f060025;
    /**
     * Custom application colors.
     */
    public static final int bottom_navigation_colors = 0x7f060026;
    public static final int colorPrimary = 0x7f060039;
    public static final int dark_gray = 0x7f060045;
    public static final int extra_light_gray = 0x7f06007c;
    public static final int gray = 0x7f06007f;
    public static final int ic_launcher_background = 0x7f060082;
    public static final int light_gray = 0x7f060083;
    public static final int white = 0x7f060347;
    public static final int yellow = 0x7f060348;
    public static final int yellow_1 = 0x7f060349;
    public static final int yellow_2 = 0x7f06034a;
    public static final int yellow_3 = 0x7f06034b;
  }

  public static final class dimen {
    private dimen() {}

    /**
     * Default Banner attributes
     */
    public static final int banner_margin = 0x7f070052;
    public static final int big_spacing = 0x7f070053;
    /**
     * Native Banner attributes
     */
    public static final int card_corner_radius = 0x7f070056;
    public static final int card_corner_radius_default = 0x7f070057;
    public static final int card_elevation = 0x7f070058;
    public static final int large_spacing = 0x7f0700e5;
    public static final int middle_spacing = 0x7f070289;
    public static final int native_favicon_size = 0x7f0703cc;
    public static final int native_icon_size = 0x7f0703cd;
    public static final int not_big_spacing = 0x7f0703ce;
    public static final int page_indicator_radius = 0x7f0703e1;
    public static final int small_spacing = 0x7f0703ea;
    /**
     * Application text sizes.
     */
    public static final int text_size_large = 0x7f0703f2;
    public static final int text_size_medium = 0x7f0703f3;
    public static final int text_size_medium_small = 0x7f0703f4;
    public static final int text_size_small = 0x7f0703f5;
  }

  public static final class drawable {
    private drawable() {}

    public static final int aml_logo = 0x7f08007a;
    public static final int bg_gray_left = 0x7f08007d;
    public static final int bg_gray_mid = 0x7f08007e;
    public static final int bg_gray_right = 0x7f08007f;
    public static final int bg_search = 0x7f080080;
    public static final int empty_image = 0x7f0800a4;
    public static final int ic_arrow_down = 0x7f0800a9;
    public static final int ic_arrow_right_black = 0x7f0800ab;
    public static final int ic_arrow_right_white = 0x7f0800ac;
    public static final int ic_bonus_black = 0x7f0800ad;
    /**
     * Main Categories.
     */
    public static final int ic_character = 0x7f0800b4;
    public static final int ic_control = 0x7f0800b7;
    public static final int ic_dff = 0x7f0800b8;
    public static final int ic_favorite_false = 0x7f0800b9;
    /**
     * Favorites.
     */
    public static final int ic_favorite_true = 0x7f0800ba;
    public static final int ic_gameplay = 0x7f0800bb;
    public static final int ic_gameplay_without = 0x7f0800bc;
    public static final int ic_global = 0x7f0800bd;
    public static final int ic_help_black = 0x7f0800be;
    /**
     * Bottom bar.
     */
    public static final int ic_home_black = 0x7f0800bf;
    public static final int ic_launcher_background = 0x7f0800c1;
    public static final int ic_launcher_foreground = 0x7f0800c2;
    public static final int ic_screen = 0x7f0800cb;
    public static final int ic_search_white = 0x7f0800cd;
    public static final int ic_vehicle = 0x7f0800ce;
    public static final int ic_vehicle1 = 0x7f0800cf;
    public static final int ic_with_black = 0x7f0800d0;
    public static final int ic_without_black = 0x7f0800d1;
    public static final int loading_background = 0x7f0800d2;
    public static final int round_border = 0x7f08017b;
  }

  public static final class font {
    private font() {}

    public static final int aldrichregular = 0x7f090000;
    public static final int aldrichregularru = 0x7f090001;
    public static final int app_font = 0x7f090002;
  }

  public static final class id {
    private id() {}

    public static final int SwipeRefreshLayout = 0x7f0a000f;
    public static final int TextView = 0x7f0a0012;
    public static final int agree_button = 0x7f0a0057;
    public static final int alertTitle = 0x7f0a0058;
    public static final int amlInfoTextView = 0x7f0a005d;
    public static final int app_icon = 0x7f0a0063;
    public static final int banner_layout = 0x7f0a006b;
    public static final int body = 0x7f0a0074;
    public static final int bottomNavigationView = 0x7f0a0077;
    public static final int btnGame = 0x7f0a0081;
    public static final int btnOther = 0x7f0a0082;
    public static final int btnPlayer = 0x7f0a0083;
    public static final int btnVehicle = 0x7f0a0084;
    public static final int btnWeapon = 0x7f0a0085;
    public static final int btnWeather = 0x7f0a0086;
    public static final int buttonDelete = 0x7f0a0087;
    public static final int buttonLayout = 0x7f0a0088;
    public static final int button_generate = 0x7f0a008a;
    public static final int call_to_action = 0x7f0a008d;
    public static final int cardView = 0x7f0a0090;
    public static final int cheatList = 0x7f0a009a;
    public static final int chooser_firetypes = 0x7f0a009d;
    public static final int chooser_weapon = 0x7f0a009e;
    public static final int constraintLayout = 0x7f0a00ac;
    public static final int constraintLayoutLoading = 0x7f0a00ad;
    public static final int container_layout = 0x7f0a00af;
    public static final int contentad_advertiser = 0x7f0a00b2;
    public static final int custom = 0x7f0a00ba;
    public static final int def = 0x7f0a00c2;
    public static final int descriptionHideLayout = 0x7f0a00c6;
    public static final int descriptionShowLayout = 0x7f0a00c7;
    public static final int descriptionTextView = 0x7f0a00c8;
    public static final int description_image_view = 0x7f0a00c9;
    public static final int download_button = 0x7f0a00e9;
    public static final int edittext = 0x7f0a00fb;
    public static final int empty_text_view = 0x7f0a00fe;
    public static final int favorite = 0x7f0a0109;
    public static final int first_tag = 0x7f0a010f;
    public static final int frame_layout = 0x7f0a011b;
    public static final int headline = 0x7f0a0128;
    public static final int icon = 0x7f0a0130;
    public static final int imageView = 0x7f0a013b;
    public static final int layout_native_ad = 0x7f0a014e;
    public static final int lessTextView = 0x7f0a0153;
    public static final int linearLayout = 0x7f0a0158;
    public static final int list_view = 0x7f0a015b;
    public static final int loading_layout = 0x7f0a015d;
    public static final int loading_length_text_view = 0x7f0a015e;
    public static final int loading_percent_text_view = 0x7f0a015f;
    public static final int loading_progress_bar = 0x7f0a0160;
    public static final int loading_text_view = 0x7f0a0161;
    public static final int main_container = 0x7f0a0165;
    public static final int max = 0x7f0a017f;
    public static final int media = 0x7f0a0180;
    public static final int message = 0x7f0a0183;
    public static final int message_text_view = 0x7f0a0184;
    public static final int minicon = 0x7f0a0187;
    public static final int mobile_navigation = 0x7f0a0188;
    public static final int nav_host_fragment = 0x7f0a01aa;
    public static final int navigation_bonus = 0x7f0a01b2;
    public static final int navigation_favorite = 0x7f0a01b3;
    public static final int navigation_help = 0x7f0a01b5;
    public static final int navigation_home = 0x7f0a01b6;
    public static final int number_picker = 0x7f0a01c3;
    public static final int pageIndicatorView = 0x7f0a01da;
    public static final int parent = 0x7f0a01dc;
    public static final int presetLayout = 0x7f0a01eb;
    public static final int presetRadioGroup = 0x7f0a01ec;
    public static final int presetTextView = 0x7f0a01ed;
    public static final int price = 0x7f0a01ef;
    public static final int progressBar = 0x7f0a01f0;
    public static final int progress_bar = 0x7f0a01f1;
    public static final int rate = 0x7f0a01f5;
    public static final int rating = 0x7f0a01f6;
    public static final int recyclerView = 0x7f0a01fb;
    public static final int relatedTextView = 0x7f0a01fd;
    public static final int related_recycler_view = 0x7f0a01fe;
    public static final int relative_layout = 0x7f0a01ff;
    public static final int relative_layout_CheckBox = 0x7f0a0200;
    public static final int replacechooser = 0x7f0a0201;
    public static final int replacetext = 0x7f0a0202;
    public static final int scrollView = 0x7f0a0218;
    public static final int search = 0x7f0a021a;
    public static final int second_tag = 0x7f0a0225;
    public static final int seekbar_ammo = 0x7f0a0227;
    public static final int seekbar_damage = 0x7f0a0228;
    public static final int seekbar_range = 0x7f0a0229;
    public static final int settings = 0x7f0a022e;
    public static final int settingsLayout = 0x7f0a022f;
    public static final int settingsTextView = 0x7f0a0230;
    public static final int settings_ammoLayout = 0x7f0a0231;
    public static final int settings_damageLayout = 0x7f0a0232;
    public static final int settings_firetypeLayout = 0x7f0a0233;
    public static final int settings_rangeLayout = 0x7f0a0234;
    public static final int share = 0x7f0a0235;
    public static final int store = 0x7f0a0260;
    public static final int tabLayout = 0x7f0a0267;
    public static final int textView = 0x7f0a027f;
    public static final int textViewTag = 0x7f0a0280;
    public static final int textViewTag2 = 0x7f0a0281;
    public static final int textViewTag3 = 0x7f0a0282;
    public static final int textViewTitle = 0x7f0a0283;
    public static final int textViewTitleTag = 0x7f0a0284;
    public static final int textViewTitleTag2 = 0x7f0a0285;
    public static final int textViewTitleTag3 = 0x7f0a0286;
    public static final int text_ammo = 0x7f0a0287;
    public static final int text_ammo_mod = 0x7f0a0288;
    public static final int text_damage = 0x7f0a0289;
    public static final int text_damage_mod = 0x7f0a028a;
    public static final int text_firetype = 0x7f0a028b;
    public static final int text_range = 0x7f0a028f;
    public static final int text_range_mod = 0x7f0a0290;
    public static final int textdesc = 0x7f0a0291;
    public static final int third_tag = 0x7f0a0299;
    public static final int title = 0x7f0a029d;
    public static final int titleDivider = 0x7f0a029e;
    public static final int titleTextView = 0x7f0a02a0;
    public static final int title_template = 0x7f0a02a1;
    public static final int title_text_view = 0x7f0a02a2;
    public static final int toolbar = 0x7f0a02a4;
    public static final int vSep1 = 0x7f0a02b7;
    public static final int vSep2 = 0x7f0a02b8;
    public static final int viewPager = 0x7f0a02c2;
    public static final int weapon_chooserLayuot = 0x7f0a02cc;
    public static final int weapon_icon = 0x7f0a02cd;
    public static final int web_view = 0x7f0a02ce;
    public static final int yandexbody = 0x7f0a02da;
    public static final int yandexcallToAction = 0x7f0a02db;
    public static final int yandexdomain = 0x7f0a02dc;
    public static final int yandexfavicon = 0x7f0a02dd;
    public static final int yandexfeedback = 0x7f0a02de;
    public static final int yandexicon = 0x7f0a02df;
    public static final int yandexmedia = 0x7f0a02e0;
    public static final int yandexprice = 0x7f0a02e1;
    public static final int yandexrating = 0x7f0a02e2;
    public static final int yandexsponsored = 0x7f0a02e3;
    public static final int yandextitle = 0x7f0a02e4;
    public static final int yandexwarning = 0x7f0a02e5;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about_keyboard = 0x7f0d001c;
    public static final int activity_category = 0x7f0d001d;
    public static final int activity_cheatmaster = 0x7f0d001e;
    public static final int activity_content = 0x7f0d001f;
    public static final int activity_favorite = 0x7f0d0020;
    public static final int activity_generator = 0x7f0d0021;
    public static final int activity_licenses = 0x7f0d0022;
    /**
     * Loading Activity layouts.
     */
    public static final int activity_loading = 0x7f0d0023;
    /**
     * Main Activity layout.
     */
    public static final int activity_main = 0x7f0d0024;
    public static final int activity_search = 0x7f0d0025;
    public static final int activity_settings = 0x7f0d0026;
    /**
     * Alert dialog layouts.
     */
    public static final int alert_dialog_message = 0x7f0d0028;
    public static final int alert_dialog_title = 0x7f0d0029;
    public static final int cheat_item = 0x7f0d002c;
    public static final int custom_keyboard = 0x7f0d002e;
    public static final int fragment_bonus = 0x7f0d003f;
    public static final int fragment_category = 0x7f0d0040;
    public static final int fragment_favorite = 0x7f0d0041;
    public static final int fragment_help = 0x7f0d0042;
    public static final int fragment_recycler_view = 0x7f0d0043;
    public static final int fragment_tab_item = 0x7f0d0044;
    public static final int fragment_tab_list = 0x7f0d0045;
    public static final int fragment_tab_pager = 0x7f0d0046;
    public static final int holder_category_item = 0x7f0d0047;
    public static final int holder_content_item = 0x7f0d0048;
    public static final int layout_admob_native_view = 0x7f0d004c;
    public static final int layout_appbar = 0x7f0d004d;
    public static final int layout_dffspinner = 0x7f0d004e;
    public static final int layout_expandable_view = 0x7f0d004f;
    /**
     * Banner ViewPager layouts.
     */
    public static final int layout_image_view = 0x7f0d0050;
    public static final int layout_image_view2 = 0x7f0d0051;
    public static final int layout_item_category_grid = 0x7f0d0052;
    public static final int layout_item_content_grid = 0x7f0d0053;
    /**
     * Loading progress layout.
     */
    public static final int layout_loading_progress = 0x7f0d0054;
    public static final int layout_navigation_fragment_host = 0x7f0d0055;
    public static final int layout_preference = 0x7f0d0056;
    public static final int layout_recommended_content = 0x7f0d0057;
    public static final int layout_tab = 0x7f0d0058;
    public static final int layout_toolbar = 0x7f0d0059;
    public static final int layout_view_pager_with_indicator = 0x7f0d005a;
    public static final int layout_yandex_native_slider_view = 0x7f0d005b;
    public static final int layout_yandex_native_view = 0x7f0d005c;
    public static final int term_of_use_dialog = 0x7f0d00c6;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_navigation_menu = 0x7f0f0000;
    public static final int toolbar_category_menu = 0x7f0f0001;
    public static final int toolbar_content_menu = 0x7f0f0002;
    /**
     * Menu layouts.
     */
    public static final int toolbar_main_menu = 0x7f0f0003;
    public static final int toolbar_searh_nav_menu = 0x7f0f0004;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_foreground = 0x7f100001;
    public static final int ic_launcher_round = 0x7f100002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int fragment_navigation = 0x7f110000;
  }

  public static final class string {
    private string() {}

    public static final int About = 0x7f140000;
    public static final int Game = 0x7f140001;
    public static final int Other = 0x7f140002;
    public static final int Player = 0x7f140003;
    public static final int Vehicle = 0x7f140004;
    public static final int Weapon = 0x7f140005;
    public static final int Weather = 0x7f140006;
    public static final int about_keyboard = 0x7f140022;
    public static final int about_keyboard_orig = 0x7f140023;
    public static final int about_keyboard_orig_url = 0x7f140024;
    public static final int ad = 0x7f140025;
    public static final int aml_info = 0x7f140026;
    public static final int aml_mods = 0x7f140027;
    public static final int amount = 0x7f140028;
    /**
     * Application default string.
     */
    public static final int app_name = 0x7f14002a;
    public static final int bad_select = 0x7f14002c;
    /**
     * Bonus section.
     */
    public static final int bonus = 0x7f14002d;
    public static final int browse_with = 0x7f140034;
    public static final int cancel = 0x7f14003c;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140041;
    public static final int complete = 0x7f140054;
    public static final int contentdesc = 0x7f140055;
    public static final int copying = 0x7f140058;
    /**
     * Weapon Activity settings string
     */
    public static final int damage = 0x7f140059;
    public static final int default_web_client_id = 0x7f14005a;
    /**
     * Keyboard strings.
     */
    public static final int dekeyboard = 0x7f14005b;
    public static final int description = 0x7f14005c;
    public static final int download = 0x7f14005e;
    public static final int download_cancel_dialog_description = 0x7f14005f;
    public static final int download_file = 0x7f140060;
    public static final int download_gta_file = 0x7f140061;
    public static final int downloading = 0x7f140062;
    public static final int error = 0x7f140063;
    /**
     * Favorite.
     */
    public static final int favorite = 0x7f14006d;
    public static final int favorite_is_empty = 0x7f14006e;
    public static final int firebase_database_url = 0x7f14006f;
    public static final int firetype = 0x7f140070;
    public static final int game_folder_not_exist_description = 0x7f140071;
    public static final int game_folder_not_exist_description2 = 0x7f140072;
    public static final int game_folder_not_exist_title = 0x7f140073;
    /**
     * Application dialogs strings.
     */
    public static final int game_folder_not_exist_title2 = 0x7f140074;
    public static final int gcm_defaultSenderId = 0x7f140075;
    public static final int generate = 0x7f140076;
    public static final int get_it_on_google_play = 0x7f140077;
    public static final int google_api_key = 0x7f140078;
    public static final int google_app_id = 0x7f140079;
    public static final int google_crash_reporting_api_key = 0x7f14007a;
    public static final int google_storage_bucket = 0x7f14007b;
    public static final int help = 0x7f14007c;
    public static final int home = 0x7f14007e;
    public static final int install = 0x7f140080;
    public static final int launch_game = 0x7f140082;
    public static final int leave = 0x7f140083;
    public static final int leave_message = 0x7f140084;
    public static final int less = 0x7f140085;
    public static final int licenses = 0x7f140086;
    /**
     * Loading layout.
     */
    public static final int loading = 0x7f140087;
    public static final int network_is_not_connected = 0x7f14010d;
    public static final int no = 0x7f14010e;
    /**
     * Send email.
     */
    public static final int not_email_client = 0x7f14010f;
    public static final int of = 0x7f140114;
    /**
     * Presets.
     */
    public static final int preset = 0x7f140122;
    public static final int privacy_policy = 0x7f140123;
    public static final int privacy_policy_url = 0x7f140124;
    public static final int project_id = 0x7f140125;
    public static final int range = 0x7f140126;
    public static final int rate = 0x7f140127;
    /**
     * Recommended content.
     */
    public static final int recommended = 0x7f140128;
    public static final int replace = 0x7f140129;
    public static final int retry = 0x7f14012a;
    /**
     * Search.
     */
    public static final int search = 0x7f140132;
    public static final int select = 0x7f140137;
    public static final int select_custom = 0x7f140138;
    public static final int select_default = 0x7f140139;
    public static final int select_max = 0x7f14013a;
    public static final int select_title = 0x7f14013b;
    public static final int select_weapon_hint = 0x7f14013c;
    public static final int send = 0x7f14013d;
    public static final int settings = 0x7f14013e;
    public static final int settings_category_title_general = 0x7f14013f;
    public static final int settings_category_title_social = 0x7f140140;
    public static final int settings_category_title_support = 0x7f140141;
    public static final int settings_confidentiality_link = 0x7f140142;
    public static final int settings_key_consent_policy = 0x7f140143;
    public static final int settings_key_open_licenses = 0x7f140144;
    public static final int settings_key_policy_privacy = 0x7f140145;
    public static final int settings_key_user_agreement = 0x7f140146;
    public static final int settings_message_about_app = 0x7f140147;
    public static final int settings_summary_about_app = 0x7f140148;
    public static final int settings_summary_consent_policy = 0x7f140149;
    public static final int settings_summary_licenses = 0x7f14014a;
    public static final int settings_summary_policy_privacy = 0x7f14014b;
    public static final int settings_summary_rate = 0x7f14014c;
    public static final int settings_summary_share = 0x7f14014d;
    public static final int settings_summary_user_agreement = 0x7f14014e;
    public static final int settings_summary_write_us = 0x7f14014f;
    public static final int settings_title_about_app = 0x7f140150;
    public static final int settings_title_consent_policy = 0x7f140151;
    public static final int settings_title_licenses = 0x7f140152;
    public static final int settings_title_policy_privacy = 0x7f140153;
    public static final int settings_title_user_agreement = 0x7f140154;
    public static final int settings_title_write_us = 0x7f140155;
    public static final int settings_user_agreement_link = 0x7f140156;
    public static final int settings_weapon = 0x7f140157;
    public static final int share = 0x7f140158;
    public static final int support_mail = 0x7f14015d;
    /**
     * Local tags.
     */
    public static final int tag_plugin = 0x7f14015e;
    public static final int tag_ver200 = 0x7f14015f;
    public static final int tag_ver210 = 0x7f140160;
    /**
     * Term of Use.
     */
    public static final int term_of_use_message = 0x7f140161;
    /**
     * Application Toast strings.
     */
    public static final int toast_no_app = 0x7f140162;
    public static final int toast_permissions = 0x7f140163;
    public static final int unpacking = 0x7f140164;
    public static final int user_agreement = 0x7f140165;
    public static final int user_agreement_url = 0x7f140166;
    /**
     * Tags
     */
    public static final int verisons_foraml = 0x7f140169;
    public static final int verisons_fornoncleo = 0x7f14016a;
    public static final int verisons_forwithcleo = 0x7f14016b;
    public static final int wait = 0x7f14016c;
    public static final int weapon_choise = 0x7f14016e;
    public static final int with_cleo = 0x7f14016f;
    public static final int without_cleo = 0x7f140170;
    public static final int wrongcatalog = 0x7f140171;
    public static final int year_of_birth = 0x7f140174;
    /**
     * Yes/No.
     */
    public static final int yes = 0x7f140175;
    public static final int zero = 0x7f140176;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogCustom = 0x7f150002;
    /**
     * Application dialog buttons.
     */
    public static final int DialogButtonStyle = 0x7f150124;
    /**
     * Application text styles.
     */
    public static final int TextLargeStyle = 0x7f150249;
    public static final int TextLargeStyle_Black = 0x7f15024a;
    public static final int TextLargeStyle_White = 0x7f15024b;
    public static final int TextMediumStyle = 0x7f15024c;
    public static final int TextMediumStyle_Black = 0x7f15024d;
    public static final int TextMediumStyle_White = 0x7f15024e;
    public static final int TextSmallStyle = 0x7f15024f;
    public static final int TextSmallStyleWhite = 0x7f150252;
    public static final int TextSmallStyle_Black = 0x7f150250;
    public static final int TextSmallStyle_White = 0x7f150251;
    public static final int TextSmallStyle_for_dialog = 0x7f150253;
    public static final int Theme_CLEOMODMaster = 0x7f15026a;
    public static final int Theme_KeyboardWidget = 0x7f150272;
    public static final int TitleText = 0x7f150330;
    public static final int ToolBarStyle = 0x7f150331;
    public static final int ToolBarTheme = 0x7f150332;
  }

  public static final class xml {
    private xml() {}

    public static final int keyboard_method = 0x7f170003;
    public static final int licenses_preference = 0x7f170004;
    public static final int settings_preference = 0x7f170005;
  }
}
