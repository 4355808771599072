/*
 * Formats amounts and pulls the digits out of account strings. formatAmount truncates toward zero
 * rather than rounding: 1.239 with 2 decimals gives "1.23", and -1.239 gives "-1.23".
 */
package util

import java.math.BigDecimal
import java.math.RoundingMode

object AccountUtil {
    /** An amount with the given number of decimals, e.g. formatAmount(-30, 0) is "-30". */
    @JvmStatic
    fun formatAmount(amount: Number, decimals: Int): String =
        BigDecimal(amount.toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()

    /** The digits of an IM account ("eve123" gives "123"), which are the user's id. */
    @JvmStatic
    fun getOnlyNumberToString(account: String?): String = account?.filter { it.isDigit() } ?: ""
}
