package callback

import com.netease.nimlib.sdk.RequestCallback

/** The NIM request callback as the chat screen implements it (success, failure code, exception). */
interface SimpleRequestCallback<T> : RequestCallback<T>
