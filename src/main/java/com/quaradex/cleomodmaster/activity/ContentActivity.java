/*
 * Shows one downloadable mod item and installs it into the game's folder: an image pager, a
 * description in which bracketed markers become links, four random related items, ads, and a
 * single action button. The button goes through PermissionManager's storage check with a request
 * code, and the same two codes come back in onPermissionSuccessResult or, after a folder is
 * picked, in onActivityResult. Both start downloadFile, whose DownloadAsyncTask completion picks
 * an unpack path by that code. Plain items are unzipped and copied into the game folder tree URI
 * saved in SharedPreferenceUtil. Dff items are written into a base image file kept in app storage,
 * which is downloaded and unpacked first if it is absent, then copied into the game folder on
 * launch. The button's text and listener change at each stage, and mDownloadAsyncTask is shared by
 * the back handler and the pause and resume hooks.
 */
package com.quaradex.cleomodmaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.ImageViewPagerAdapter;
import com.quaradex.cleomodmaster.adapter.RecyclerViewAdapter;
import com.quaradex.cleomodmaster.architecture.ContentDataListViewModel;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.dialog.DownloadCancelDialog;
import com.quaradex.cleomodmaster.download.DownloadAsyncTask;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.managers.FavoriteManager;
import com.quaradex.cleomodmaster.managers.PermissionManager;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.managers.ZipManager;
import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.AppUtil;
import com.quaradex.cleomodmaster.utils.DffUtil;
import com.quaradex.cleomodmaster.utils.FileUtil;
import com.quaradex.cleomodmaster.utils.RecyclerViewUtil;
import com.quaradex.cleomodmaster.utils.SharedPreferenceUtil;
import com.quaradex.cleomodmaster.utils.StringUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements InterfacePermission so that storage permission results arrive as the request codes
 * DOWNLOAD_FILE or DOWNLOAD_GTA3IMG.
 */
public class ContentActivity extends AppCompatActivity implements PermissionManager.InterfacePermission {

    public static final String TAG = "ContentActivity";

    /**
     * mdffNameReplace starts empty, so the ".dff" check in dffFileHandler fails until the user
     * picks a target name in the picker. mSavePath is the app's external files directory, where
     * downloads land and where the base image file is kept. mGta3ImgUrl is the archive fetched
     * when that base file is missing.
     */
    private String mTitleText, mType, mFileLink, mSavePath, mTag, mImageLink, mDescription, mRplce, mdffNameReplace = "", mJsonFileLink, mGta3ImgUrl = "https://mods.example/gta3img/gta3img.zip";
    private ViewPager mItemViewPager;
    private ViewGroup mNativeViewGroup;

    private PageIndicatorView mPageIndicatorView;
    private Button mButton;
    private TextView mDescriptionTextView, mLessTextView, mLoadingPercentTextView, mRelatedTextView, mLoadingLengthTextView, mSearchTextView, mReplaceTextView;
    private RecyclerView mRelatedRecyclerView;
    private RecyclerViewAdapter mRelatedRecyclerViewAdapter;
    private ImageViewPagerAdapter mImageViewPagerAdapter;
    private ContentDataListViewModel mRelatedViewModel;
    private ContentLoadingProgressBar mLoadingProgressBar;
    private ConstraintLayout mLoadingLayout;
    private ContentData mContentData;
    private Menu mToolbarMenu;
    private RelativeLayout mDescriptionShowLayout, mDescriptionHideLayout;
    /**
     * Holds the most recent download only; each downloadFile call replaces it. The back handler
     * and onResume/onPause read it, and it stays null until the first download.
     */
    private DownloadAsyncTask mDownloadAsyncTask;
    private Dialog dialog;

