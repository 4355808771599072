/*
 * One transformer, applied with compose, that moves subscription to the io scheduler and delivery
 * to the main thread.
 */
package helper

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Schedulers of RxJava chains. */
object RxSchedulers {

    /** Work on the io scheduler, results on the main thread. */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
