package app.cylatix.syveza.entity

/** What the recharge dialog ended with: paid or not, and whether a listener has handled it. */
class RechargeDialogResultEntity(val isPaySuccess: Boolean, var isConsume: Boolean = false)
