/*
 * Shows a list of image URLs as ViewPager pages that can advance on their own every five seconds.
 * The same comma-separated tag string, capped at three tags, is shown on every page. The caller
 * sets the image list and optional tags, attaches the ViewPager, and then calls onSwipePager to
 * start a java.util.Timer. Each tick posts a main-thread Runnable that steps to the next page,
 * wrapping after the last. Lifecycle callbacks from the observed activity pause, resume, or end
 * the ticking through flags and fields shared between the main thread and the Timer thread.
 */
package com.quaradex.cleomodmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.StringUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageViewPagerAdapter extends PagerAdapter implements DefaultLifecycleObserver {

    /*
     *    Diplay and autoscroll ImagePager
     *    - ViewPager
     *    - implements DefaultLifecycleObserver
     */
    public static final String TAG = ImageViewPagerAdapter.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    private ViewPager viewPager;
    private List<String> mImageList;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Set by onPause and cleared by onResume on the main thread, and checked by every timer tick
     * on the Timer thread.
     */
    private boolean mTimerStop;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Five seconds before the first advance and five seconds between later ones.
     */
    private static final long DELAY_MS = 5000;
    private static final long PERIOD_MS = 5000;
    /**
     * One tag string shared by all pages, unlike per-item tags.
     */
    private String mTagList;

    // set fragment activity
    public ImageViewPagerAdapter(FragmentActivity activity) {
        mContext = activity;
        mActivity = activity;

        // run on UiThread
        activity.runOnUiThread(() -> {
            // Lifecycle observers must be registered on the main thread, so registration is posted
            // there when the constructor runs elsewhere.
            activity.getLifecycle().addObserver(this);
        });
    }

    public int getCount() {
        // Fails if setImageList has not supplied a list before the pager counts pages.
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view doubles as its key object, so identity is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.layout_image_view,
                container, false);

        // set tag
        TextView textViewTag = imageLayout.findViewById(R.id.textViewTag);
        TextView textViewTag2 = imageLayout.findViewById(R.id.textViewTag2);
        TextView textViewTag3 = imageLayout.findViewById(R.id.textViewTag3);
        // set tag gone
        textViewTag.setVisibility(View.GONE);
        // All three tag views are hidden first, so only as many as there are tags become visible.
        textViewTag2.setVisibility(View.GONE);
        textViewTag3.setVisibility(View.GONE);

        // set attribute
        ImageView imageView = imageLayout.findViewById(R.id.imageView);
        // set scale type
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // set tag
        if (mTagList != null && !mTagList.isEmpty()) {
            // Null or empty tags leave all three views hidden. For example, "new,hot" fills the
            // first two views.
            String[] tags = StringUtil.splitStringComma(mTagList);
            for (int i = 0; i < tags.length && i < 3; i++) {
                // set diplay tag visible and tag
                TextView textView = null;
                switch (i) {
                    case 0:
                        textView = textViewTag;
                        break;
                    case 1:
                        textView = textViewTag2;
                        break;
                    case 2:
                        textView = textViewTag3;
                        break;
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(tags[i]);
                }
            }
        }

        // load image from url
        Glide.with(imageView.getContext()).load(mImageList.get(position))
                .centerCrop()
                .placeholder(R.drawable.empty_image)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);

        // add to viewpager
        container.addView(imageLayout);
        // The returned view serves as the key for destroyItem and isViewFromObject.
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the page view that instantiateItem added.
        container.removeView((View) object);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager queries this adapter as soon as it is attached, so the image list must be set
        // first.
        viewPager.setAdapter(this);
    }



    /**
     * Start auto-advance only after setViewPager and setImageList. The Runnable reads both when it
     * moves the page.
     */
    public void onSwipePager() {
        // run on UiThread
        mActivity.runOnUiThread(() -> {
            // run Timer
            mHandler = new Handler(Looper.getMainLooper());
        });

        mRunnable = () -> {
            // currentItem position will be loop moving
            int position = viewPager.getCurrentItem();
            // At the last index the pager jumps back to 0. For example, with four images, index 3
            // goes to 0 and index 1 goes to 2.
            if (position == mImageList.size() - 1) {
                // last item (loop to first item)
                viewPager.setCurrentItem(0, true);
            } else {
                // next item
                viewPager.setCurrentItem(position + 1, true);
            }
        };

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // A paused activity or a Handler not yet created makes the tick do nothing, while
                // the Timer keeps firing.
                if (!mTimerStop && mHandler != null) {
                    mHandler.post(mRunnable);
                }
            }
        };

        mTimer = new Timer();
        // A second onSwipePager call starts another Timer alongside any earlier one.
        mTimer.schedule(mTimerTask, DELAY_MS, PERIOD_MS);
    }

    // stop Timer on destroy (removeCallbacks)
    public void onDestroyTimer() {
        Log.d(TAG, "onStopTimer");
        if (mHandler != null && mRunnable != null) {
            // Clears an advance already queued on the main thread, so nothing moves the pager
            // after teardown.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        if (mTimer != null) {
            // Cancelling ends the Timer thread, and the same Timer cannot be scheduled again.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onResume");
        mTimerStop = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        // Stops the timer so it does not outlive the activity.
        onDestroyTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause");
        mTimerStop = true;
    }

    public void setImageList(List<String> imageList) {
        // Does not notify the pager, so call this before setViewPager or follow it with
        // notifyDataSetChanged.
        mImageList = imageList;
    }

    public void setTagsList(String tagsList) {
        mTagList = tagsList;
    }
}
