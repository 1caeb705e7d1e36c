/*
 * Binds one category row of a RecyclerView list: it shows the title, finds a drawable by the name
 * held in the data's image link by reflecting on R.drawable, and on tap opens CategoryActivity
 * with the category's fields as extras.
 */
package com.quaradex.cleomodmaster.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.CategoryActivity;
import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.factory.DataFactory;

import java.lang.reflect.Field;

public class CategoryHolder extends RecyclerView.ViewHolder
{
    public static String TAG = "CategoryHolder";

    private View mView;

    private TextView mTextView;
    private ImageView mImageView;

    public CategoryHolder(View itemView)
    {
        super(itemView);
        mView = itemView;

        mTextView = mView.findViewById(R.id.textView);
        mImageView = mView.findViewById(R.id.imageView);
    }

    /**
     * Called for each row as it is shown; the click listener is replaced on every call, so a
     * recycled view opens the category it was last bound to.
     */
    public void bind(final CategoryData data)
    {
        mTextView.setText(data.getTitleText());

        int resId = -1;
        try
        {
            // The image link is used as a drawable field name, not a URL; any exception from the
            // lookup or from setting the image is caught and printed, so the click listener below
            // is still attached.
            resId = getResId(data.getImageLink(), R.drawable.class);
            mImageView.setImageResource(resId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        mView.setOnClickListener(v -> onClickListener(data));
    }

    public void onClickListener(CategoryData data)
    {
        Context context = mView.getContext();
        Intent intent = new Intent(context, CategoryActivity.class);
        // The four extras share the DataFactory key names so the activity that is started can read
        // them back.
        intent.putExtra(DataFactory.TYPE_KEY, data.getType());
        intent.putExtra(DataFactory.TITLE_TEXT_KEY, data.getTitleText());
        intent.putExtra(DataFactory.FILE_LINK_KEY, data.getFileLink());
        intent.putExtra(DataFactory.TAG_KEY, data.getTag());
        context.startActivity(intent);
    }

    /**
     * Reads the static int field named resName from the class, for example a field in R.drawable;
     * getInt ignores its argument for a static field, and -1 is returned when the lookup or read
     * fails.
     */
    public static int getResId(String resName, Class<?> c)
    {
        Field field = null;
        try
        {
            field = c.getDeclaredField(resName);
            return field.getInt(field);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }
}
