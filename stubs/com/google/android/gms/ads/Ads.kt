// Stand-in for the AdMob SDK, which is not served here: it serves no real ad. A load makes a blank
// ad ready at once, show() uses it up, and each writes one log line, so a run shows when an ad
// would appear.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    fun initialize(context: Context, applicationId: String) {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
        Log.i("InterstitialAd", "loaded")
    }

    fun show() {
        Log.i("InterstitialAd", if (isLoaded) "shown" else "none loaded")
        isLoaded = false
    }
}
