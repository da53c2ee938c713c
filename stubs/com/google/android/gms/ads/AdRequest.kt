// Stand-in for Google Mobile Ads' AdRequest: AdRequest.Builder().build(); it carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
