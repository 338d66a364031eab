/*
 * Tests the static AdsLoader against the ad SDK offline under Robolectric, collecting every
 * callback value in results through the IRun record. AdsLoader keeps static state, such as loaded
 * ads, a pending native callback and the interstitial call counter. tearDown therefore calls
 * destroy after every test to keep the tests apart.
 */
package liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.PrefLoader;

@RunWith(RobolectricTestRunner.class)
public class AdsLoaderTest {
    Context c = RuntimeEnvironment.getApplication();
    final List<Object> results = new ArrayList<>();
    final IRun record = new IRun() {
        @Override
        public void run(Object o) {
            results.add(o);
        }
    };

    @After
    public void tearDown() {
        AdsLoader.destroy();
    }

    @Test
    public void firstShowInterAfterInitWithNothingLoadedCallsBackWithNull() {
        AdsLoader.init();
        assertFalse(AdsLoader.intersLoaded());
        // With no interstitial loaded, showInter returns false but still calls back exactly once,
        // with null.
        assertFalse(AdsLoader.showInter(record));
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void interstitialUnitIdRotatesAcrossLoads() {
        // Four loads go through three unit ids and wrap round to the first. After the fourth load,
        // "lastInterId" holds 1.
        int[] ids = {R.string.admob_interstitial_id, R.string.admob_interstitial_id_apply, R.string.admob_interstitial_id_more, R.string.admob_interstitial_id};
        for (int id : ids) {
            AdsLoader.loadInter2();
            assertEquals(c.getString(id), AdsLoader.mInterstitialAd2.getAdUnitId());
        }
        assertEquals(1, PrefLoader.LoadPref("lastInterId", c));
    }

    @Test
    public void gateSkipsACallUnderTwoUnlessForced() {
        // With interCalls at 0, the unforced call is skipped: it starts no load, so
        // mInterstitialAd2 stays null, yet it still calls back. The forced call passes the gate
        // and, with nothing loaded, starts a load. Both calls return false.
        AdsLoader.interCalls = 0;
        assertFalse(AdsLoader.showInter(null, record, false));
        assertNull(AdsLoader.mInterstitialAd2); // skipped: no new load
        assertEquals(1, results.size());
        assertFalse(AdsLoader.showInter(null, record, true));
        assertNotNull(AdsLoader.mInterstitialAd2); // passed: nothing loaded, so a load starts
        assertEquals(2, results.size());
    }

    @Test
    public void destroyDropsAWaitingNativeCallback() {
        // destroy must clear the pending native callback so that it never fires, which leaves
        // results empty.
        AdsLoader.getNativeAd(record);
        AdsLoader.destroy();
        assertNull(AdsLoader.nativeCallback);
        assertEquals(0, results.size());
    }

    @Test
    public void rewardedVideoLoadHandsTheAdOrNullOnFailure() {
        // offline under Robolectric the SDK never answers: its answers are given to the listener
        AdsLoader.showRewardedVideo(record);
        // The listener is called directly to play the SDK's part. A failure with code 2 must hand
        // null to the show callback. A successful load must then hand the ad object itself to the
        // load callback, in that order.
        AdsLoader.mRewardedVideoAd.getRewardedVideoAdListener().onRewardedVideoAdFailedToLoad(2);
        AdsLoader.loadRewardedVideo(record);
        AdsLoader.mRewardedVideoAd.getRewardedVideoAdListener().onRewardedVideoAdLoaded();
        assertEquals(Arrays.asList(null, AdsLoader.mRewardedVideoAd), results);
    }
}
