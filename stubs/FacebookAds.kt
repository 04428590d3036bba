// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// no server is reached; each ad logs what it is asked and answers loadAd() at once; show() stands
// for an interstitial shown and closed at once; a native ad serves NativeAd.nextAd, or no fill.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

private fun log(what: String) = Log.i("FbAds", what)

interface Ad

enum class AdError { NO_FILL }

enum class AdSize { BANNER_HEIGHT_50 }

interface AdListener {
    fun onAdLoaded(p0: Ad?)
    fun onError(p0: Ad?, p1: AdError?)
    fun onAdClicked(p0: Ad?)
    fun onLoggingImpression(p0: Ad?)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(p0: Ad?)
    fun onInterstitialDismissed(p0: Ad?)
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad?)
}

class AdView(context: Context, private val id: String, size: AdSize) : FrameLayout(context) {
    /**
     * Only logs and tells no listener of the result, unlike the real banner, which reports a load
     * or an error to its AdListener.
     */
    fun loadAd() = log("banner $id loaded")
    fun destroy() = log("banner $id destroyed")
}

class InterstitialAd(context: Context, private val id: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        isAdLoaded = true
        log("interstitial $id loaded")
        listener?.onAdLoaded(this)
    }

    fun show() {
        isAdLoaded = false
        log("interstitial $id shown")
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
    }

    fun destroy() = log("interstitial $id destroyed")
}

class NativeAd(context: Context, private val id: String) : Ad {
    class Content(
        val advertiserName: String,
        val adBodyText: String,
        val adSocialContext: String,
        val sponsoredTranslation: String,
        val adCallToAction: String?,
    )

    companion object {
        /** The network's next ad; served once. */
        var nextAd: Content? = null
    }

    private var listener: NativeAdListener? = null
    private var ad: Content? = null
    val advertiserName get() = ad?.advertiserName
    val adBodyText get() = ad?.adBodyText
    val adSocialContext get() = ad?.adSocialContext
    val sponsoredTranslation get() = ad?.sponsoredTranslation
    val adCallToAction get() = ad?.adCallToAction

    fun hasCallToAction() = adCallToAction != null

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        ad = nextAd.also { nextAd = null }
        log("native $id " + if (ad == null) "no fill" else "loaded")
        if (ad == null) listener?.onError(this, AdError.NO_FILL) else listener?.onAdLoaded(this)
    }

    /**
     * Only logs, whereas the real SDK registers these views for impression and click tracking.
     */
    fun registerViewForInteraction(view: View, media: MediaView, icon: AdIconView, clickable: List<View>) =
        log("native $id shown")

    /**
     * Does nothing here, whereas the real SDK detaches the views registered for interaction.
     */
    fun unregisterView() {}

    fun destroy() = log("native $id destroyed")
}

class NativeAdLayout(context: Context) : FrameLayout(context)

class AdOptionsView(context: Context, ad: NativeAd, layout: NativeAdLayout) : View(context)

class AdIconView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class MediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)
