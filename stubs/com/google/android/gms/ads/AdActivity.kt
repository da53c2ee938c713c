// Stand-in for Google Mobile Ads' AdActivity, the activity that real full-screen ads run in.
// The stand-in interstitial does not open it; the class exists so the app can recognise it.
package com.google.android.gms.ads

import android.app.Activity

/**
 * An empty body: starting it shows a blank screen, whereas the SDK's AdActivity displays the ad.
 */
class AdActivity : Activity()
