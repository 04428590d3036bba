package com.cylafen.photolighteffects.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

// Reloads the interstitial once it has been closed
class InterstitialCloseListener(private val ad: InterstitialAd, private val manager: GoogleAdManager) : AdListener() {

    /**
     * Reuses the manager's shared request, so each closed interstitial triggers another load of
     * the same ad object.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        ad.loadAd(manager.adRequestInterstitial)

    }
}
