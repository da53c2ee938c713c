// Stand-in for shadowsocks' BaseService: only its State enum, whose ordinal is what
// IShadowsocksService.state reports.
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }
}
