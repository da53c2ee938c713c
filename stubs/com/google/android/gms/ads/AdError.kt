// Stand-in for Google Mobile Ads' AdError and LoadAdError: a code, a message and a domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val DOMAIN = "com.google.android.gms.ads.standin"
    }
}

class LoadAdError(code: Int, message: String, domain: String = DOMAIN) : AdError(code, message, domain) {
    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
