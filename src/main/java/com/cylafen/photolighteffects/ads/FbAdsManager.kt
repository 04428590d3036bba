/*
 * Wraps Facebook Audience Network ads for one Context: a single interstitial, a single native ad
 * and any number of banners. Interstitials run through loadInterstitial, then showInterstitial,
 * which shows only a loaded ad; interstitialAdListener reloads the same ad after each dismissal.
 * loadNativeAd attaches an empty NativeAdLayout to the caller's container, and when the ad loads,
 * inflateAd fills that layout from layout_native_ad and registers its views for clicks. Banners go
 * straight into the given ViewGroup and are recorded in bannerAdList. destroy() then releases the
 * interstitial, the native ad and every recorded banner once the owner is finished.
 */
package com.cylafen.photolighteffects.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cylafen.photolighteffects.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener

class FbAdsManager(val context: Context) {
    companion object {
        public const val showAds = true
        public const val isAdDebug = false
    }
    private var interstitialAd: InterstitialAd? = null
    private val interstitialAdId = context.getString(R.string.fb_interstitial_id)
    private val bannerAdId = context.getString(R.string.fb_banner_ad_id)
    private val nativeBannerAdId = context.getString(R.string.fb_native_banner_id)
    private val nativeAdId = context.getString(R.string.fb_native_id)
    private var nativeAd: NativeAd? = null
    /**
     * Every AdView that loadBanner creates is appended here, and destroy() walks this list to
     * release each one.
     */
    private val bannerAdList: ArrayList<AdView> = arrayListOf()

    fun loadInterstitial() {
        // Each call destroys the previous InterstitialAd before replacing it.
        interstitialAd?.destroy()
        interstitialAd = InterstitialAd(context, interstitialAdId)
        interstitialAd?.setAdListener(interstitialAdListener)
        interstitialAd?.loadAd()
    }

    fun showInterstitial() {
        // The safe call yields a Boolean?, and the elvis turns null into false, so a call made
        // before loadInterstitial, or before loading has finished, shows nothing.
        if (interstitialAd != null && interstitialAd?.isAdLoaded ?: false) {
            interstitialAd?.show()
        }
    }

    /**
     * The references are not set to null, so these objects are released but still held.
     */
    fun destroy() {
        interstitialAd?.destroy()
        nativeAd?.destroy()
        for (adView in bannerAdList) {
            adView.destroy()
        }
    }

    private val interstitialAdListener = object : InterstitialAdListener {
        override fun onInterstitialDismissed(p0: Ad?) {
            // Reloads the same InterstitialAd object, so a later showInterstitial finds a loaded
            // ad without loadInterstitial being called again.
            interstitialAd?.loadAd()
        }

        override fun onAdClicked(p0: Ad?) {
        }

        override fun onAdLoaded(p0: Ad?) {
        }

        override fun onError(p0: Ad?, p1: AdError?) {
        }

        override fun onInterstitialDisplayed(p0: Ad?) {
        }

        override fun onLoggingImpression(p0: Ad?) {
        }

    }

    fun loadNativeAd(adContainer: ViewGroup) {
        val nativeAdLayout = NativeAdLayout(context)
        // The layout is attached at once and stays empty until onAdLoaded inflates into it; each
        // call adds another layout to the container.
        adContainer.addView(nativeAdLayout)
        // Destroys and replaces any earlier native ad; the listener's identity check makes a late callback
        // from the old ad return without inflating.
        this.nativeAd?.destroy()
        this.nativeAd = NativeAd(context, nativeAdId)
        this.nativeAd?.setAdListener(object : NativeAdListener {
            override fun onAdLoaded(ad: Ad?) {
                // Ignore callbacks for an ad that is no longer the current one
                if (nativeAd == null || nativeAd != ad) {
                    return
                } else {
                    // Inflate Native Ad into Container
                    if(nativeAd != null)
                        inflateAd(nativeAd!!, nativeAdLayout)
                }
            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onError(ad: Ad?, adError: AdError?) {

            }

            override fun onLoggingImpression(ad: Ad?) {

            }

            override fun onMediaDownloaded(ad: Ad?) {
            }

        })
        this.nativeAd?.loadAd()
    }

    /**
     * By default the banner is 50 dp tall; callers may pass any other Facebook AdSize.
     */
    fun loadBanner(viewGroup: ViewGroup, adSize: AdSize = AdSize.BANNER_HEIGHT_50) {
        val adView = AdView(context, bannerAdId, adSize)
        viewGroup.addView(adView)
        adView.loadAd()
        // Kept so destroy() can release this banner later.
        bannerAdList.add(adView)
    }

    private fun inflateAd(nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView()

        // Add the Ad view into the ad container.
        val inflater = LayoutInflater.from(context)
        // Inflate the Ad view.
        val adView = inflater.inflate(R.layout.layout_native_ad, nativeAdLayout, false)
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer = nativeAdLayout.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
        // Clearing first means the container holds exactly one AdOptionsView, inserted at index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews)
    }
}
