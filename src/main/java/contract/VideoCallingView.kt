/*
 * All three are abstract, so the in-call screen must implement the map, wallet and gift answers
 * even where it ignores one.
 */
package contract

/** The in-call screen as its presenter sees it; each answer is the backend's JSON. */
interface VideoCallingView {
    /** The gift list and the wallet, by their paths (ApiPaths.giftListPath, walletPath). */
    fun onMapLoaded(success: Boolean, map: Map<String, String>)

    fun onWalletLoaded(response: String)

    fun onGiftSent(response: String)
}
