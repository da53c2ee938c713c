// Stand-in for shadowsocks' DirectBoot helper. flushTrafficStats() asks the stand-in service to
// report the current profile's traffic as persisted; the stand-in keeps no traffic counters, so
// there is nothing else to write.
package com.github.shadowsocks.utils

import com.github.shadowsocks.bg.StandInVpnService

object DirectBoot {
    fun flushTrafficStats() = StandInVpnService.persistTraffic()
}
