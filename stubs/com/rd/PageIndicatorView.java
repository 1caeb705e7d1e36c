// Stand-in for the PageIndicatorView library, which no registry here serves: a small real view
// drawing one dot per page of its ViewPager, the current page in another colour.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {
    /**
     * Both colours are fixed; the library lets callers change them, but this stub has no setter.
     */
    private static final int SELECTED_COLOR = 0xFFFFC107;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;
    /** With SCALE, unselected dots are drawn at this share of the radius. */
    private static final float SCALE_FACTOR = 0.7f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFromPager();
        }
    };

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCount;
    private int mSelection;
    private float mRadius;
    private AnimationType mAnimationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to View, and the library's own XML attributes are not read, so
     * the radius always starts at 6 dp.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 6 * getResources().getDisplayMetrics().density;
    }

    /** Follows this pager: its page count, its current page and later changes of both. */
    public void setViewPager(@Nullable ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            viewPager.addOnAdapterChangeListener(this);
        }
        observeAdapter(viewPager != null ? viewPager.getAdapter() : null);
        updateFromPager();
    }

    /** Radius of a dot in pixels. */
    public void setRadius(float radiusPx) {
        mRadius = Math.max(0, radiusPx);
        requestLayout();
        invalidate();
    }

    public void setAnimationType(@Nullable AnimationType type) {
        mAnimationType = type != null ? type : AnimationType.NONE;
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    private void observeAdapter(@Nullable PagerAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
    }

    private void updateFromPager() {
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        int selection = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        if (count != mCount) {
            mCount = count;
            requestLayout();
        }
        mSelection = count > 0 ? Math.min(Math.max(selection, 0), count - 1) : 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        observeAdapter(newAdapter);
        updateFromPager();
    }

    private float getSpacing() {
        return mRadius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = mRadius * 2;
        int width = (int) Math.ceil(mCount * diameter + Math.max(0, mCount - 1) * getSpacing())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) return;
        float diameter = mRadius * 2;
        float total = mCount * diameter + (mCount - 1) * getSpacing();
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + Math.max(0, (innerWidth - total) / 2f) + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            boolean selected = i == mSelection;
            float radius = mRadius;
            // Only SCALE changes the drawing. COLOR looks the same as NONE, and no type animates
            // the change, unlike the library.
            if (!selected && mAnimationType == AnimationType.SCALE) radius *= SCALE_FACTOR;
            mPaint.setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(startX + i * (diameter + getSpacing()), cy, radius, mPaint);
        }
    }
}
