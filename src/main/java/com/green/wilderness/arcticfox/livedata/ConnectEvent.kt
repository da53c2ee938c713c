package com.green.wilderness.arcticfox.livedata

/**
 * Connection states, including ping results and the paused variants.
 */
enum class ConnectEvent {
    //连接成功
    CONNECTED,
    //连接失败
    DISCONNECTED,
    //正在连接
    CONNECTING,
    //正在断开
    DISCONNECTING,
    //ping失败
    PING_FAILED,
    //ping成功
    PING_SUCCESS,
    //连接超时
    TIMEOUT,
    //连接暂停
    CONNECTED_PAUSE,
    //断开暂停
    DISCONNECTED_PAUSE
}
