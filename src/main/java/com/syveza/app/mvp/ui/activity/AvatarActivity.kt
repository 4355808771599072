/*
 * Shows the current user's avatar and replaces it from the gallery. The picked picture is
 * described in a QiNiuTokenPushBean, and file/upload returns a target. The file is uploaded to
 * that target's url, and the user is then updated with the same url as the avatar. All three steps
 * run in one coroutine under the loading dialog. Success closes the screen with RESULT_OK; any
 * failure shows a toast and stays.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.toast.ToastManager
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.EncodeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import image.ImageLoader
import kotlinx.coroutines.launch
import s5.ImageEngineFactory
import util.JsonUtil

/**
 * The own avatar, and its change: a picture from the gallery goes up (file/upload's token, then
 * the upload) and becomes the avatar; the screen then ends with RESULT_OK.
 */
class AvatarActivity : BaseActivity<EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun createView(): View = layoutInflater.inflate(R.layout.avatar, null)

    override fun initView(savedInstanceState: Bundle?) {
        ImageLoader.loadAvatar(this, MyApplication.getCurrentUser().avatar, findViewById<ImageView>(R.id.iv_avatar), R.mipmap.ag)
    }

    override fun initListener() {
        findViewById<View>(R.id.m2).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_change).setOnClickListener {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setImageEngine(ImageEngineFactory.create())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first picked item is used; an empty result does nothing, and so
                        // does a cancel.
                        result.firstOrNull()?.let { upload(it) }
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    private fun upload(media: LocalMedia) {
        // Name, size and dimensions describe the picture for file/upload; the bytes are read later
        // from media.path.
        val file = QiNiuTokenPushBean().apply {
            name = media.fileName
            size = media.size
            width = media.width
            height = media.height
        }
        showLoading(R.string.a51)
        // lifecycleScope ties the steps to the activity, so they are cancelled if it is destroyed
        // mid-upload.
        lifecycleScope.launch {
            val repository = CommonRepository.getInstance()
            // The one-file list becomes JSON, URL-encoded into the form, and only the first target
            // in the answer is used.
            val target = repository.getFileToken("scene=avatar&files=" + EncodeUtils.urlEncode(JsonUtil.toJson(listOf(file))))
                .data?.list?.firstOrNull()
            // The checks short-circuit: no target means no upload, and a failed upload means the
            // user is never updated.
            val saved = target != null && repository.uploadFile(target.url, media.path).isSuccess &&
                UserRepository().updateUser("avatar=" + EncodeUtils.urlEncode(target.url)).isSuccess
            // Runs after every outcome, before either the result or the toast.
            hideLoading()
            if (saved) {
                setResult(RESULT_OK)
                finish()
            } else {
                ToastManager.show(this@AvatarActivity, R.string.a12)
            }
        }
    }
}
