// Stand-in for ML Kit's DownloadConditions: the conditions a model download waits for. The
// stand-in models need no download, so the conditions are only recorded.
package com.google.mlkit.common.model

class DownloadConditions private constructor(val isWifiRequired: Boolean, val isChargingRequired: Boolean) {
    class Builder {
        private var wifi = false
        private var charging = false
        fun requireWifi() = apply { wifi = true }
        fun requireCharging() = apply { charging = true }
        fun build() = DownloadConditions(wifi, charging)
    }
}
