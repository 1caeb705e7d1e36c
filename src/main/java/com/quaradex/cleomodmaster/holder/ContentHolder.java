/*
 * Binds one content row of a RecyclerView list: it plays an entry animation, shows up to three
 * comma-separated tags, the title and a Glide-loaded image, and forwards taps to the row's data.
 * The tag views are hidden before they are filled, because a recycled view may still show tags
 * from an earlier item.
 */
package com.quaradex.cleomodmaster.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.utils.StringUtil;

public class ContentHolder extends RecyclerView.ViewHolder
{
    public static String TAG = "ContentHolder";

    private View mView;

    private TextView mTextView;
    private ImageView mImageView;
    private TextView mTextViewTag;
    private TextView mTextViewTag2;
    private TextView mTextViewTag3;


    public ContentHolder(View itemView)
    {
        super(itemView);
        mView = itemView;

        mTextView = mView.findViewById(R.id.textView);
        mTextViewTag = mView.findViewById(R.id.textViewTitleTag);
        mTextViewTag2 = mView.findViewById(R.id.textViewTitleTag2);
        mTextViewTag3 = mView.findViewById(R.id.textViewTitleTag3);
        mImageView = mView.findViewById(R.id.imageView);
    }

    public void bind(ContentData data)
    {
        // The animation is loaded and started on each bind, so it replays every time a row is
        // scrolled back into view.
        Animation recycleranimation = AnimationUtils.loadAnimation(App.getContext(), R.anim.recycleranimation);
        mView.startAnimation(recycleranimation);

        // All three tag views start hidden, so a row with fewer tags than the previous item in
        // this view shows no leftover text.
        mTextViewTag.setVisibility(View.GONE);
        mTextViewTag2.setVisibility(View.GONE);
        mTextViewTag3.setVisibility(View.GONE);

        // When the tag is null or empty, the three tag views stay hidden.
        if (data.tag != null && !data.tag.isEmpty())
        {
            String[] array = StringUtil.splitStringComma(data.tag);
            // Only the first three split parts are shown; for example, if splitting gives four
            // parts, the fourth is dropped.
            for (int i = 0; i < array.length && i < 3; i++)
            {
                TextView textView = null;
                switch (i)
                {
                case 0:
                    textView = mTextViewTag;
                    break;
                case 1:
                    textView = mTextViewTag2;
                    break;
                case 2:
                    textView = mTextViewTag3;
                    break;
                }
                if (textView != null)
                {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(array[i]);
                }
            }
        }

        mTextView.setText(data.getTitleText());

        // Glide loads the first image link into the view, cropping it to fill the view; it shows
        // empty_image while loading and the system error icon if the load fails.
        Glide.with(mImageView.getContext())
                .load(data.getFirstImageLink())
                .centerCrop()
                .placeholder(R.drawable.empty_image)
                .error(android.R.drawable.stat_notify_error)
                .into(mImageView);

        // A tap passes the view's context to the data's getOnClickListener, which is called when
        // the row is clicked.
        mView.setOnClickListener(v -> data.getOnClickListener(mView.getContext()));
    }
}