    /**
     * Read from the intent with a default of false. It selects the dff branches for the button,
     * the unpack handler and the launch step.
     */
    private boolean mIsDff;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content);

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, BackPressedCallback);

        Intent intent = getIntent();
        mType = intent.getStringExtra(DataFactory.TYPE_KEY);
        mTitleText = intent.getStringExtra(DataFactory.TITLE_TEXT_KEY);
        mFileLink = intent.getStringExtra(DataFactory.FILE_LINK_KEY);
        mTag = intent.getStringExtra(DataFactory.TAG_KEY);
        mImageLink = intent.getStringExtra(DataFactory.IMAGE_LINK_KEY);
        mDescription = intent.getStringExtra(DataFactory.DESCRIPTION_TEXT_KEY);
        mIsDff =  intent.getBooleanExtra(DataFactory.DFF_KEY, false);
        mRplce = intent.getStringExtra(DataFactory.RPLCE_KEY);

        // Built from the intent extras, with empty strings and 0 for the fields the intent does
        // not carry. This object is also the key passed to FavoriteManager.
        mContentData = new ContentData(mType, mTitleText, mImageLink, mFileLink, mTag, mDescription,"","","",0, mIsDff, mRplce);

        Log.d(TAG, "onCreate: ContentData: " + mContentData);

        ToolbarUtil.setToolbar(this, mTitleText, true);

        // Concatenating with an empty string turns the returned File into its path string.
        mSavePath = getExternalFilesDir(null) + "";

        mItemViewPager = findViewById(R.id.viewPager);
        mPageIndicatorView = findViewById(R.id.pageIndicatorView);

        // mImageLink holds comma-separated links, and each one becomes a page of the pager.
        String[] imageLinksArray = StringUtil.splitStringComma(mImageLink);
        ArrayList<String> imageList = new ArrayList<>(Arrays.asList(imageLinksArray));
        mImageViewPagerAdapter = new ImageViewPagerAdapter(this);
        mImageViewPagerAdapter.setImageList(imageList);
        mImageViewPagerAdapter.setViewPager(mItemViewPager);
        mImageViewPagerAdapter.onSwipePager();
        // Tags are set only when the intent carried them.
        if (mTag != null) mImageViewPagerAdapter.setTagsList(mTag);

        mPageIndicatorView.setViewPager(mItemViewPager);
        mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
        mPageIndicatorView.setAnimationType(AnimationType.SCALE);

        mLoadingLayout = findViewById(R.id.loading_layout);
        mLoadingPercentTextView = findViewById(R.id.loading_percent_text_view);
        mLoadingLengthTextView = findViewById(R.id.loading_length_text_view);
        mLoadingProgressBar = findViewById(R.id.loading_progress_bar);
        // The loading block stays hidden until a download or unpack starts.
        mLoadingLayout.setVisibility(View.GONE);

        mDescriptionTextView = findViewById(R.id.descriptionTextView);

        // Stored descriptions mark line breaks with the literal "${newline}". Here it becomes the
        // platform line separator before any other parsing.
        mDescription = mDescription.replace("${newline}", Objects.requireNonNull(System.getProperty("line.separator")));

        // Matches markers of the form ['text,url']. The lazy group stops at the first "']", so two
        // markers on one line are matched separately.
        Pattern pattern = Pattern.compile("\\['(.+?)']");
        Matcher matcher = pattern.matcher(mDescription);
        // Two matchers on the same text: matcher only tests whether any marker exists, and
        // replacer walks through them.
        Matcher replacer = pattern.matcher(mDescription);

        String result = mDescription;


        if (matcher.find()) {
            while (replacer.find()) {
                String text = replacer.group(1).split(",")[0];
                String url = replacer.group(1).split(",")[1];

                String resultUrl = String.format("<a href=\"%s\">%s</a>", url, text);

                // replace the bracket-string with the link
                result = result.replaceFirst("\\['(.+?)']", resultUrl);
                // Each replaceFirst removes one marker from result, so the matcher is rebuilt on
                // the new string. The loop ends once no marker is left.
                replacer = pattern.matcher(result);
                Log.d(TAG, "text: " + text + ", url: " + url + ", linkedText: " + resultUrl);
            }

            // HTML collapses plain newlines, so they become <br> before parsing.
            // LinkMovementMethod makes the anchors clickable. Text without markers skips HTML and
            // is shown as is.
            mDescriptionTextView.setText(Html.fromHtml(result.replaceAll("\n", "<br>")));
            mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mDescriptionTextView.setText(mDescription);
        }

        // The expanded description starts hidden and the collapsed one shown. The two click
        // handlers below swap them.
        mDescriptionShowLayout = findViewById(R.id.descriptionShowLayout);
        mDescriptionShowLayout.setVisibility(View.GONE);

        // The replace picker appears only for dff items whose replaceable name contains ".dff".
        // Otherwise the picker stays hidden and mdffNameReplace stays empty.
        if (mContentData.isDff() && mContentData.getReplacebleDff()!=null && mContentData.getReplacebleDff().contains(".dff")) {

            // These are the model names offered as replacement targets in the picker.
            String[] dff = {"landstal.dff", "bravura.dff", "buffalo.dff", "peren.dff", "sentinel.dff", "stretch.dff", "manana.dff", "infernus.dff", "voodoo.dff", "pony.dff", "mule.dff", "cheetah.dff", "moonbeam.dff", "esperant.dff", "taxi.dff", "washing.dff", "bobcat.dff", "premier.dff", "banshee.dff", "hotknife.dff", "previon.dff", "cabbie.dff", "stallion.dff", "rumpo.dff", "romero.dff", "monster.dff", "admiral.dff", "turismo.dff", "solair.dff", "glendale.dff", "oceanic.dff", "hermes.dff", "sabre.dff", "zr350.dff", "walton.dff", "regina.dff", "comet.dff", "burrito.dff", "camper.dff", "rancher.dff", "virgo.dff", "greenwoo.dff", "blistac.dff", "boxville.dff", "benson.dff", "mesa.dff", "rnchlure.dff", "supergt.dff", "elegant.dff", "journey.dff", "nebula.dff", "majestic.dff", "buccanee.dff", "towtruck.dff", "fortune.dff", "cadrona.dff", "willard.dff", "feltzer.dff", "remingtn.dff", "slamvan.dff", "blade.dff", "vincent.dff", "bullet.dff", "clover.dff", "sadler.dff", "hustler.dff", "intruder.dff", "primo.dff", "tampa.dff", "sunrise.dff", "merit.dff", "yosemite.dff", "windsor.dff", "uranus.dff", "jester.dff", "sultan.dff", "stratum.dff", "elegy.dff", "flash.dff", "tahoma.dff", "savanna.dff", "bandito.dff", "broadway.dff", "tornado.dff", "huntley.dff", "stafford.dff", "emperor.dff", "euros.dff", "club.dff", "picador.dff", "alpha.dff", "phoenix.dff", "glenshit.dff", "sadlshit.dff", "boxburg.dff"
            };

            // Copied into an ArrayList so the adapter's filter can work over it.
            List<String> dfflist = new ArrayList<>(Arrays.asList(dff));

            mReplaceTextView = findViewById(R.id.replacetext);
            mSearchTextView  = findViewById(R.id.replacechooser);
            mSearchTextView.setText(mContentData.getReplacebleDff());

            mSearchTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every click. It is kept in the field so the item
                    // click listener can dismiss it.
                    dialog = new Dialog(ContentActivity.this);
                    dialog.setContentView(R.layout.layout_dffspinner);
                    // The dialog takes 70% of each screen dimension. For example, a 1080 x 2340 px
                    // screen gives 756 x 1638 px, truncated to int.
                    final int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
                    final int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    final EditText editText = dialog.findViewById(R.id.edittext);
                    final ListView listView = dialog.findViewById(R.id.list_view);

                    // Each typed change runs the adapter's filter over dfflist, so the list shows
                    // only names matching the text.
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(ContentActivity.this, android.R.layout.simple_list_item_1, dfflist);
                    listView.setAdapter(adapter);

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            adapter.getFilter().filter(s);
                        }
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // getItem reads from the filtered list, so the position matches the
                            // row that was tapped. The chosen name is what dffFileHandler later
                            // uses as the entry name.
                            String selectedItem = adapter.getItem(position).toString();
                            mSearchTextView.setText(selectedItem);
                            mdffNameReplace = selectedItem;
                            dialog.dismiss();
                        }
                    });
                }
            });

            mReplaceTextView.setVisibility(View.VISIBLE);
            mSearchTextView.setVisibility(View.VISIBLE);
        }

        mDescriptionHideLayout = findViewById(R.id.descriptionHideLayout);
        mDescriptionHideLayout.setVisibility(View.VISIBLE);

        mDescriptionHideLayout.setOnClickListener(view -> {
            mDescriptionHideLayout.setVisibility(View.GONE);
            mDescriptionShowLayout.setVisibility(View.VISIBLE);
        });

        mLessTextView = findViewById(R.id.lessTextView);

        mLessTextView.setOnClickListener(view -> {
            mDescriptionShowLayout.setVisibility(View.GONE);
            mDescriptionHideLayout.setVisibility(View.VISIBLE);
        });

        mButton = findViewById(R.id.download_button);

        // DOWNLOAD_FILE installs the item directly. A dff item needs gta3.img first, so without it
        // the button uses DOWNLOAD_GTA3IMG to fetch the base archive.
        if (mContentData.isDff()) {
            // Checked once, when the screen is created. After the base archive is unpacked,
            // downloadGta3ImgCompleteHandler switches the button itself.
            if (isBaseFileExist()) {
                mButton.setText(R.string.install);

                mButton.setOnClickListener(view -> onClickDownloadButton(PermissionManager.DOWNLOAD_FILE));
            } else {
                mButton.setText(R.string.download_gta_file);
                mButton.setOnClickListener(view -> onClickDownloadButton(PermissionManager.DOWNLOAD_GTA3IMG));
            }
        } else {
            mButton.setText(R.string.install);
            mButton.setOnClickListener(view -> onClickDownloadButton(PermissionManager.DOWNLOAD_FILE));
        }

        mRelatedTextView = findViewById(R.id.relatedTextView);

        mRelatedRecyclerView = findViewById(R.id.related_recycler_view);
        mRelatedRecyclerViewAdapter = new RecyclerViewAdapter();
        // Related items appear in a two-column grid. The adapter starts with an empty list until
        // the LiveData delivers data.
        mRelatedRecyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(2));
        mRelatedRecyclerView.setAdapter(mRelatedRecyclerViewAdapter);
        mRelatedRecyclerViewAdapter.setViewType(R.layout.layout_item_content_grid);
        mRelatedRecyclerViewAdapter.setItemDataList(new ArrayList<>());
        mRelatedRecyclerViewAdapter.setRecyclerView(mRelatedRecyclerView);
        mRelatedRecyclerViewAdapter.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(2));

        // The promo feed link is looked up by the item title, and its LiveData fills the related
        // list through onUpdateItemContentRelated.
        String fileLink = DataFactory.getFileLinkByCategoryPromo(mTitleText);

        mRelatedViewModel = ContentDataListViewModel.get(this);
        mRelatedViewModel.getPromoContentLiveData(fileLink).observe(this, this::onUpdateItemContentRelated);

        mNativeViewGroup = findViewById(R.id.layout_native_ad);

        // No ads are shown when the status is NONADS. Otherwise the locale flag chooses the Yandex
        // or AdMob manager, and each shows an interstitial and a native ad in mNativeViewGroup.
        if (App.getStatus() != App.AdsStatus.NONADS) {
            if ( App.getLocaleru() ) {
                YandexManager.showInterstitial(this);
                YandexManager.showNative(this, mNativeViewGroup);
            } else {
                // Blocking descendant focus keeps the AdMob native views from taking focus.
                mNativeViewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                AdMobManager.showInterstitial(this);
                AdMobManager.showNative(this, mNativeViewGroup);
            }
        }

    }

    /**
     * Created enabled, so it handles every back press. While a download is running it shows the
     * cancel dialog, passing finish_activity as the follow-up and the task to cancel. Otherwise it
     * closes at once.
     */
    OnBackPressedCallback BackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Log.d(TAG, "handleOnBackPressed");
            if (mDownloadAsyncTask!=null && mDownloadAsyncTask.getStatus() == DownloadAsyncTask.TaskStatus.RUNNING) {
                DownloadCancelDialog.show(ContentActivity.this,this::finish_activity, mDownloadAsyncTask);
            } else {
                finish_activity();
            }
        }

        private void finish_activity() {
            finish();
        }
    };

    /**
     * The saved folder URI is only logged here. The request code passed to the storage check is
     * what later decides which file is downloaded.
     */
    private void onClickDownloadButton(int requestCode) {
        String pathUri = SharedPreferenceUtil.getGameFolderUri();

        Log.d(TAG, "pathUri " + pathUri);

        PermissionManager.checkStoragePermissions(this, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_content_menu, menu);
        mToolbarMenu = menu;
        setFavoriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        switch (item.getItemId()) {
            // Home runs the back handling, so a running download asks before the screen closes.
            case android.R.id.home: {
                getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case R.id.favorite: {
                onClickFavoriteButton();
                break;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }

        // Returning true marks the home and favorite items as handled.
        return true;
    }

    /**
     * Toggles the favorite state and then redraws the icon from the new stored state.
     */
    private void onClickFavoriteButton () {
        if (FavoriteManager.check(mContentData)) {
            FavoriteManager.remove(mContentData);
        } else {
            FavoriteManager.add(mContentData);
        }

        setFavoriteIcon();
    }

    /**
     * Assumes onCreateOptionsMenu has already run, since mToolbarMenu is null before then. Item 0
     * of toolbar_content_menu is taken to be the favorite icon.
     */
    public void setFavoriteIcon () {
        boolean isFavorite = FavoriteManager.check(mContentData);

        mToolbarMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, isFavorite ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false));
    }

    @Override
    public void onPermissionSuccessResult(int permissionCode) {

        Log.d(TAG, "onPermissionSuccessResult: requestCode: " + permissionCode);

        switch (permissionCode) {
            case PermissionManager.DOWNLOAD_FILE: {
                downloadFile(mFileLink, mSavePath, toFileName(mTitleText), PermissionManager.DOWNLOAD_FILE);
                break;
            }

            case PermissionManager.DOWNLOAD_GTA3IMG: {
                // The base archive is saved in mSavePath under the name its URL gives (gta3.img is
                // the download's title). downloadGta3ImgCompleteHandler then unpacks it next to itself.
                downloadFile(mGta3ImgUrl, mSavePath, "gta3.img", PermissionManager.DOWNLOAD_GTA3IMG);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        Log.d(TAG, "onActivityResult: requestCode: " + requestCode);

        switch (requestCode) {
            case PermissionManager.DOWNLOAD_FILE: {
                if (resultData != null) {
                    Uri uri = resultData.getData();

                    Log.d(TAG, "onActivityResult: uri: " + uri.toString());
                    if (!checkValidDirectory(uri)) {
                        Toast.makeText(this, R.string.wrongcatalog, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // The persistable grant keeps the tree URI usable after a restart.
                    // commonFileHandler and installImgFile read it back from SharedPreferenceUtil.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SharedPreferenceUtil.setGameFolderUri(uri.toString());

                    downloadFile(mFileLink, mSavePath, toFileName(mTitleText), PermissionManager.DOWNLOAD_FILE);
                }
                break;
            }

            case PermissionManager.DOWNLOAD_GTA3IMG: {
                if (resultData != null) {
                    Uri uri = resultData.getData();

                    Log.d(TAG, "onActivityResult: uri: " + uri.toString());
                    if (!checkValidDirectory(uri)) {
                        Toast.makeText(this, R.string.wrongcatalog, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SharedPreferenceUtil.setGameFolderUri(uri.toString());

                    downloadFile(mGta3ImgUrl, mSavePath, "gta3.img", PermissionManager.DOWNLOAD_GTA3IMG);
                }
                break;
            }

        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    private boolean checkValidDirectory(Uri uri){
        // Accepts only the exact game data folder on primary storage of the external storage
        // provider. A parent folder, a subfolder or another volume gives a different id and is
        // rejected.
        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));

        if (docUri != null) {
            final String documentId = DocumentsContract.getTreeDocumentId(docUri);
            final String authority = docUri.getAuthority();

            final String directory = "primary:Android/data/com.rockstargames.gtasa";

            return ("com.android.externalstorage.documents".equals(authority) && directory.equals(documentId));

        } else {
            return false;
        }
    }

    /**
     * Slashes and backslashes become underscores so the title cannot add path segments. For
     * example, "Car/Pack" becomes "Car_Pack", "." and ".." become "_", and null stays null.
     */
    private static String toFileName(String name) {
        if (name == null) return null;
        String fileName = name.replaceAll("[\\\\/]", "_");
        return (fileName.equals(".") || fileName.equals("..")) ? "_" : fileName;
    }

    /**
     * Each call replaces mDownloadAsyncTask. The requestCode is captured by the callbacks and
     * passed on unchanged when the download completes.
     */
    private void downloadFile(String url, String savePath, String fileName, int requestCode) {
        Log.d(TAG, "downloadFile");

        mDownloadAsyncTask = new DownloadAsyncTask(this, 1, url, savePath, fileName, new DownloadAsyncTask.DownloadInterface() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart");

                // During a download the description toggles and the button are hidden, so no
                // second download can be started from this screen.
                mLoadingLayout.setVisibility(View.VISIBLE);
                mDescriptionShowLayout.setVisibility(View.GONE);
                mDescriptionHideLayout.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
                mLoadingLengthTextView.setText(getString(R.string.downloading));
            }

            @Override
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent downloadUpdateEvent) {

                // A progress of 0 means nothing measurable yet, so the bar switches to
                // indeterminate. For example, 45 shows "45%" and "Downloading 4.5 MB / 10 MB" in
                // the format given by StringUtil.getFileSize.
                if (downloadUpdateEvent.progress == 0) {
                    mLoadingLengthTextView.setText(getString(R.string.downloading));
                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                } else {
                    String percent = downloadUpdateEvent.progress + "%";
                    String size = getString(R.string.downloading) + " " + StringUtil.getFileSize(downloadUpdateEvent.downloadedLength) + " / " + StringUtil.getFileSize(downloadUpdateEvent.totalLength);
                    mLoadingLengthTextView.setText(size);
                    mLoadingPercentTextView.setText(percent);
                    mLoadingProgressBar.setProgress(downloadUpdateEvent.progress);
                }
            }

            @Override
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent downloadCompleteEvent) {
                Log.d(TAG, "onComplete");

                // The screen returns to its idle layout before the result is examined, so the
                // button comes back even if the file turns out to be null.
                mLoadingLayout.setVisibility(View.GONE);
                mDescriptionShowLayout.setVisibility(View.GONE);
                mDescriptionHideLayout.setVisibility(View.VISIBLE);
                mButton.setVisibility(View.VISIBLE);

                // requestCode decides which unpack path runs: DOWNLOAD_FILE for the item,
                // DOWNLOAD_GTA3IMG for the base archive.
                onDownloadComplete(downloadCompleteEvent.file, requestCode);
            }
        });

        mDownloadAsyncTask.execute();
    }

    /**
     * A null file ends here with the button already restored. Otherwise the unpack handler for the
     * code is handed to TaskManager.executeAsync.
     */
    private void onDownloadComplete(File file, int code) {
        Log.d(TAG, "onDownloadComplete " + code);

        if (file==null) {
            Log.d(TAG, "onDownloadComplete: File Is Null");
            return;
        }

        Log.d(TAG, "onDownloadComplete: File Exist: " + file.exists());
        Log.d(TAG, "onDownloadComplete: File Path: " + file.getPath());

        switch (code) {
            case PermissionManager.DOWNLOAD_FILE: {
                TaskManager.executeAsync(()-> downloadFileCompleteHandler(file));
                break;
            }
            case PermissionManager.DOWNLOAD_GTA3IMG: {
                TaskManager.executeAsync(()-> downloadGta3ImgCompleteHandler(file));
                break;
            }
        }
    }

    /**
     * Unzips the base archive into its own directory. After unpacking, the archive is deleted and
     * the layout restored. Only a non-null list switches the button to install. On failure the
     * button keeps its download label and listener.
     */
    private void downloadGta3ImgCompleteHandler(File file) {
        Log.d(TAG, "downloadGta3ImgCompleteHandler");
        if (file.exists()) {
            String fileName = FileUtil.getFileName(file);

            ZipManager.unzip(FileUtil.getPathWithOutFileName(file), fileName, new ZipManager.ZipInterface() {

                @Override
                public void onStart() {
                    Log.d(TAG, "UnZip onStart");

                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.GONE);
                    mButton.setVisibility(View.GONE);
                    mLoadingLengthTextView.setText(getString(R.string.unpacking));
                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                }

                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onComplete(List<File> list) {
                    Log.d(TAG, "UnZip onComplete");

                    // The archive is deleted whether or not unpacking returned files.
                    TaskManager.executeAsync(()-> FileUtil.deleteFile(ContentActivity.this, file));

                    mLoadingLayout.setVisibility(View.GONE);
                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.VISIBLE);
                    mButton.setVisibility(View.VISIBLE);
                    if (list == null) return;

                    mButton.setText(R.string.install);
                    mButton.setOnClickListener(view -> onClickDownloadButton(PermissionManager.DOWNLOAD_FILE));
                }
            });
        }
    }

    /**
     * Unzips the item archive into its own directory. A null list restores the layout and returns.
     * Otherwise the extracted files go to the dff or the plain handler, with completeFileHandler
     * handed over as the follow-up, and the archive is deleted.
     */
    private void downloadFileCompleteHandler(File file) {
        Log.d(TAG, "downloadFileCompleteHandler");
        if (file.exists()) {

            String fileName = FileUtil.getFileName(file); // загруженный архив

            ZipManager.unzip(FileUtil.getPathWithOutFileName(file), fileName, new ZipManager.ZipInterface() {

                @Override
                public void onStart() {
                    Log.d(TAG, "UnZip onStart");

                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mDescriptionShowLayout.setVisibility(View.GONE);
                    mDescriptionHideLayout.setVisibility(View.GONE);
                    mButton.setVisibility(View.GONE);
                    mLoadingLengthTextView.setText(getString(R.string.unpacking));
                    mLoadingPercentTextView.setText("");
                    mLoadingProgressBar.setIndeterminate(true);
                }

                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onComplete(List<File> list) {
                    Log.d(TAG, "UnZip onComplete");
                    // A failed unpacking gives back the install button.
                    if (list == null) {
                        mLoadingLayout.setVisibility(View.GONE);
                        mDescriptionHideLayout.setVisibility(View.VISIBLE);
                        mButton.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The choice between handlers comes from the item's dff flag, not from the
                    // names of the extracted files.
                    if (mContentData.isDff()) {
                        Log.d(TAG, "UnZip onComplete: IS DFF FILE");
                        TaskManager.executeAsync(()-> dffFileHandler(list), ()-> completeFileHandler());
                    } else {
                        Log.d(TAG, "UnZip onComplete: IS COMMON FILE");
                        TaskManager.executeAsync(()-> commonFileHandler(list), ()-> completeFileHandler());
                    }

                    TaskManager.executeAsync(()-> FileUtil.deleteFile(ContentActivity.this, file));
                }
            });
        }
    }

    /**
     * Restores the idle layout and turns the button into the launch action, since the files are
     * now in place.
     */
    private void completeFileHandler() {
        mLoadingLayout.setVisibility(View.GONE);
        mDescriptionShowLayout.setVisibility(View.GONE);
        mDescriptionHideLayout.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);

        setButtonLaunchGame();
    }

    /**
     * Relies on the unzip order: the first file is written into the base image file as the model
     * and the second as the texture, through the DffUtil constructor. A picked name containing
     * ".dff" replaces the model's own file name. For example, choosing "infernus.dff" stores the
     * first file under that name. All extracted files are deleted afterward.
     */
    private void dffFileHandler(List<File> fileList) {

        Log.d(TAG, "dffFileHandler");

        String gta3ImgFilePath = getExternalFilesDir(null) + "/gta3.img";

        Log.d(TAG, "dffFileHandler: " + gta3ImgFilePath);

        if (fileList.size() > 0) {
            if (fileList.get(0) != null) {
                String dffFilePath = fileList.get(0).getAbsolutePath();
                String dffFileName = FileUtil.getFileName(dffFilePath);
                if (mdffNameReplace.contains(".dff") ) {
                    dffFileName = mdffNameReplace;
                }
                Log.d(TAG, "dffFileHandler: " + dffFilePath + " fileName: " + dffFileName);
                new DffUtil(gta3ImgFilePath, dffFilePath, dffFileName);
            }
        }

        if (fileList.size() > 1) {
            if (fileList.get(1) != null) {
                String txdFilePath = fileList.get(1).getAbsolutePath();
                String txdFileName = FileUtil.getFileName(txdFilePath);
                Log.d(TAG, "dffFileHandler: " + txdFilePath);
                new DffUtil(gta3ImgFilePath, txdFilePath, txdFileName);
            }
        }

        Log.d(TAG, "dffFileHandler: delete files");

        for (File file : fileList) {
            FileUtil.deleteFile(ContentActivity.this, file);
        }

        Log.d(TAG, "dffFileHandler: complete");
    }

    /**
     * Each extracted file keeps its path below the unzip root, as given by
     * FileUtil.getPathWithOutRootFolderAndFileName, and is copied to that subpath under the saved
     * tree URI. If no folder URI is saved, the copy is skipped, yet the local file is still
     * deleted.
     */
    private void commonFileHandler(List<File> fileList) {

        Log.d(TAG, "commonFileHandler");

        for (File unzipFile : fileList) {
            Log.d(TAG, "onDownloadComplete: unzipFile: " + unzipFile.getPath());

            String subPath = FileUtil.getPathWithOutRootFolderAndFileName(this, unzipFile);

            Log.d(TAG, "onDownloadComplete: sub path " + subPath);

            String stringUri = SharedPreferenceUtil.getGameFolderUri();

            if (stringUri.isEmpty()){
                Log.d(TAG, "downloadFile: stringUri is empty");
            } else {
                Uri uri = Uri.parse(stringUri);

                Log.d(TAG, "downloadFile: uri: " + uri);

                FileUtil.copyFile(ContentActivity.this, unzipFile, subPath, uri);
            }
            FileUtil.deleteFile(ContentActivity.this, unzipFile);
        }
    }

    /**
     * Replaces the install listener, so a second tap starts the game instead of reinstalling.
     */
    private void setButtonLaunchGame() {
        Log.d(TAG, "setButtonLaunchGame");

        mButton.setText(R.string.launch_game);
        mButton.setOnClickListener(view -> launchGame());
    }

    /**
     * Dff items still need the patched base image file copied into the game folder before the game
     * opens. Plain items were already copied by commonFileHandler.
     */
    private void launchGame() {
        if (this.mContentData. isDff()) {

            installImgFile();
        } else {
            AppUtil.onOpenApp(this, "com.rockstargames.gtasa");
        }
    }

    /**
     * Copies the base image file to "/files/texdb" under the saved tree URI. The game opens in the
     * follow-up task, with the loading block shown until then.
     */
    private void installImgFile() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mDescriptionShowLayout.setVisibility(View.GONE);
        mDescriptionHideLayout.setVisibility(View.GONE);
        mButton.setVisibility(View.GONE);
        mLoadingLengthTextView.setText(getString(R.string.copying));
        mLoadingPercentTextView.setText("");
        mLoadingProgressBar.setIndeterminate(true);

        String stringUri = SharedPreferenceUtil.getGameFolderUri();
        Uri uri = Uri.parse(stringUri);

        TaskManager.executeAsync(()-> FileUtil.copyFile(this, getGta3ImgFile(), "/files/texdb", uri), ()-> {
            mLoadingLayout.setVisibility(View.GONE);
            mDescriptionShowLayout.setVisibility(View.GONE);
            mDescriptionHideLayout.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.VISIBLE);

            AppUtil.onOpenApp(this, "com.rockstargames.gtasa");
        });
    }

    /**
     * Uses the same directory and name as getGta3ImgFile and dffFileHandler, so all three point at
     * one file.
     */
    private boolean isBaseFileExist() {
        String savePath = getExternalFilesDir(null) + "";
        File gta3Img = new File(savePath, "gta3.img");

        return gta3Img.exists();
    }

    /**
     * Needs more than four items. The list is shuffled and cut to its first four, so ten items
     * give four random ones. A list of four or fewer leaves the grid empty. subList is a view over
     * the shuffled list.
     */
    private void onUpdateItemContentRelated(List<ContentData> itemList) {

        if (itemList == null || itemList.size() <= 4) return;

        Collections.shuffle(itemList);
        itemList = itemList.subList(0, 4);

        Log.d(TAG, "itemList.size() " + itemList.size());

        if (itemList.isEmpty()) return;

        mRelatedRecyclerViewAdapter.setItemDataList(itemList);
        mRelatedRecyclerViewAdapter.notifyData();
    }

    private File getGta3ImgFile() {
        String savePath = getExternalFilesDir(null) + "";
        return new File(savePath, "gta3.img");
    }

    @Override
    protected void onResume () {
        // Tells the running task that the activity is back in the foreground.
        super.onResume();

        if ( mDownloadAsyncTask != null ) mDownloadAsyncTask.onAppForeground();

    }

    @Override
    protected void onPause () {
        // Tells the running task that the activity has gone to the background.
        super.onPause();

        if ( mDownloadAsyncTask!=null ) mDownloadAsyncTask.onAppBackground();

    }

}
