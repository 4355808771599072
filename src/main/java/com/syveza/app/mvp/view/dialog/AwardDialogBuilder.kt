/*
 * A binding dialog configured through chainable setters before it is shown. onBindView copies the
 * stored title, text and type into the views, and the confirm button closes it.
 */
package com.syveza.app.mvp.view.dialog

import app.cylatix.call.R
import app.ui.binding.AwardDialogBinding
import base.BaseBindingDialog
import ext.setOnSingleClickListener

/** An award just received: its title, its text and the icon of its type (1 coins, else a coupon). */
class AwardDialogBuilder : BaseBindingDialog<AwardDialogBinding>() {

    private var title: String? = null
    private var content: String? = null
    /**
     * Defaults to 1, so without setType the first icon is shown.
     */
    private var type = 1

    fun setTitle(title: String?) = apply { this.title = title }

    fun setContent(content: String?) = apply { this.content = content }

    fun setType(type: Int) = apply { this.type = type }

    override fun onBindView() {
        viewBinding.tvTitle.text = title
        viewBinding.tvAward.text = content
        // Any type other than 1 gets the second icon.
        viewBinding.ivAward.setImageResource(if (type == 1) R.mipmap.c7 else R.mipmap.c8)
        viewBinding.btnConfirm.setOnSingleClickListener { dismiss() }
    }
}
