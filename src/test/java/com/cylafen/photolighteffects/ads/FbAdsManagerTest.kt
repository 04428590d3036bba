/*
 * Checks FbAdsManager against the Facebook stub, whose ads log each load, show and destroy under
 * the tag FbAds. The tests assert on those logs and on the views the manager adds to a
 * FrameLayout.
 */
package com.cylafen.photolighteffects.ads

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.cylafen.photolighteffects.R
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Shared with MainActivityTest; returns only the message texts Robolectric captured for the tag,
 * in logging order.
 */
fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

@RunWith(RobolectricTestRunner::class)
class FbAdsManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = FbAdsManager(context)
    private val container = FrameLayout(context)

    /**
     * Sets the stub's next ad first, since a native load consumes it, and expects the manager to
     * put a NativeAdLayout as the container's first child.
     */
    private fun loadNativeAd(callToAction: String?): NativeAdLayout {
        NativeAd.nextAd = NativeAd.Content("Lumen", "Body", "Social", "Sponsored", callToAction)
        manager.loadNativeAd(container)
        return container.getChildAt(0) as NativeAdLayout
    }

    @Test
    fun nativeAdShowsServedContent() {
        val layout = loadNativeAd("Install")
        val text = { id: Int -> layout.findViewById<TextView>(id).text.toString() }
        assertEquals(
            listOf("Lumen", "Body", "Social", "Sponsored", "Install"),
            listOf(R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context,
                R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action).map(text))
        assertEquals(View.VISIBLE, layout.findViewById<Button>(R.id.native_ad_call_to_action).visibility)
    }

    @Test
    fun nativeAdWithoutCallToActionHidesButtonAndNoFillStaysEmpty() {
        val layout = loadNativeAd(null)
        // With a null call to action the button keeps its place but is hidden, INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, layout.findViewById<Button>(R.id.native_ad_call_to_action).visibility)
        // The earlier load consumed nextAd, so this load gets no fill; the manager still adds a
        // NativeAdLayout but leaves it empty.
        container.removeAllViews()
        manager.loadNativeAd(container)
        assertEquals(0, (container.getChildAt(0) as NativeAdLayout).childCount)
    }

    @Test
    fun bannerIsAddedAndLoaded() {
        manager.loadBanner(container)
        assert(container.getChildAt(0) is AdView)
        assertEquals(listOf("banner fb_banner loaded"), logs("FbAds"))
    }

    @Test
    fun interstitialShowsOnlyOnceLoadedAndReloadsOnDismissal() {
        // Called before any load, this must log nothing, so the expected list starts with loaded.
        manager.showInterstitial()
        manager.loadInterstitial()
        manager.showInterstitial()
        assertEquals(listOf("loaded", "shown", "loaded").map { "interstitial fb_interstitial $it" }, logs("FbAds"))
    }

    @Test
    fun destroyReleasesEveryAd() {
        loadNativeAd("Install")
        manager.loadBanner(container)
        // Two banner loads make two banners. The expected log shows both destroyed, after the
        // interstitial and the native ad.
        manager.loadBanner(container)
        manager.loadInterstitial()
        manager.destroy()
        assertEquals(
            listOf("interstitial fb_interstitial", "native fb_native", "banner fb_banner", "banner fb_banner").map { "$it destroyed" },
            logs("FbAds").filter { it.endsWith("destroyed") })
    }
}
