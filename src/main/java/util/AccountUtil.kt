package util

import java.math.BigDecimal
import java.math.RoundingMode

object AccountUtil {
    /** An amount with the given number of decimals, e.g. formatAmount(-30, 0) is "-30". */
    @JvmStatic
    fun formatAmount(amount: Number, decimals: Int): String =
        BigDecimal(amount.toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()
}
