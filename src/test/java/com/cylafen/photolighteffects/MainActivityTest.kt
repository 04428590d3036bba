/*
 * Launches MainActivity under Robolectric against the stub ad SDKs and checks that the banner and
 * native ad appear and that back press shows the interstitial.
 */
package com.cylafen.photolighteffects

import android.view.ViewGroup
import android.widget.TextView
import com.cylafen.photolighteffects.ads.logs
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launchShowsAdsAndBackShowsInterstitial() {
        // The stub serves this content to the next native load only, so it must be set before the
        // activity is built.
        NativeAd.nextAd = NativeAd.Content("Lumen", "", "", "", null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assert(activity.findViewById<ViewGroup>(R.id.banner_container).getChildAt(0) is AdView)
        val native = activity.findViewById<ViewGroup>(R.id.native_ad_container)
        assertEquals("Lumen", native.findViewById<TextView>(R.id.native_ad_title).text)
        activity.onBackPressed()
        // Expects the load from onCreate, the show on back press, then a reload after the stub's
        // immediate dismissal.
        assertEquals(listOf("loaded", "shown", "loaded").map { "interstitial fb_interstitial $it" },
            logs("FbAds").filter { it.startsWith("interstitial") })
    }
}
