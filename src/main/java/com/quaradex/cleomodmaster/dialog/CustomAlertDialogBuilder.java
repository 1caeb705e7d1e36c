/*
 * Builds alert dialogs whose title and message sit in inflated custom layouts that use the app's
 * default font. The constructor inflates both views and installs them with setCustomTitle and
 * setView. The title, message and icon setters are overridden to write into those views instead of
 * the builder's stock fields. They return this, so chained calls keep the subclass type.
 */
package com.quaradex.cleomodmaster.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.FontUtil;

public class CustomAlertDialogBuilder extends AlertDialog.Builder {

    private final Context mContext;
    private TextView mTitle;
    private TextView mMessage;
    private ImageView mIcon;

    public CustomAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
        mContext = context;

        //--> TITLE
        View titleView = View.inflate(context, R.layout.alert_dialog_title, null);
        mTitle = titleView.findViewById(R.id.alertTitle);
        mTitle.setTypeface(FontUtil.getDefaultFont());
        mIcon = titleView.findViewById(R.id.icon);
        setCustomTitle(titleView);

        //-->MESSAGE
        View messageView = View.inflate(context, R.layout.alert_dialog_message, null);
        mMessage = messageView.findViewById(R.id.message);
        mMessage.setTypeface(FontUtil.getDefaultFont());
        // A later setView call on this builder would replace the message view, and setMessage
        // would then write into a view that is no longer shown.
        setView(messageView);

    }

    @Override
    public CustomAlertDialogBuilder setTitle(int title) {
        mTitle.setText(title);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setMessage(int message) {
        mMessage.setText(message);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setMessage(CharSequence message) {
        mMessage.setText(message);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setIcon(int iconId) {
        // Setting an icon is what makes the icon view visible; without these calls its visibility
        // is whatever the layout gives it.
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(iconId);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setIcon(Drawable icon) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageDrawable(icon);
        return this;
    }
}
