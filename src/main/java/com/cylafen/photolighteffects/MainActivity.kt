/*
 * Builds one FbAdsManager in onCreate to fill the banner and native containers and to preload an
 * interstitial, which back press shows and onDestroy releases.
 */
package com.cylafen.photolighteffects

import android.app.Activity
import android.os.Bundle
import com.cylafen.photolighteffects.ads.FbAdsManager

class MainActivity : Activity() {
    private lateinit var ads: FbAdsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ads = FbAdsManager(this)
        ads.loadBanner(findViewById(R.id.banner_container))
        ads.loadNativeAd(findViewById(R.id.native_ad_container))
        ads.loadInterstitial()
    }

    override fun onBackPressed() {
        // Called before super.onBackPressed(), which by default finishes the activity.
        ads.showInterstitial()
        super.onBackPressed()
    }

    override fun onDestroy() {
        ads.destroy()
        super.onDestroy()
    }
}
