/*
 * Collects feedback text and up to three images or videos, uploads each picked file with its own
 * token, then submits the text with the ids of the uploaded files. On submit, a metadata list is
 * built from the album adapter's non-placeholder entries and tokens are requested through the view
 * model. The token observer uploads the entry at index zero, and each successful upload result
 * calls uploadNextItem until the index passes the token list, which triggers submitFeedback.
 * waitUploadIndex indexes both waitUploadTokens and selectedMedia, so tokens must come back in the
 * same order as the picked media.
 */
package app.cylatix.syveza.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.RechargeFeedbackVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import n5.FileMd5Util
import n5.FileSizeUtil
import n5.MediaInfoUtil
import n5.ParamEncodeUtil
import util.InfoListUtils
import s5.ImageEngineFactory
import app.ui.binding.FeedbackBinding
import widget.GridSpaceItemDecorationFactory
import x5.PhotoNavigator
import ext.setOnSingleClickListener

class RechargeFeedbackUI : TransparentStatusBar2UI<FeedbackBinding>() {
    val viewModel: RechargeFeedbackVM by viewModels()

    val albumAdapter = RelDynAlbumAdapter() // 相册适配器
    val maxSelectNum = 3  // 最多3个
    /**
     * Position shared by waitUploadTokens and selectedMedia during the upload chain; reset to 0
     * whenever a token list arrives.
     */
    var waitUploadIndex = 0 // 待上传索引
    /**
     * Entries from the latest token response; the ids of all of them, including ones skipped for
     * an empty token, are joined in submitFeedback.
     */
    val waitUploadTokens = ArrayList<UploadImageBean.DataBean.ListBean>() // 待上传token
    /**
     * Media from the latest gallery result, without the placeholder tile; removed in step with the
     * adapter on delete.
     */
    val selectedMedia = ArrayList<LocalMedia>()  // 已选择清单

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(viewModel)

        // An empty or null list starts nothing. The first entry is handled here because
        // uploadNextItem increments the index before reading it; a first entry with no token is
        // skipped without uploading.
        viewModel.getUploadTokenData().observe(this) {
            if (!it.list.isNullOrEmpty()) {
                waitUploadTokens.clear()
                waitUploadTokens.addAll(it.list!!)
                waitUploadIndex = 0
                if (it.list.first().token.isNullOrEmpty()) {
                    uploadNextItem()
                } else {
                    val path = PhotoNavigator.getMediaPath(
                        selectedMedia[waitUploadIndex]
                    )
                    viewModel.uploadFile(it.list.first().token, path)
                }
            }
        }

        // listener: 上传记录
        viewModel.getUploadResult().observe(this) {
            // Only a successful upload advances the chain, so files upload one at a time in list
            // order.
            if (it.isSuccess) {
                uploadNextItem()
            }
        }

