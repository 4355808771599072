/*
 * Lets the user pick either up to three locations or one job from a two-level list and returns the
 * choice to the caller. initData reads the mode flag, fills the left list with categories and the
 * right list with the first category's children, and restores earlier picks as removable labels.
 * Left clicks swap the right list. Right clicks add a name to selectedItems along with a matching
 * label view. onConfirmClick puts selectedItems into the result intent and finishes.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import com.base.common.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.bean.SelectCityBean
import com.syveza.app.mvp.bean.SelectJobsBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.adapter.HomePagerLeftHeaderAdapter
import com.syveza.app.mvp.ui.adapter.HomePagerRightHeaderAdapter
import com.syveza.app.mvp.ui.adapter.JobsLeftAdapter
import com.syveza.app.mvp.ui.adapter.JobsRightAdapter
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.FillInUserInfoBinding
import app.ui.binding.SelectedLabelBinding
import util.InfoListUtils
import app.toast.ToastManager

class FillInUserInfoActivity : BaseActivity<EmptyPresenter>() {

    /**
     * Result codes passed to setResult; the caller tells the two modes apart by these values.
     */
    private val RESULT_CODE_JOBS = 10002
    private val RESULT_CODE_CITY = 10001

    private lateinit var mViewBinding: FillInUserInfoBinding

    /**
     * Chosen names, in the same order as the label views in ballFillInUserInfo. The remove methods
     * rely on this, using a name's index here as the child index to remove.
     */
    private val selectedItems = arrayListOf<String>()

    private var isLocationMode: Boolean = false
    /**
     * Set in initData to 3 for locations or 1 for jobs; right-item clicks add nothing once
     * selectedItems reaches it.
     */
    private var maxSelectCount: Int = 0


    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun createView(): View {
        mViewBinding = FillInUserInfoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Left empty; the layout is bound in createView and filled in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.x0)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        mViewBinding.apply {
            tvConfirm.setOnClickListener { onConfirmClick(it) }
            viewTitleBar.flTitleBack.setOnClickListener { onBackClick(it) }
        }
    }

    /**
     * Finishes without calling setResult, so no data goes back to the caller.
     */
    private fun onBackClick(it: View?) {
        finish()
    }

    /**
     * The intent only carries data for setResult; no activity is started. Jobs mode sends just the
     * first name, or an empty string when nothing is picked: ["X"] gives "X", while [] gives "".
     */
    private fun onConfirmClick(it: View?) {
        val intent = Intent(getContext(), EditInfoActivity::class.java)
        if (isLocationMode) {
            intent.putStringArrayListExtra("expectedForYouSelectList", selectedItems)
            setResult(RESULT_CODE_CITY, intent)
            finish()
        } else {
            if (selectedItems.size != 0) intent.putExtra("jobs", selectedItems[0])
            else intent.putExtra("jobs", "")
            setResult(RESULT_CODE_JOBS, intent)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to job mode when the extra is absent.
        isLocationMode = intent.getBooleanExtra("fill_in_user_info_type", false)
        if (isLocationMode) {//选择地点模式
            mViewBinding.viewTitleBar.tvTitle.text = "所在地"
            maxSelectCount = 3
        } else {//选择职业模式
            mViewBinding.viewTitleBar.tvTitle.setText(R.string.a8p)
            maxSelectCount = 1
        }

        // Both modes reuse the same two RecyclerViews, whatever their ids say.
        mViewBinding.rvDialogLeftCityHeader.layoutManager = LinearLayoutManager(getContext())
        mViewBinding.rvDialogRightCityHeader.layoutManager = LinearLayoutManager(getContext())

        if (isLocationMode) {
            //城市
            val leftCityHeaderAdapter = HomePagerLeftHeaderAdapter()
            val rightCityHeaderAdapter = HomePagerRightHeaderAdapter()

            mViewBinding.rvDialogLeftCityHeader.adapter = leftCityHeaderAdapter
            mViewBinding.rvDialogRightCityHeader.adapter = rightCityHeaderAdapter

            // The caller must pass a SelectCityBean under this key. If its list is non-null, it
            // needs at least one entry for the get(0) below.
            val selectCityBean =
                intent.getSerializableExtra("selectCityBean") as SelectCityBean
            leftCityHeaderAdapter.setNewData(selectCityBean.data?.list)

            // Fills the right pane with the first category's children before any left click.
            rightCityHeaderAdapter.setNewData(selectCityBean.data?.list?.get(0)?.children)

            leftCityHeaderAdapter.setOnItemClickListener { adapter, view, position ->
                onCityLeftItemClick(
                    leftCityHeaderAdapter,
                    rightCityHeaderAdapter,
                    adapter,
                    view,
                    position
                )
            }

            rightCityHeaderAdapter.setOnItemClickListener { adapter, view, position ->
                onCityRightItemClick(rightCityHeaderAdapter, adapter, view, position)
            }

            // An empty value returns from initData early; this is its last step, so nothing else
            // is skipped.
            val selectCity = intent.getStringExtra("selectCity")
            if (InfoListUtils.isEmpty(selectCity)) return
            val split = InfoListUtils.getInfoList(selectCity)
            // Each restored name goes into selectedItems and the label container together, keeping
            // both in the same order.
            split.forEach {
                selectedItems.add(it)
                val labelBinding = SelectedLabelBinding.inflate(layoutInflater)
                labelBinding.tvSelectedLabel.text = it
                labelBinding.ivSelectedLabel.setOnClickListener {
                    removeCityLabelOnInit(labelBinding, it)
                }
                mViewBinding.ballFillInUserInfo.addView(labelBinding.root)
            }
        } else {
            //职业
            val leftJobsAdapter = JobsLeftAdapter()
            val rightJobsAdapter = JobsRightAdapter()

            mViewBinding.rvDialogLeftCityHeader.adapter = leftJobsAdapter
            mViewBinding.rvDialogRightCityHeader.adapter = rightJobsAdapter

            // Same precondition as in location mode: a SelectJobsBean under this key, with a
            // non-empty list if it is non-null.
            val selectJobsBean = intent.getSerializableExtra("selectJobsBean") as SelectJobsBean
            leftJobsAdapter.setNewData(selectJobsBean.data?.list)


            rightJobsAdapter.setNewData(selectJobsBean.data?.list?.get(0)?.children)


            leftJobsAdapter.setOnItemClickListener { adapter, view, position ->
                onJobsLeftItemClick(leftJobsAdapter, rightJobsAdapter, adapter, view, position)
            }

            rightJobsAdapter.setOnItemClickListener { adapter, view, position ->
                onJobsRightItemClick(rightJobsAdapter, adapter, view, position)
            }

            val selectJobs = intent.getStringExtra("selectJobs")
            if (InfoListUtils.isEmpty(selectJobs)) return
            val split = InfoListUtils.getInfoList(selectJobs)
            split.forEach {
                selectedItems.add(it)
                val labelBinding = SelectedLabelBinding.inflate(layoutInflater)
                labelBinding.tvSelectedLabel.text = it
                labelBinding.ivSelectedLabel.setOnClickListener { view ->
                    removeJobLabelOnInit(labelBinding, view)
                }
                mViewBinding.ballFillInUserInfo.addView(labelBinding.root)
            }
        }
    }


    /**
     * Marks the clicked category and swaps the right list to its children. It then scrolls back to
     * the top so the new list does not open at the old offset.
     */
    private fun onCityLeftItemClick(
        leftCityHeaderAdapter: HomePagerLeftHeaderAdapter,
        rightCityHeaderAdapter: HomePagerRightHeaderAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        leftCityHeaderAdapter.data[position].name?.let { leftCityHeaderAdapter.setSelectedName(it) }
        rightCityHeaderAdapter.setNewData(leftCityHeaderAdapter.data[position].children)
        mViewBinding.rvDialogRightCityHeader.scrollToPosition(0)
    }


    private fun onJobsLeftItemClick(
        leftJobsAdapter: JobsLeftAdapter,
        rightJobsAdapter: JobsRightAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        leftJobsAdapter.data[position]?.name?.let { leftJobsAdapter.setSelectedName(it) }
        rightJobsAdapter.setNewData(leftJobsAdapter.data[position].children)
        mViewBinding.rvDialogRightCityHeader.scrollToPosition(0)
    }

    private fun onJobsRightItemClick(
        rightJobsAdapter: JobsRightAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The limit is checked first, so once the list is full, even a click on an already chosen
        // name shows the toast. In job mode with one name chosen, every further click is refused.
        if (selectedItems.size >= maxSelectCount) {
            ToastManager.show(context, R.string.a4t)
            return
        }
        // The highlight is set before the duplicate check, so re-clicking a chosen name still
        // marks it.
        rightJobsAdapter.data[position]?.name?.let { rightJobsAdapter.setSelectedName(it) }
        // forEach is inline, so this return leaves onJobsRightItemClick itself, and a name that is
        // already chosen is not added twice.
        selectedItems.forEach {
            if (it == rightJobsAdapter.data[position].name) return
        }
        rightJobsAdapter.data[position].name?.let { selectedItems.add(it) }
        val labelBinding = SelectedLabelBinding.inflate(layoutInflater)
        labelBinding.tvSelectedLabel.text = rightJobsAdapter.data[position].name
        labelBinding.ivSelectedLabel.setOnClickListener {
            removeJobLabel(labelBinding, it)
        }
        mViewBinding.ballFillInUserInfo.addView(labelBinding.root)
    }

    private fun removeJobLabel(labelBinding: SelectedLabelBinding, view: View?) {
        // The index has to be read before the name leaves the list. With [A, B, C], removing B
        // finds index 1 and drops child 1, and the list then becomes [A, C].
        mViewBinding.ballFillInUserInfo.removeViewAt(selectedItems.indexOf(labelBinding.tvSelectedLabel.text.toString()))
        selectedItems.remove(labelBinding.tvSelectedLabel.text.toString())
    }

    /**
     * Same steps as removeJobLabel, for labels created while restoring earlier picks.
     */
    private fun removeJobLabelOnInit(labelBinding: SelectedLabelBinding, view: View?) {
        mViewBinding.ballFillInUserInfo.removeViewAt(selectedItems.indexOf(labelBinding.tvSelectedLabel.text.toString()))
        selectedItems.remove(labelBinding.tvSelectedLabel.text.toString())
    }

    private fun onCityRightItemClick(
        rightCityHeaderAdapter: HomePagerRightHeaderAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Same limit check as for jobs; with maxSelectCount 3, a fourth distinct city shows this
        // toast.
        if (selectedItems.size >= maxSelectCount) {
            ToastManager.show(context, "最多可选3个常驻城市")
            return
        }
        rightCityHeaderAdapter.data[position].name?.let { rightCityHeaderAdapter.setSelectedName(it) }
        // Non-local return from onCityRightItemClick, so a city that is already chosen gets no
        // second label.
        selectedItems.forEach {
            if (it == rightCityHeaderAdapter.data[position].name) return
        }
        rightCityHeaderAdapter.data[position].name?.let { selectedItems.add(it) }
        val labelBinding = SelectedLabelBinding.inflate(layoutInflater)
        labelBinding.tvSelectedLabel.text = rightCityHeaderAdapter.data[position].name
        labelBinding.ivSelectedLabel.setOnClickListener {
            removeCityLabel(labelBinding, it)
        }
        mViewBinding.ballFillInUserInfo.addView(labelBinding.root)
    }

    private fun removeCityLabel(labelBinding: SelectedLabelBinding, view: View?) {
        // Follows the same order as removeJobLabel: index lookup first, then removal from the
        // list.
        mViewBinding.ballFillInUserInfo.removeViewAt(selectedItems.indexOf(labelBinding.tvSelectedLabel.text.toString()))
        selectedItems.remove(labelBinding.tvSelectedLabel.text.toString())
    }

    private fun removeCityLabelOnInit(labelBinding: SelectedLabelBinding, view: View?) {
        mViewBinding.ballFillInUserInfo.removeViewAt(selectedItems.indexOf(labelBinding.tvSelectedLabel.text.toString()))
        selectedItems.remove(labelBinding.tvSelectedLabel.text.toString())
    }

}
