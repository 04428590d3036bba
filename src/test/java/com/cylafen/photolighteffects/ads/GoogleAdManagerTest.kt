/*
 * Checks GoogleAdManager against the Google Mobile Ads stub, which logs each call under the tag
 * GoogleAds with the ad unit ids read from string resources.
 */
package com.cylafen.photolighteffects.ads

import android.widget.FrameLayout
import com.cylafen.photolighteffects.R
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoogleAdManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = GoogleAdManager(context)

    @Test
    fun initializeHandsAppIdToMobileAds() {
        // initialize is called on the class rather than on manager, and it must pass admob_id as
        // the app id.
        GoogleAdManager.initialize(context)
        assertEquals(listOf("initialized " + context.getString(R.string.admob_id)), logs("GoogleAds"))
    }

    @Test
    fun interstitialShowsOnlyOnceLoadedAndReloadsOnClose() {
        val id = context.getString(R.string.admob_interstitial_id)
        // Show before load must log nothing; after loading, the stub's show closes the ad at once
        // and the expected reload follows.
        manager.showInterstitial()
        manager.loadInterstitial()
        manager.showInterstitial()
        assertEquals(listOf("loaded", "shown", "loaded").map { "interstitial $id $it" }, logs("GoogleAds"))
    }

    @Test
    fun bannerIsAddedWithItsIdAndSize() {
        val parent = FrameLayout(context)
        manager.loadBanner(parent)
        assert(parent.getChildAt(0) is AdView)
        assertEquals(listOf("banner ${context.getString(R.string.admob_banner_ad_id)} SMART_BANNER loaded"), logs("GoogleAds"))
    }
}
