package com.syveza.app.mvp.bean

/** A page of the VIP-benefit banner of the wallet: an icon and two lines of text. */
data class VipBannerBean(val icon1: Int, val tip1: String, val tip2: String)
