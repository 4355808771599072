/*
 * Lets a screen's presenter tie its background work to the screen, so that detach stops all of it
 * and cuts the link to the view.
 */
package com.base.common.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter base: holds the screen's view and the subscriptions it started, all dropped when the
 * screen is destroyed.
 */
open class BasePresenter<V>(protected var view: V?) {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun detach() {
        // clear disposes what was added and still accepts new disposables; nulling view makes
        // later callbacks find no screen.
        disposables.clear()
        view = null
    }
}
