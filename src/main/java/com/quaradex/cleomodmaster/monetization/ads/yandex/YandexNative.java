/*
 * Loads one Yandex native ad into a parent layout, using a layout inflated from resources as the
 * ad's view. addNativeAdvanceView empties the parent, inflates the view and starts the load.
 * onAdLoaded attaches a closable event listener and binds the ad's assets to the view's children
 * before adding the view to the parent. Closing the ad or destroying the activity removes the view
 * again, and each instance observes its activity's lifecycle from construction onward.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaradex.cleomodmaster.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.HashMap;
import java.util.Map;

public class YandexNative implements DefaultLifecycleObserver {

    public static final String TAG = YandexNative.class.getSimpleName();

    private static YandexNative instance;

    private NativeAdLoader mAdLoader;
    private NativeAdView mNativeAdView;
    /**
     * The parent that receives the bound ad view; it is also emptied on close and on destroy.
     */
    private ViewGroup mViewGroup;

    private Activity mActivity;

    public YandexNative(Activity activity) {
        // The activity must implement LifecycleOwner, or this cast throws ClassCastException.
        mActivity = activity;
        ((LifecycleOwner) activity).getLifecycle().addObserver(this);
    }

    public void addNativeAdvanceView(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mAdLoader = getBuilder();
        // The parent's context is cast to Activity to get its layout inflater, so the parent must
        // belong to an activity; inflating with a null root leaves the view detached until binding
        // adds it.
        mNativeAdView  = (NativeAdView) (((Activity) mViewGroup.getContext()).getLayoutInflater().inflate(R.layout.layout_yandex_native_view, null));
        // The parent is emptied before the load starts, so it stays empty if the load fails or
        // binding throws.
        mViewGroup.removeAllViews();
        mAdLoader.setNativeAdLoadListener(getListener());
        mAdLoader.loadAd(getAdOptions());
    }

    private NativeAdLoader getBuilder() {
        // The loader is built from the application context, not from the activity.
        return new NativeAdLoader(mViewGroup.getContext().getApplicationContext());
    }

    private NativeAdRequestConfiguration getAdOptions() {
        // Double-brace initialization creates an anonymous HashMap subclass holding one entry,
        // which is passed as extra request parameters.
        final Map<String, String> parameters = new HashMap<String, String>() {{
            put("feedback_image", "feedback_dark_dots");
        }};
        // Fixed ad unit id; the age comes from UserAgeManager, as it does for the other Yandex
        // formats.
        return new NativeAdRequestConfiguration.Builder("R-M-XXXXXXX-1")
                .setParameters(parameters)
                .setAge(UserAgeManager.getUserAgeForYandex())
                .build();
    }

    private NativeAdLoadListener getListener() {
        return new NativeAdLoadListener() {
            @Override
            public final void onAdLoaded(final NativeAd nativeAd) {
                Log.d(TAG, "NativeAdLoadListener onAdLoaded");
                nativeAd.setNativeAdEventListener(closableNativeAdEventListener());
                // Binds into the view inflated in addNativeAdvanceView; if closeNativeAd or
                // onDestroy has already cleared mNativeAdView, the binder's null check skips it.
                nativeAdViewBinder(nativeAd, mNativeAdView);
            }

            // A failed load leaves the parent empty, because it was cleared before loading.
            @Override
            public final void onAdFailedToLoad(@NonNull final AdRequestError error) {

            }
        };
    }

    private ClosableNativeAdEventListener closableNativeAdEventListener() {
        return new ClosableNativeAdEventListener() {
            @Override
            public void closeNativeAd() {
                Log.d(TAG, "closableNativeAdEventListener closeNativeAd");
                // The view is hidden and dropped and the parent emptied; mNativeAdView is null
                // afterwards, so onDestroy skips its own cleanup.
                mNativeAdView.setVisibility(View.GONE);
                mNativeAdView = null;
                mViewGroup.removeAllViews();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "closableNativeAdEventListener onAdClicked");
            }

            @Override
            public void onLeftApplication() {
                Log.d(TAG, "closableNativeAdEventListener onLeftApplication");
            }

            @Override
            public void onReturnedToApplication() {
                Log.d(TAG, "closableNativeAdEventListener onReturnedToApplication");
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                Log.d(TAG, "closableNativeAdEventListener onImpression " + impressionData);
            }
        };
    }

    private void nativeAdViewBinder(NativeAd nativeAd, NativeAdView nativeView) {
        // Both the ad and the view must be non-null; otherwise nothing is bound or added to the
        // parent.
        if (nativeView != null && nativeAd != null) {
            final NativeAdViewBinder binder = new NativeAdViewBinder.Builder(nativeView)
                    .setBodyView(nativeView.findViewById(R.id.yandexbody))
                    .setCallToActionView(nativeView.findViewById(R.id.yandexcallToAction))
                    .setDomainView(nativeView.findViewById(R.id.yandexdomain))
                    .setFaviconView(nativeView.findViewById(R.id.yandexfavicon))
                    .setFeedbackView(nativeView.findViewById(R.id.yandexfeedback))
                    .setIconView(nativeView.findViewById(R.id.yandexicon))
                    .setMediaView(nativeView.findViewById(R.id.yandexmedia))
                    .setPriceView(nativeView.findViewById(R.id.yandexprice))
                    .setRatingView((MyRatingView) nativeView.findViewById(R.id.yandexrating))
                    .setSponsoredView(nativeView.findViewById(R.id.yandexsponsored))
                    .setTitleView(nativeView.findViewById(R.id.yandextitle))
                    .setWarningView(nativeView.findViewById(R.id.yandexwarning))
                    .build();
            try {
                // The view is added only after bindNativeAd succeeds; if it throws
                // NativeAdException, the message is logged and the parent stays empty.
                nativeAd.bindNativeAd(binder);
                nativeView.setVisibility(View.VISIBLE);
                mViewGroup.addView(nativeView);
            } catch (NativeAdException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        // Cleans up only while a view is still held; after closeNativeAd the parent has already
        // been emptied.
        if (mNativeAdView != null) {
            mViewGroup.removeAllViews();
            mNativeAdView = null;
        }
    }
}
