/*
 * Four distinct codes, 1 to 4, that a row's itemType is compared against.
 */
package common

/** The kinds of rows in the notification lists (NotificationListBean.itemType). */
object NotificationType {
    const val ITEM_TYPE_A = 1
    const val ITEM_TYPE_B = 2
    const val ITEM_TYPE_C = 3
    const val ITEM_TYPE_D = 4
}
