/*
 * Shows the keyboard's about text. The about_keyboard format string gets an HTML anchor, whose
 * target and label both come from string resources, and the result is parsed into styled text for
 * a TextView where the link can be tapped.
 */
package com.quaradex.cleomodmaster.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

public class AboutKeyboardActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_keyboard);
        ToolbarUtil.setToolbar(this, getString(R.string.About), true);
        TextView mTextView = findViewById(R.id.TextView);
        Spanned text;
        String html = getString(R.string.about_keyboard, "<a href=" + getString(R.string.about_keyboard_orig_url) + ">"
                + getString(R.string.about_keyboard_orig) + "</a>");

        // The Html.fromHtml overload that takes flags exists only from API 24. Older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }

        // Without LinkMovementMethod, the span from the anchor is drawn but taps on it do nothing.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(new SpannableStringBuilder(text));
    }
}
