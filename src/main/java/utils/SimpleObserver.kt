/*
 * An RxJava Observer with no-op callbacks. onNext takes T & Any, the non-null form, so T itself
 * may be declared nullable.
 */
package utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An RxJava observer whose callbacks do nothing unless overridden. */
abstract class SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
