/*
 * A generic name list whose row text comes from the passed nameOf function. setSelectedName stores
 * the picked name and redraws every row, and a row is highlighted when its name equals it. Four
 * picker adapters reuse it for regions, places, job fields and jobs.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.SelectCityBean
import com.syveza.app.mvp.bean.SelectJobsBean

/** A list of names (regions or jobs) in which the one picked last is highlighted. */
open class NameListAdapter<T>(private val nameOf: (T) -> String?) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.name_item) {

    /**
     * Selection is by name, not position, so every row with an equal name is highlighted,
     * duplicates included.
     */
    private var selectedName: String? = null

    fun setSelectedName(name: String) {
        selectedName = name
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        val name = nameOf(item)
        holder.getView<TextView>(R.id.tv_name).apply {
            text = name
            // The null check keeps a null name from matching the initially null selection.
            setTextColor(if (name != null && name == selectedName) Color.parseColor("#EB6300") else Color.parseColor("#333333"))
        }
    }
}

/** The regions of the location picker. */
class HomePagerLeftHeaderAdapter : NameListAdapter<SelectCityBean.DataBean.Item>({ it.name })

/** The places in the picked region. */
class HomePagerRightHeaderAdapter : NameListAdapter<SelectCityBean.DataBean.Item>({ it.name })

/** The job fields of the job picker. */
class JobsLeftAdapter : NameListAdapter<SelectJobsBean.DataBean.Item>({ it.name })

/** The jobs in the picked field. */
class JobsRightAdapter : NameListAdapter<SelectJobsBean.DataBean.Item>({ it.name })