        // listener: 提交
        viewModel.getSubmitResult().observe(this) {
            if (it.isSuccess) {
                // Success hides the form, shows the success view and lets its button close the
                // screen.
                mViewBinding.tvTitle.text = getString(R.string.a_o)

                mViewBinding.nestedScrollView.visibility = View.GONE
                mViewBinding.successView.visibility = View.VISIBLE

                mViewBinding.btnOk.setOnSingleClickListener({
                    finish()
                })
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun initView() {
        super.initView()

        mViewBinding.titleBar.tvTitle.setText(R.string.a_k)

        mViewBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mViewBinding.titleBar.btnTitleBack.setOnSingleClickListener({
            onBackClick(it)
        })

        // The title bar is pushed below the status bar, since the base screen draws under it; the
        // cast needs a parent that gives MarginLayoutParams.
        val layout: ViewGroup.MarginLayoutParams =
            mViewBinding.titleBar.root.layoutParams as ViewGroup.MarginLayoutParams

        // 标题栏下移到状态栏之下
        layout.topMargin = BarUtils.getStatusBarHeight()

        // set: 相册设置
        val gridLayoutManager = GridLayoutManager(this, 3)
        mViewBinding.recyclerView.layoutManager = gridLayoutManager
        mViewBinding.recyclerView.adapter = albumAdapter
        mViewBinding.recyclerView.addItemDecoration(
            GridSpaceItemDecorationFactory().create(0f, 10f)
        )
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        albumAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // set: 相册添加占位数据
        albumAdapter.setNewData(arrayListOf(LocalMedia()))

        // set: 文本变化监听
        mViewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the raw length first: pasting 205 characters shows "205/200",
                // then setText cuts to 200, which calls this again and shows "200/200".
                mViewBinding.tvNum.text = "${s.length}/200"

                if (s.length > 200) {
                    mViewBinding.etContent.setText(s.subSequence(0, 200).toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        mViewBinding.btnSubmit.setOnSingleClickListener({
            onSubmitClick(it)
        })

    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Empty path means the placeholder tile was tapped, so pick; otherwise preview.
        if (InfoListUtils.isEmpty(albumAdapter.data[position].path)) {
            pickMedia()
        } else {
            previewMedia(position)
        }
    }

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.zt -> {
                // 删除对应的媒体文件, also from the files to upload
                selectedMedia.remove(albumAdapter.data[position])
                albumAdapter.remove(position)
            }
        }
    }

    fun onSubmitClick(view: View) {
        val content = mViewBinding.etContent.text.toString().trim()
        // Text of only spaces counts as empty because it is trimmed first.
        val isContentEmpty = content.isEmpty()
        if (isContentEmpty) {
            ToastUtils.showShort(R.string.a_n)
            return
        }

        submitMediaInfo()
    }

    fun submitMediaInfo() {
        val select = ArrayList<QiNiuTokenPushBean>()
        albumAdapter.data.forEach {
            if (InfoListUtils.isNotEmpty(it.path)) {

                val bean = QiNiuTokenPushBean()
                bean.md5 = FileMd5Util.getFileMd5(it.path)
                bean.name = it.fileName

                // A size of zero or less from the picker is replaced by reading the file.
                if (it.size <= 0) {
                    bean.size = FileSizeUtil.getFileSize(it.path, 1)
                } else {
                    bean.size = it.size
                }

                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    val pictureExtras = MediaInfoUtil.getVideoSize(it.path)
                    bean.width = InfoListUtils.parseInt(pictureExtras[0])
                    bean.height = InfoListUtils.parseInt(pictureExtras[1])
                } else {
                    val degree = MediaInfoUtil.getImageDegree(it.path)
                    // For a 4000x3000 photo rotated 90 degrees, width 3000 and height 4000 are
                    // sent, matching how it displays.
                    if (degree == 90 || degree == 270) {
                        bean.width = it.height
                        bean.height = it.width
                    } else {
                        bean.width = it.width
                        bean.height = it.height
                    }
                }

                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    bean.duration = it.duration
                }

                select.add(bean)
            }
        }
        // With no picked media the request is not sent, so at least one file is needed to submit.
        if (select.size > 0) {
            // The metadata list is turned into JSON and encoded into the files parameter of the
            // token request.
            viewModel.requestUploadToken("scene=feedback&files=${ParamEncodeUtil.encode(Gson().toJson(select))}")
        } else {
            ToastUtils.showShort(R.string.a_m)
        }
    }

    fun pickMedia() {
        // 把占位图剔除
        val select = ArrayList<LocalMedia>()
        select.addAll(albumAdapter.data)

        // Placeholders are removed so the picker preselects only real media.
        albumAdapter.data.forEach {
            if (InfoListUtils.isEmpty(it.path)) {
                select.remove(it)
            }
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(2) // 单选or多选
            .setLanguage(2) // 设置语言
            .setSelectedData(select)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineFactory.create())// 外部传入图片加载引擎
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 第一步保存选择
                    selectedMedia.clear()
                    selectedMedia.addAll(result)
                    // 第二步追加占位信息
                    result.add(LocalMedia())
                    // 第三步更新列表
                    albumAdapter.setNewData(result)
                }

                override fun onCancel() {

                }
            })

    }

    fun submitFeedback() {
        // Token ids 5, 8 and 9 give "5,8,9"; an empty list gives an empty string.
        val ids = buildString {
            waitUploadTokens.forEachIndexed { index, bean ->
                if (index == 0) {
                    append("${bean.id}")
                } else {
                    append(",${bean.id}")
                }
            }
        }

        viewModel.submitFeedback(ids, mViewBinding.etContent.text.toString())
    }

    fun previewMedia(position: Int) {
        val select = ArrayList<LocalMedia>()
        select.addAll(albumAdapter.data)
        for (e in albumAdapter.data) {
            // Only the first entry with an empty realPath is removed, then the loop stops.
            if (InfoListUtils.isEmpty(e.realPath)) {
                // 去除占位图
                select.remove(e)
                break
            }
        }

        PhotoNavigator.openPreview(
            this@RechargeFeedbackUI,
            select,
            2,
            position
        )
    }

    private fun uploadNextItem() {
        // Incremented first, since index zero was handled by the token observer.
        waitUploadIndex++
        if (waitUploadIndex < waitUploadTokens.size) {
            val bean = waitUploadTokens[waitUploadIndex]
            // An entry without a token is skipped by recursing to the next index.
            if (bean.token.isNullOrEmpty()) {
                uploadNextItem()
            } else {
                val path = PhotoNavigator.getMediaPath(
                    selectedMedia[waitUploadIndex]
                )
                viewModel.uploadFile(bean.token, path)
            }
        } else {
            // Every entry is either uploaded or skipped, so the feedback is sent and the view
            // model is told the upload has finished.
            submitFeedback()
            viewModel.finishUpload()
        }
    }
}
