package com.syveza.app.mvp.bean

/**
 * The body of a device login, before it is encrypted; sign is md5(sign key + timestamp).
 */
data class DeviceLoginBody(
    val deviceId: String,
    val brand: String,
    val model: String,
    val sign: String,
    val timestamp: Long
)
