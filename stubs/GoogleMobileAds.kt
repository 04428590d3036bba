// Stand-in for Google Mobile Ads (com.google.android.gms.ads) in its older API, which no registry
// here serves: no server is reached; each call logs what it is asked and answers loadAd() at once;
// show() stands for an interstitial shown and closed at once.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

private fun log(what: String) = Log.i("GoogleAds", what)

object MobileAds {
    fun initialize(context: Context, appId: String) = log("initialized $appId")
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

enum class AdSize { SMART_BANNER }

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null

    /**
     * Only logs here. The real AdView throws if the size or unit id is unset.
     */
    fun loadAd(request: AdRequest) = log("banner $adUnitId $adSize loaded")
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
        log("interstitial $adUnitId loaded")
        adListener?.onAdLoaded()
    }

    fun show() {
        isLoaded = false
        log("interstitial $adUnitId shown")
        adListener?.onAdClosed()
    }
}
