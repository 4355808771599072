package com.syveza.app.mvp.presenter

import com.base.common.mvp.BasePresenter

/**
 * The presenter of screens that have no presenter logic.
 */
class EmptyPresenter : BasePresenter<Any>(null)
