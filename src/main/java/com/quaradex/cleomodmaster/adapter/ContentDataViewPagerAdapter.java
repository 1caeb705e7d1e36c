/*
 * Shows a list of ContentData items as swipeable ViewPager pages and can advance them
 * automatically. Each page has an image loaded by Glide, a title, and up to three comma-separated
 * tags. After construction the caller sets the item list and the ViewPager, then calls
 * onSwipePager. That starts a java.util.Timer whose ticks post a page-advance Runnable to a
 * main-thread Handler. The adapter observes the activity lifecycle: pause and resume toggle a flag
 * that makes ticks skip, and destroy cancels the timer. The timer thread and the main thread share
 * mTimerStop, mHandler and mRunnable.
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
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.utils.StringUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContentDataViewPagerAdapter extends PagerAdapter implements DefaultLifecycleObserver {

    /*
     *    Diplay and autoscroll ImagePager
     *    - ViewPager
     *    - implements DefaultLifecycleObserver
     */
    private static final String TAG = ContentDataViewPagerAdapter.class.getSimpleName();
    /**
     * The first tick fires 5000 ms after onSwipePager, and ticks repeat every 5000 ms after that.
     */
    private static final long DELAY_MS = 5000;
    private static final long PERIOD_MS = 5000;
    private Context mContext;
    private Activity mActivity;
    private ViewPager viewPager;
    private List<ContentData> mItemDataList;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Written on the main thread by onPause and onResume, and read on the Timer thread in each
     * tick. It starts false, so ticks post until the first pause.
     */
    private boolean mTimerStop;
    /**
     * Created inside runOnUiThread, so it may still be null when the first tick runs if
     * onSwipePager was called off the main thread.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    // set fragment activity
    public ContentDataViewPagerAdapter(FragmentActivity activity) {
        mContext = activity;
        mActivity = activity;
        // run on UiThread
        activity.runOnUiThread(() -> {
            // Lifecycle observers are added on the main thread here. If the constructor already
            // runs on the UI thread, this executes at once.
            activity.getLifecycle().addObserver(this);
        });
    }

    public int getCount() {
        // Needs setItemDataList to have been called before the ViewPager asks for the count.
        return mItemDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so identity
        // comparison matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.layout_image_view2,
                container, false);

        // set attribute
        ImageView imageView = imageLayout.findViewById(R.id.imageView);
        TextView textViewTitle = imageLayout.findViewById(R.id.textViewTitle);

        TextView textViewTag = imageLayout.findViewById(R.id.textViewTag);
        TextView textViewTag2 = imageLayout.findViewById(R.id.textViewTag2);
        TextView textViewTag3 = imageLayout.findViewById(R.id.textViewTag3);
        // All three tag views start hidden, so only as many as there are tags become visible. For
        // example, "a,b" shows two tags and leaves the third gone.
        textViewTag.setVisibility(View.GONE);
        textViewTag2.setVisibility(View.GONE);
        textViewTag3.setVisibility(View.GONE);

        // An empty tag string skips tag display entirely.
        if (!mItemDataList.get(position).tag.isEmpty()) {
            // set tag
            String tag = mItemDataList.get(position).tag;
            String[] tags = StringUtil.splitStringComma(tag);
            // Tags beyond the third are ignored. For example, five tags still fill only three
            // views.
            for (int i = 0; i < tags.length && i < 3; i++) {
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

        // set title
        textViewTitle.setText(mItemDataList.get(position).titleText);
        // set scale type
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // set image
        // load image from url
        Glide.with(imageView.getContext()).load(mItemDataList.get(position).getFirstImageLink())
                .centerCrop()
                .placeholder(R.drawable.empty_image)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);
        // set on click
        imageLayout.setOnClickListener(view -> mItemDataList.get(position).getOnClickListener(mContext));

        // add to viewpager
        container.addView(imageLayout);
        // The returned view is both the page added to the container and the key later passed to
        // isViewFromObject and destroyItem.
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    // set itemDataList
    public void setItemDataList(List<ContentData> itemDataList) {
        mItemDataList = itemDataList;
        // Tells the ViewPager that the count and pages changed, so it rebuilds them from the new
        // list.
        notifyDataSetChanged();
    }

    // set viewPager
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Attaching this adapter here means the ViewPager starts asking for pages right away, so
        // the item list should already be set.
        viewPager.setAdapter(this);
    }




    /**
     * Builds the auto-advance machinery: a Handler on the main looper, a Runnable that moves the
     * pager, and a TimerTask that posts that Runnable each tick. Page changes run on the main
     * thread because only the Runnable touches the ViewPager, and it runs through the Handler.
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
            // Wraps around at the end. With three items, position 2 goes back to 0, and positions
            // 0 and 1 step forward by one with animation.
            if (position == mItemDataList.size() - 1) {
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
                // Ticks are skipped while paused or before the Handler exists, but the timer keeps
                // running. Resuming therefore restarts advancing without rescheduling.
                if (!mTimerStop && mHandler != null) {
                    mHandler.post(mRunnable);
                }
            }
        };

        mTimer = new Timer();
        // Calling onSwipePager again replaces the fields with a new Timer without cancelling the
        // previous one.
        mTimer.schedule(mTimerTask, DELAY_MS, PERIOD_MS);
    }

    // stop Timer on destroy (removeCallbacks)
    public void onDestroyTimer() {
        Log.d(TAG, "onStopTimer");
        // Removes any advance already posted but not yet run, then drops the references so the
        // stop-flag check in later ticks sees a null Handler.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        if (mTimer != null) {
            // A cancelled Timer accepts no new tasks, so restarting auto-advance requires a new
            // onSwipePager call.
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
        // Destroying the activity stops the timer thread, which would otherwise keep ticking after
        // the pager is gone.
        onDestroyTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause");
        // Only suppresses posting; the Timer thread stays alive until onDestroy.
        mTimerStop = true;
    }
}
