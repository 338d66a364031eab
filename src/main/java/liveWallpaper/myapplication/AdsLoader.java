/*
 * Loads and shows interstitial, rewarded-video and native ads through the Mobile Ads SDK, keeping
 * every ad and pending callback in static fields shared by the whole app. init sets the
 * interstitial counter so the first request may show, then starts an interstitial load and a
 * native load. Callers ask for ads through showInter, showRewardedVideo or getNativeAd; each
 * either answers at once with a ready ad or stores one callback that an SDK listener runs later.
 * destroy releases the ads and drops all stored callbacks.
 */
package liveWallpaper.myapplication;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import utils.PrefLoader;

public class AdsLoader {


    public static InterstitialAd mInterstitialAd2;
    static boolean nativeLoaded;
    static IRun nativeCallback;
    static boolean nativeLoading;
    static RewardedVideoAd mRewardedVideoAd;

    static IRun onNativeLoaded;
    static boolean bannerLoaded;
    static IRun rewardedVideoLoaded;
    static IRun interCallback;




    /**
     * Counts showInter calls since the last closed interstitial; a call may show only when the
     * count, after incrementing, is at least 2, unless forced.
     */
    public static int interCalls = 0;

    public static void init(){

        // Starting at 2 lets the very first showInter pass the gate, since the count becomes 3.
        interCalls = 2;
        loadInter2();
        loadNative();

    }

    static void loadInter2(){
        int lastIndx = PrefLoader.LoadPref("lastInterId",App.c());
        // Rotate through the three interstitial unit ids on each load
        int nextIndx = lastIndx + 1;
        if (nextIndx == 3) nextIndx = 0;
        PrefLoader.SavePref("lastInterId","" + nextIndx , App.c());
        mInterstitialAd2 = new InterstitialAd(App.c());
        // The stored index picks this load's unit id and the next index was saved above for the
        // following load: stored 0 uses the default id and saves 1, stored 1 uses the apply id and
        // saves 2, stored 2 uses the more id and saves 0.
        mInterstitialAd2.setAdUnitId(App.c().getString(lastIndx == 0 ? R.string.admob_interstitial_id : (lastIndx == 1 ? R.string.admob_interstitial_id_apply : R.string.admob_interstitial_id_more)));
        // These listeners only log; showInter replaces them with its own listener before showing.
        mInterstitialAd2.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("AdsLoader ","inter faild " + i);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AdsLoader ","inter loaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("AdsLoader ","inter closed "  );
            }
        });
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Returns null when no interstitial exists or it has not finished loading.
     */
    static InterstitialAd getLoadedInter(){
        if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded())
            return mInterstitialAd2;

        return null;
    }
    public static boolean showInter(IRun callback){
        return showInter(null, callback, false);
    }
    public static boolean showInter(IRun onShow,IRun callback,boolean forceShow){
        // Worked gating: after a close resets the count to 0, the next call makes it 1 and is
        // skipped with its callback run at once, and the call after makes it 2 and may show. When
        // nothing is shown the count is not reset, so later calls keep passing.
        interCalls++;
        if (interCalls < 2  && !forceShow){
            if (callback != null) callback.run(null);
            return false;
        }
        Log.e("adsLoader" , "inter blocker passes , good");
        InterstitialAd i = getLoadedInter();
        // With no ready ad the callback runs synchronously, a reload is started and false is
        // returned.
        if (i == null || !i.isLoaded()){
            Log.e("adsLoader" , "cant find loaded inter , so callback");
            if (callback != null) callback.run(null);
            refreshInter();
            return false;
        }




        else {
            Log.e("adsLoader" , "found loaded inter");
            // Only one pending callback is kept; it runs when the ad closes, not now.
            interCallback = callback;
            i.setAdListener(new AdListener(){
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (onShow != null) onShow.run(null);
                    Log.e("adsLoader", "show inter opened");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("adsLoader" , "inter closed");
                    // Resetting here means the count restarts only after an ad was actually shown
                    // and dismissed.
                    interCalls = 0;
                    if (interCallback != null)interCallback.run(null);
                    interCallback = null;
                    refreshInter();
                }
            });
            i.show();

            Log.e("adsLoader" , "show inter called");
            return true;

        }

    }

    public static boolean intersLoaded(){
        InterstitialAd i = getLoadedInter();
        return i != null && i.isLoaded();
    }
    static void refreshInter(){
        // Starts a new load only when there is no ad or the current one is neither loaded nor
        // loading, so repeated calls do not stack requests.
        if (mInterstitialAd2 == null || (!mInterstitialAd2.isLoaded() && !mInterstitialAd2.isLoading()))
            loadInter2();
    }

    /**
     * Any callback still waiting for a close, a rewarded load or a native ad is dropped without
     * being run.
     */
    public static void destroy(){
        if (nativeAd != null){
            nativeLoaded = false;
            nativeLoading = false;
            nativeAd.destroy();
            nativeAd = null;
        }
        if (mRewardedVideoAd != null){
            mRewardedVideoAd.destroy();
        }
        onNativeLoaded = null;
        nativeCallback = null;
        interCallback = null;

        mInterstitialAd2 = null;

        nativeLoading = false;
        bannerLoaded = false;
        rewardedVideoLoaded = null;
        mRewardedVideoAd = null;
    }



    /**
     * The callback receives the loaded ad at once, or receives it after loading, or receives null
     * if loading fails.
     */
    public static void showRewardedVideo(IRun callback){
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
            callback.run(mRewardedVideoAd);
        }
        else {
            loadRewardedVideo(callback);
        }
    }

    public static void loadRewardedVideo(IRun callback){
        // A later call before the load finishes replaces this callback, so only the latest caller
        // is answered.
        rewardedVideoLoaded = callback;
        Context c = App.getInstance();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(c);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The callback is cleared after one run so a later load does not call it again.
                if (rewardedVideoLoaded != null)rewardedVideoLoaded.run(mRewardedVideoAd);
                rewardedVideoLoaded = null;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                rewardedVideoLoaded.run(null);
                rewardedVideoLoaded = null;
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        mRewardedVideoAd.loadAd(c.getString(R.string.admob_rewarded_video), new AdRequest.Builder().build());
    }

    private static UnifiedNativeAd nativeAd;
    /**
     * If the native ad is not ready, only the latest callback is kept and it runs on the next
     * successful load; a failed load runs no callback.
     */
    public static void getNativeAd(IRun callback){
        if (nativeLoaded){
            callback.run(nativeAd);
        }
        else {
            nativeCallback = callback;
        }
    }

    public static void loadNative() {


        final Context c = App.c();
        AdLoader.Builder builder = new AdLoader.Builder(c, c.getString(R.string.admob_native_id)
        );
        nativeLoading = true;
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        nativeLoading = false;
                        nativeLoaded = true;
                        // The previous ad is destroyed before it is replaced, so getNativeAd hands
                        // out the newest ad.
                        if (nativeAd != null)nativeAd.destroy();
                        nativeAd = unifiedNativeAd;
                        if (nativeCallback != null) nativeCallback.run(nativeAd);
                        nativeCallback = null;

                    }

                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Failures are only logged; nativeLoaded keeps its value, so a waiting callback keeps
        // waiting.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("native failed","Failed to load native ad: "+ errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
