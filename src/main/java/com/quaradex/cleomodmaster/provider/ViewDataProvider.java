/*
 * Builds Android views from JSON descriptions whose "type" selects one of five builders:
 * native_view, expandable_view, text_view, image_view or button_view. getView is the single entry
 * point. getExpandableView calls it back for each child, so descriptions can nest to any depth.
 * setTextView is shared by plain text views and expandable-view titles. Padding values are passed
 * to setPadding as raw pixels, and text sizes go to setTextSize in scaled pixels.
 */
package com.quaradex.cleomodmaster.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.download.DownloadAsyncTask;
import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.AppUtil;
import com.quaradex.cleomodmaster.utils.ButtonColorUtil;
import com.quaradex.cleomodmaster.utils.ColorList;
import com.quaradex.cleomodmaster.utils.FontUtil;
import com.quaradex.cleomodmaster.utils.StringUtil;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDataProvider {

    /**
     * Returns null for a missing or unrecognised "type". Callers must check for null before adding
     * the result to a layout, as getExpandableView does.
     */
    public static View getView(Context context, JSONObject viewObj){
        View view = null;
        String type = viewObj.optString("type");
        switch(type){
            case "native_view":{
                view = getNativeView(context, viewObj);
                break;
            }
            case "expandable_view":{
                view = getExpandableView(context, viewObj);
                break;
            }
            case "text_view":{
                view = getTextView(context, viewObj);
                break;
            }
            case "image_view":{
                view = getImageView(context, viewObj);
                break;
            }
            case "button_view":{
                view = getButtonView(context, viewObj);
                break;
            }
        }
        return view;
    }

    /**
     * Makes a full-width vertical container and may fill it with a native ad. App.getStatus picks
     * whether to show an ad, and App.getLocaleru picks between the Yandex and AdMob managers.
     */
    private static LinearLayout getNativeView(Context context, JSONObject viewObj){
        int padding = viewObj.optInt("padding");

        LinearLayout nativeLayout = new LinearLayout(context);
        LinearLayout.LayoutParams nativeLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nativeLayout.setLayoutParams(nativeLayoutParam);
        nativeLayout.setPadding(padding, padding, padding, padding);
        nativeLayout.setOrientation(LinearLayout.VERTICAL);
        if(App.getStatus() != App.AdsStatus.NONADS) {
            if (App.getLocaleru()) {
                // Both ad branches cast the context to Activity. The context passed to getView
                // must therefore be an Activity when a native_view can appear.
                YandexManager.showNative((Activity) context, nativeLayout);
            } else AdMobManager.showNative((Activity) context, nativeLayout);
        }
        return nativeLayout;
    }

    /**
     * Builds a header that toggles a container of child views on tap. "visible" sets the starting
     * state, and a missing key reads as false, so the section starts collapsed.
     */
    private static View getExpandableView(Context context, JSONObject viewObj){
        JSONArray contentArray = viewObj.optJSONArray("content");
        JSONObject textViewObj = viewObj.optJSONObject("text_view");
        String iconUrl = viewObj.optString("icon");
        boolean isOpen = viewObj.optBoolean("visible");
        // Inflated with a null parent, so layout params from the XML root are not applied until
        // the caller adds the view to a parent.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.layout_expandable_view, null);
        ImageView iv = viewItem.findViewById(R.id.minicon);
        // Only a non-empty "icon" makes the icon visible and loads it. Otherwise the icon keeps
        // whatever visibility the layout gives it.
        if(!iconUrl.isEmpty()){
            iv.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(iconUrl)
                    .centerCrop()
                    .placeholder(R.drawable.empty_image)
                    .error(android.R.drawable.stat_notify_error)
                    .into(iv);
        }
        final TextView tv = viewItem.findViewById(R.id.title_text_view);
        if (textViewObj != null) setTextView(tv, textViewObj);

        final LinearLayout layout = viewItem.findViewById(R.id.container_layout);
        // Children are built through getView, so expandable views can nest inside each other. A
        // child of a type getView does not know is skipped.
        if(contentArray != null)
            for(int i = 0; i < contentArray.length(); i++){
                JSONObject contentObj = contentArray.optJSONObject(i);

                if(contentObj != null){
                    View contentView = getView(context, contentObj);
                    if(contentView != null) layout.addView(contentView);
                }
            }
        // The listener sits on the whole inflated item. Each tap flips the container between GONE
        // and VISIBLE, independent of the starting state.
        viewItem.setOnClickListener(view -> {
            if(layout.getVisibility() == View.GONE)
                layout.setVisibility(View.VISIBLE);
            else layout.setVisibility(View.GONE);
        });
       if(isOpen){
         layout.setVisibility(View.VISIBLE);
               }else{
         layout.setVisibility(View.GONE);
       }
        return viewItem;
    }

    /**
     * Builds a button from JSON and binds its "on_click" action. Styling is applied first and the
     * layout params last, so the width and gravity choices are gathered before setLayoutParams
     * runs.
     */
    private static Button getButtonView(Context context, JSONObject viewObj){
        String text = viewObj.optString("text");
        String color = viewObj.optString("color");
        String textColor = viewObj.optString("color_text");
        String width = viewObj.optString("width");
        String gravity = viewObj.optString("gravity");
        boolean isTransparent = viewObj.optBoolean("transparent");
        final JSONObject actionObj = viewObj.optJSONObject("on_click");
        int padding = viewObj.optInt("padding");
        // "size" is read with optInt, so 14.5 becomes 14. A missing size gives 0, which is passed
        // straight to setTextSize.
        float fontSize = viewObj.optInt("size");

        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(fontSize);
        button.setTypeface(FontUtil.getDefaultFont());
        button.setPadding(padding, padding, padding, padding);
        // "color" must be empty or a string Color.parseColor accepts, such as "#RRGGBB".
        if(!color.isEmpty()){
            ButtonColorUtil.setBackgroundButton(button, Color.parseColor(color));
        }
        // When "transparent" is true, this runs after the background colour and replaces it. A
        // button with both a colour and "transparent": true ends up transparent.
        if(isTransparent) button.setBackgroundColor(Color.TRANSPARENT);
        if(!textColor.isEmpty()){
            ButtonColorUtil.setTextColorButton(button, Color.parseColor(textColor));
        }
        // Full width is the default. Only "wrap" changes it, and "fill" or any other value keeps
        // MATCH_PARENT.
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch(width){
            case "fill":{
                buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            }
            case "wrap":{
                buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            }
        }
        // "left" and "right" map to START and END, so they flip in right-to-left layouts. An
        // unknown gravity leaves the params' gravity unset.
        switch(gravity){
            case "center":{
                buttonParam.gravity = Gravity.CENTER;
                break;
            }
            case "left":{
                buttonParam.gravity = GravityCompat.START;
                break;
            }
            case "right":{
                buttonParam.gravity = GravityCompat.END;
            }
        }
        // An unknown action type, or a missing "on_click", leaves the button with no click
        // listener.
        if(actionObj != null){
            String actionType = actionObj.optString("type");
            switch(actionType){
                case "open_dekeyboard_switch":{
                    button.setOnClickListener(view->{
                        // Each of these actions casts the context to MainActivity when clicked.
                        // The view must therefore be built with a MainActivity context, or the
                        // click throws ClassCastException.
                        MainActivity activity = (MainActivity)context;
                        activity.requestOpenDEKeyaboardSwitch();
                    });
                    break;
                }
                case "open_cheater":{
                    button.setOnClickListener(view->{
                        MainActivity activity = (MainActivity)context;
                        activity.requestOpenCheater();
                    });
                    break;
                }
                case "open_dekeyboard_input":{
                    button.setOnClickListener(view->{
                        MainActivity activity = (MainActivity)context;
                        activity.requestOpenDEKeyaboardInput();
                    });
                    break;
                }
                case "clear_data":{
                    button.setOnClickListener(view->{
                       MainActivity activity = (MainActivity)context;
                       activity.requestClearData();
                    });
                    break;
                }
                case "open_wmaster":{
                    button.setOnClickListener(view->{
                       MainActivity activity = (MainActivity)context;
                       activity.requestOpenWMaster();
                    });
                    break;
                }
                case "download_file":{
                    button.setOnClickListener(view -> {
                        // The link and download folder are read when the button is clicked, not
                        // when it is built. Each click starts a new DownloadAsyncTask into the
                        // public Downloads directory.
                        String downloadLink = actionObj.optString("link");
                        File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        new DownloadAsyncTask(context, 1, downloadLink, String.valueOf(downloadFolder), "", new DownloadAsyncTask.DownloadInterface() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) {
                                // Only completion is reported to the user: a short toast whose
                                // text depends on event.result. Start and progress events are
                                // ignored.
                                Toast.makeText(context, event.result ? R.string.complete : R.string.error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) {

                            }
                        }).execute();
                    });
                    break;
                }
                case "open_link":{
                    button.setOnClickListener(view->{
                        // The raw "link" is first passed through StringUtil.onVerificationUrl, and
                        // AppUtil.openUrl receives that result.
                        String url = StringUtil.onVerificationUrl(actionObj.optString("link"));
                        AppUtil.openUrl(context, url);
                    });
                    break;
                }
            }
        }


         button.setLayoutParams(buttonParam);
        return button;
    }

    /**
     * "zoom": true gives a ZoomageView. It is full width with a fixed height of 1000 pixels and a
     * weight of 1, so inside a vertical LinearLayout with spare room its height can grow beyond
     * 1000. Otherwise the result is a plain ImageView with no explicit layout params and a
     * center-cropped image.
     */
    private static ImageView getImageView(Context context, JSONObject viewObj){
        String srcImage = viewObj.optString("image");
        int padding = viewObj.optInt("padding");
        boolean zoom = viewObj.optBoolean("zoom");
        if(zoom == true) {
            ZoomageView iv = new ZoomageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1000);
            param.weight = 1;
            param.gravity = Gravity.CENTER;
            iv.setLayoutParams(param);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(padding, padding, padding, padding);
            // SIZE_ORIGINAL together with ARGB_8888 decodes the image at full resolution and full
            // colour depth, so pinch zoom stays sharp. This costs more memory than the scaled,
            // center-cropped load used in the non-zoom branch.
            Glide.with(context).load(srcImage).placeholder(R.drawable.empty_image).error(android.R.drawable.stat_notify_error).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(iv);
            return iv;
        }else{
            ImageView iv = new ImageView(context);
            iv.setPadding(padding, padding, padding, padding);
            Glide.with(context)
                    .load(srcImage)
                    .centerCrop()
                    .placeholder(R.drawable.empty_image)
                    .error(android.R.drawable.stat_notify_error)
                    .into(iv);
            return iv;
        }

    }

    private static TextView getTextView(Context context, JSONObject viewObj){
        TextView tv = new TextView(context);
        setTextView(tv, viewObj);
        return tv;
    }

    /**
     * Used both for text_view items and for the title of expandable views. Each key that is
     * missing or unrecognised leaves that attribute at the TextView's default.
     */
    private static void setTextView(TextView tv, JSONObject viewObj){
        String text = viewObj.optString("text");
        String alignment = viewObj.optString("gravity");
        String textStyle = viewObj.optString("style");
        String textColor = viewObj.optString("color");
        float fontSize = viewObj.optInt("size");
        int padding = viewObj.optInt("padding");

        tv.setText(text);
        tv.setTextSize(fontSize);

        // Alignment uses START and END, so "left" and "right" flip in right-to-left layouts. The
        // last case needs no break because it ends the switch.
        switch(alignment){
            case "left":{
                tv.setGravity(GravityCompat.START);

                break;
            }
            case "center":{
                tv.setGravity(Gravity.CENTER);

                break;
            }
            case "right":{
                tv.setGravity(GravityCompat.END);
            }
        }
        // "normal", "bold" and "italic" apply the app's default font with that style. Any other
        // value leaves the TextView's own typeface in place.
        switch(textStyle){
            case "normal":{
                tv.setTypeface(FontUtil.getDefaultFont(), Typeface.NORMAL);

                break;
            }
            case "bold":{
                tv.setTypeface(FontUtil.getDefaultFont(), Typeface.BOLD);

                break;
            }
            case "italic":{
                tv.setTypeface(FontUtil.getDefaultFont(), Typeface.ITALIC);
            }
        }
        // Colour names must match exactly in upper case, for example "RED_DARK". A lowercase "red"
        // matches no case and the text keeps its default colour.
        switch(textColor){
            case "YELLOW":{
                tv.setTextColor(ColorList.YELLOW);
                break;
            }
            case "RED":{
                tv.setTextColor(ColorList.RED);
                break;
            }
            case "GRAY":{
                tv.setTextColor(ColorList.GRAY);
                break;
            }
            case "BLACK":{
                tv.setTextColor(ColorList.BLACK);
                break;
            }
            case "GREEN":{
                tv.setTextColor(ColorList.GREEN);
                break;
            }
            case "WHITE":{
                tv.setTextColor(ColorList.WHITE);
                break;
            }
            case "RED_DARK":{
                tv.setTextColor(ColorList.RED_DARK);
                break;
            }
            case "RED_LIGHT":{
                tv.setTextColor(ColorList.RED_LIGHT);
                break;
            }
            case "BLUE_NORMAL":{
                tv.setTextColor(ColorList.BLUE_NORMAL);
                break;
            }
            case "BLUE_EXTRA_LIGHT":{
                tv.setTextColor(ColorList.BLUE_EXTRA_LIGHT);
                break;
            }
            case "BLUE_LIGHT":{
                tv.setTextColor(ColorList.BLUE_LIGHT);
                break;
            }
            case "BLUE_DARK":{
                tv.setTextColor(ColorList.BLUE_DARK);
            }
        }
        // Padding is applied last and is in raw pixels. "padding": 16 gives 16 px on every side,
        // whatever the screen density.
        tv.setPadding(padding, padding, padding, padding);
    }
}
