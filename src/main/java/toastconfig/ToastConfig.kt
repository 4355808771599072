package toastconfig

/**
 * How toasts show: where (a Gravity value, or -1 for the system's place) and for how long.
 */
class ToastConfig(val gravity: Int = -1, val durationLong: Boolean = false)
