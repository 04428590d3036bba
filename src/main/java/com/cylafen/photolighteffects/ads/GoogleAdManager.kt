/*
 * Wraps Google Mobile Ads. The companion's initialize sets up MobileAds with the app id from
 * resources. loadInterstitial creates a new InterstitialAd, and its InterstitialCloseListener
 * reloads that ad after every close, reusing adRequestInterstitial. showInterstitial shows only a
 * loaded ad. loadBanner adds a sized AdView to a parent.
 */
package com.cylafen.photolighteffects.ads

import android.content.Context
import android.view.ViewGroup
import com.cylafen.photolighteffects.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

@Suppress("unused", "RedundantVisibilityModifier")
class GoogleAdManager(private val context: Context) {

    companion object {
        public const val showAds = false
        public const val isAdDebug = false
        public fun initialize(context: Context) {
            MobileAds.initialize(context, context.getString(R.string.admob_id))
        }
    }

    private var interstitialAd: InterstitialAd? = null
    private val interstitialAdId = context.getString(R.string.admob_interstitial_id)
    /**
     * Public because InterstitialCloseListener reuses this request when it reloads the ad after a
     * close.
     */
    val adRequestInterstitial = AdRequest.Builder().build()
    private val adRequestBanner = AdRequest.Builder().build()
    private val bannerAdId = context.getString(R.string.admob_banner_ad_id)
    private val nativeBannerAdId = context.getString(R.string.admob_native_banner_id)
    private val nativeAdId = context.getString(R.string.admob_native_id)

    public fun loadInterstitial() {
        val ad = InterstitialAd(context)
        ad.adUnitId = interstitialAdId
        // The listener holds this ad and the manager, so a closed ad reloads itself with the same
        // request.
        ad.adListener = InterstitialCloseListener(ad, this)
        ad.loadAd(adRequestInterstitial)
        interstitialAd = ad
    }

    public fun showInterstitial() {
        // Comparing with true makes a null ad, or a reference that is not yet loaded, count as not
        // loaded.
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        }
    }

    /**
     * SMART_BANNER is the default; the AdView gets its size and unit id before loadAd is called.
     */
    public fun loadBanner(parent: ViewGroup, adSize: AdSize = AdSize.SMART_BANNER) {
        val adView = AdView(context)
        adView.adSize = adSize
        adView.adUnitId = bannerAdId
        parent.addView(adView)
        adView.loadAd(adRequestBanner)
    }
}
