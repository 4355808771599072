/*
 * A base RxJava Observer with empty callbacks. Subclasses override only the events they need, and
 * errors vanish unless onError is overridden.
 */
package util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Observer whose callbacks do nothing unless overridden. */
abstract class SimpleObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
