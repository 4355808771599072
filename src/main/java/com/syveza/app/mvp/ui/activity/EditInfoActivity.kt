/*
 * Implements the profile-editing screen, which shows the avatar, nickname, intro, gender, region
 * and a photo-album grid, and lets the user add or delete album photos and submit text changes.
 * The presenter is created here, and every server result comes back through the EditInfoView
 * callbacks. At start the screen shows the user bean passed in the intent. It then asks for fresh
 * user info, the album and the pending review status, and each reply overwrites the screen. Adding
 * photos runs in this order: the picker, then one token request for the whole batch, then an
 * upload or a direct save for each image. Once every save is counted, the album is reloaded.
 * Confirm builds a form-encoded string of only the changed fields, and may first run an avatar
 * token and upload step, which later resumes the update.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager

import app.cylatix.call.R

import app.ui.binding.ProfileEditBinding

import com.base.common.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.InfoReviewStatusBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.EditInfoPresenter
import com.syveza.app.mvp.ui.adapter.AlbumAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import contract.EditInfoView

import country.Country

import widget.GridSpaceItemDecorationFactory

import s5.ImageEngineFactory

import x5.PhotoNavigator
import clickutil.ViewClickUtil

import http.HttpRequest

import image.ImageLoader

import java.io.IOException

import org.json.JSONException

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ImageUtils

import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import util.ResUtil
import app.toast.ToastManager

/**
 * The activity is its own click listener for the avatar and confirm views. It is also the
 * presenter's view, so the results of asynchronous requests arrive through the overridden on*
 * methods below.
 */
class EditInfoActivity : BaseActivity<EditInfoPresenter>(), View.OnClickListener, EditInfoView {

    private lateinit var viewBinding: ProfileEditBinding
    /**
     * Starts as the intent extra and is replaced by each onUserInfoResult. Confirm compares the
     * edited text with it to decide which fields changed.
     */
    private var userInfo: MyUserBean? = null
    /**
     * Holds values still pending review. An edited nickname or intro equal to its pending value is
     * not sent again.
     */
    private var reviewStatus: InfoReviewStatusBean? = null
    private val baseRequestCode = 10000
    /**
     * Stays -1 until a scene 1 avatar upload succeeds, then holds the returned file id. While it
     * is -1, confirm may request an avatar token before updating.
     */
    private var avatarIndex = -1
    /**
     * File id from a scene 2 avatar upload. It is reset to -1 once the replace update succeeds.
     */
    private var replaceIndex = -1
    /**
     * File descriptors sent with the avatar token request. They are cleared after a scene 1 upload
     * succeeds.
     */
    private var qiniuTokens: ArrayList<QiNiuTokenPushBean>? = null
    private var avatarUploadKey = ""
    private var region: Country? = null
    /**
     * Holds the images from the latest picker session. Their order must match the list returned in
     * onAlbumUploadToken, because both are read by the same index.
     */
    private val albumImages = ArrayList<ImagesBean>()
    /**
     * Counts album images saved in the current batch. It is compared with albumImages.size to
     * detect that the batch is done.
     */
    private var uploadedCount = 0
    private val albumAdapter = AlbumAdapter()
    /**
     * Album capacity. It decides whether the add-placeholder entry is shown and how many photos
     * the picker allows.
     */
    private val maxAlbumCount = 8
    private val avatarRequestCode = 20001

    override fun createPresenter(): EditInfoPresenter = EditInfoPresenter(this)

    override fun createView(): View {
        viewBinding = ProfileEditBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
            .transparentStatusBar()
            .navigationBarColor(R.color.c6)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initListener() {
        viewBinding.ivAvatar.setOnClickListener(this)
        viewBinding.tvAvatarTitle.setOnClickListener(this)
        viewBinding.btnConfirm.setOnClickListener(this)
        ViewClickUtil.setSingleClickListener(viewBinding.btnTitleBack) { 
            finish() 
        }
        viewBinding.etNickname.setOnClickListener(this)
        ViewClickUtil.setEmojiFilter(viewBinding.etNickname)
        ViewClickUtil.setSpaceFilter(viewBinding.etNickname)
        // Caps the nickname at 30 characters through NicknameLengthWatcher, after the emoji and
        // space filters.
        addNicknameLimit(viewBinding.etNickname, 30, ResUtil.getString(context, R.string.a2q))
    }

    override fun initView(bundle: Bundle?) {
        viewBinding.btnConfirm.setText(R.string.a7b)
        // The extra may be absent, so userInfo can stay null until onUserInfoResult arrives.
        userInfo = intent.getSerializableExtra("myUserBean") as MyUserBean?
        viewBinding.albumRecyclerView.layoutManager =
            GridLayoutManager(context, 4)
        viewBinding.albumRecyclerView.adapter = albumAdapter
        viewBinding.albumRecyclerView.addItemDecoration(
            GridSpaceItemDecorationFactory().create(10f, 10f)
        )


        // Country data must be loaded before showUserInfo walks Country.all(). Load errors are
        // only printed, and setup continues.
        try {
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The delete icon deletes only entries with a server id. The placeholder and freshly
        // picked, not-yet-reloaded images both carry id -1, so they show a toast instead.
        albumAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.zt) {
                if (albumAdapter.data.get(position).id != -1) {
                    mPresenter.deleteAlbumImage(albumAdapter.data.get(position).id)
                } else {
                    ToastManager.show(context, R.string.a11)
                }
            }
        }

        albumAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position == albumAdapter.data.size - 1 && InfoListUtils.isEmpty(albumAdapter.data.get(position).image)) {
                openAlbumPicker()
            } else {
                val selectList: ArrayList<LocalMedia> =
                    ArrayList<LocalMedia>()
                for (bean: ImagesBean in albumAdapter.data) {
                    if (bean.image?.isNotEmpty() == true) {
                        val media: LocalMedia = LocalMedia()
                        media.path = bean.image
                        selectList.add(media)
                    }
                }
                PhotoNavigator.openPreview(this@EditInfoActivity,
                    selectList,
                    2,
                    position
                )
            }
        }

        viewBinding.ivClearNickname.setOnClickListener {
            viewBinding.etNickname.getText().clear()
        }
    }

    /**
     * Shows the intent data at once, then fires three requests whose callbacks refresh the same
     * views in whatever order they return.
     */
    override fun initData(bundle: Bundle?) {
        if (userInfo != null) {
            showUserInfo(userInfo!!)
        }
        mPresenter.getUserInfo()
        mPresenter.getAlbum()
        mPresenter.getInfoReviewStatus()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both avatar views open AvatarActivity. A RESULT_OK return reloads user info in
            // onActivityResult.
            R.id.r5, R.id.aa_ -> {
                startActivityForResult(
                    Intent(context, AvatarActivity::class.java),
                    avatarRequestCode
                )
            }

            R.id.dw -> {
                // Nicknames shorter than two characters are rejected before anything is sent.
                if (viewBinding.etNickname.getText().toString().length < 2) {
                    ToastManager.show(context, R.string.a2p)
                    return
                }
                if (userInfo == null) {
                    ToastManager.show(context, R.string.a2r)
                    return
                }
                // Each field is added only if it differs from both the saved value and the value
                // pending review. For example, if only the intro changed, url becomes "&intro=…",
                // and updateInfo strips the leading "&".
                var url = ""
                if (viewBinding.etNickname.getText().toString() != userInfo!!.getData()
                        ?.getUser()?.getNickname() && viewBinding.etNickname.getText()
                        .toString() != reviewStatus?.getData()?.getNickname()?.content
                ) {
                    url =
                        "nickname=" + EncodeUtils.urlEncode(
                            InfoListUtils.filterText(
                                viewBinding.etNickname.getText().toString()
                            )
                        )
                }
                if (viewBinding.etAbout.getText().toString() != userInfo!!.getData()?.getUser()?.getIntro()
                    && viewBinding.etAbout.getText()
                        .toString() != reviewStatus?.getData()?.getIntro()?.content
                ) {
                    url += "&intro=" + EncodeUtils.urlEncode(
                        viewBinding.etAbout.getText().toString()
                    )
                }
                // If no avatar file id exists yet and descriptors are queued, an avatar token is
                // requested with scene 1. The built url travels along as raw, and onAvatarUploaded
                // finishes the update.
                if (avatarIndex == -1) {
                    if (qiniuTokens?.isNotEmpty() == true) {
                        mPresenter.getAvatarUploadToken(
                            "scene=avatar&files=" + EncodeUtils.urlEncode(
                                JsonUtil.toJson(qiniuTokens)
                            ), avatarUploadKey, 1, url
                        )
                        return
                    }
                }
                // An empty url sends nothing. updateInfo then shows the same toast as a successful
                // update.
                updateInfo(url, false)
            }
        }
    }

    /**
     * Pending review values override what showUserInfo set, so the user sees the pending nickname
     * and intro. If the user-info reply arrives later, the saved values are shown instead.
     */
    override fun onInfoReviewStatus(success: Boolean, json: String?) {
        if (success) {
            reviewStatus =
                JsonUtil.fromJson(json, InfoReviewStatusBean::class.java)
            // A pending avatar is shown only when its content is a URL.
            if (InfoListUtils.isNotEmpty(reviewStatus!!.getData()?.getAvatar()?.getContent())) {
                if (InfoListUtils.isUrl(reviewStatus!!.getData()?.getAvatar()?.getContent())) {
                    ImageLoader.loadRoundImage(
                        this,
                        reviewStatus!!.getData()?.getAvatar()?.getContent(),
                        viewBinding.ivAvatar,
                        0,
                        20
                    )
                }
            }
            reviewStatus!!.getData()?.getNickname()?.content?.takeIf { it.isNotEmpty() }?.let { viewBinding.etNickname.setText(it) }
            reviewStatus!!.getData()?.getIntro()?.content?.takeIf { it.isNotEmpty() }?.let { viewBinding.etAbout.setText(it) }
        }
    }

    /**
     * Also runs after AvatarActivity returns OK, which redraws the avatar and text fields from the
     * fresh data.
     */
    override fun onUserInfoResult(response: String) {
        userInfo =
            JsonUtil.fromJson(response, MyUserBean::class.java)
        showUserInfo(userInfo!!)
    }

    /**
     * 获取相册
     * @param response
     */
    override fun onAlbumResult(success: Boolean, response: String) {
        if (success) {
            val bean =
                JsonUtil.fromJson(response, AlbumBean::class.java)
            // The cap only decides whether to add the placeholder. For example, 5 images give
            // count 5, so a placeholder is appended and the grid shows 6 entries. With 8 or more
            // images, no placeholder is appended.
            var count: Int = bean.getData()?.getImages()?.size ?: 0
            count = Math.min(count, maxAlbumCount)
            if (count < maxAlbumCount) {
                // 未满时在末尾追加一个添加图片的占位项
                val bean1 = ImagesBean()
                bean1.id = -1
                bean1.isRealPerson = true
                // The placeholder is added to the parsed list itself. If the images list is null,
                // nothing is added.
                bean.getData()?.getImages()?.add(bean1)
            }
            albumAdapter.setNewData(bean?.getData()?.getImages())
        }
    }

    /**
     * 获取相册七牛token
     * @param response
     */
    override fun onAlbumUploadToken(response: String) {
        val bean =
            JsonUtil.fromJson(response, UploadImageBean::class.java)
        // Entry i of the returned list is used for albumImages[i]. A returned list shorter than
        // the batch makes get(i) throw.
        for (i in albumImages.indices) {
            if (InfoListUtils.isNotEmpty(albumImages.get(i).largeImage)) {
                // An empty token means the file is saved by id without uploading. Otherwise the
                // image is uploaded first, and onAlbumImageUploaded saves it.
                if (InfoListUtils.isEmpty(bean.getData()?.getList()?.get(i)?.getToken())) {
                    mPresenter.saveAlbumImage("fileId=" + bean.getData()?.getList()?.get(i)?.getId())
                } else {
                    mPresenter.uploadAlbumImage(
                        albumImages.get(i).image,
                        bean.getData()?.getList()?.get(i)?.getId() ?: 0,
                        bean.getData()?.getList()?.get(i)?.getKey(),
                        bean.getData()?.getList()?.get(i)?.getToken()
                    )
                }
            }
        }
    }

    /**
     * 上传相册七牛
     */
    override fun onAlbumImageSaved(response: String?) {
        // The batch is done when the count reaches the number picked. For example, with 3 images
        // the third save reloads the album, which swaps the temporary id -1 entries for server
        // entries, and sets RESULT_OK. A failed upload is never counted, so that batch never
        // reaches this point.
        uploadedCount++
        if (albumImages.size == uploadedCount) {
            ToastManager.show(context, R.string.a13)
            mPresenter.getAlbum()
            setResult(RESULT_OK)
        }
    }

    /**
     * 上传相册的接口回调
     */
    override fun onAlbumUploadResult(success: Boolean, response: String) {

    }

    /**
     * 上传头像七牛
     * @param response
     */
    override fun onAvatarUploadToken(
        success: Boolean,
        response: String,
        avatarPath: String,
        scene: Int,
        raw: String
    ) {
        if (success) {
            val bean =
                JsonUtil.fromJson(response, UploadImageBean::class.java)
            if (bean != null) {
                // A response with an empty list stops here.
                if (bean.getData()?.getList()?.size == 0) {
                    return
                }

                // An empty token skips the upload and goes straight to onAvatarUploaded with the
                // returned id, which is the same branch the album flow uses.
                if (InfoListUtils.isNotEmpty(bean.getData()?.getList()?.get(0)?.getToken())) {
                    mPresenter.uploadAvatar(
                        avatarPath,
                        bean.getData()?.getList()?.get(0)?.getId() ?: 0,
                        scene,
                        bean.getData()?.getList()?.get(0)?.getKey(),
                        bean.getData()?.getList()?.get(0)?.getToken(),
                        raw
                    )
                } else {
                    onAvatarUploaded(
                        true,
                        bean.getData()?.getList()?.get(0)?.getId() ?: 0,
                        scene,
                        raw
                    )
                }
            }
        } else {
            hideLoading()
        }
    }


    /**
     * Called after a delete, so the grid is reloaded from the server.
     */
    override fun onAlbumChanged(response: String) {
        mPresenter.getAlbum()
    }

    override fun onAlbumImageUploaded(imagePath: String, fileId: Int) {
        // A fileId of -1 marks a failed upload, which only shows a toast and is not counted.
        if (fileId != -1) {
            mPresenter.saveAlbumImage("fileId=$fileId")
        } else {
            ToastManager.show(context, R.string.a12)
        }
    }

    override fun onAvatarUploaded(success: Boolean, fileId: Int, scene: Int, raw: String) {
        if (!success) {
            ToastManager.show(context, R.string.a12)
            hideLoading()
        } else {
            // Scene 1 is the confirm-triggered upload: it records the file id and sends the
            // pending form string. Scene 2 sends a replace update, which keeps the screen open.
            if (scene == 1) {
                qiniuTokens = null
                avatarIndex = fileId
                updateInfo(raw, false)
            } else if (scene == 2) {
                replaceIndex = fileId
                updateInfo(raw, true)
            }
        }
    }

    /**
     * A replace update only resets replaceIndex. A normal update confirms with a toast and closes
     * the screen.
     */
    override fun onUserInfoUpdated(success: Boolean, isReplace: Boolean) {
        if (success) {
            if (isReplace) {
                replaceIndex = -1
            } else {
                ToastManager.show(context, R.string.a1e)
                finish()
            }
        }
    }


    private fun showUserInfo(bean: MyUserBean) {
        // This checks the gender of the application's current user, not the bean being shown.
        if (MyApplication.getCurrentUser().getGender() == "F") {
            mPresenter.requestFemaleData()
        }
        val avatar = bean.getData()?.getUser()?.getAvatar()
        ImageLoader.loadRoundImage(this, avatar, viewBinding.ivAvatar, R.mipmap.ag, 20)
        viewBinding.etNickname.setText(bean.getData()?.getUser()?.getNickname())
        val interests = bean.getData()?.getUser()?.getTags()
        InfoListUtils.replace(interests, ",", "/")
        viewBinding.etAbout.setText(bean.getData()?.getUser()?.getIntro())

        val gender = bean.getData()?.getUser()?.getGender()
        if (gender == "F") {
            viewBinding.tvGender.setText(R.string.a34)
        } else {
            viewBinding.tvGender.setText(R.string.a5c)
        }

        // 设置地区
        for (country in Country.all()) {
            // Each country whose code equals the lowercased region calls showRegion, so the last
            // match wins.
            if (bean.getData()?.getUser()?.getRegion()?.lowercase() == country.code) {
                showRegion(country)
            }
        }
    }

    private fun showRegion(country: Country) {
        region = country
        // The flag drawable is looked up by a name built from the country code.
        val resourceId = resources.getIdentifier(
            "icon_counties_rectangle_" + country.code,
            "drawable",
            packageName
        )
        if (resourceId >= 0) {
            viewBinding.ivRegion.setImageResource(resourceId)
        }
        viewBinding.tvRegion.setText(country.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == avatarRequestCode && resultCode == RESULT_OK) {
            mPresenter.getUserInfo()
        }
    }

    private fun openAlbumPicker() {
        // The selection limit fills the remaining slots. For example, 3 images plus the
        // placeholder give 8 + 1 - 4 = 5. With a full grid (last entry has an image) the limit is
        // 0, and with an empty adapter it is the full 8.
        var maxSelectNum: Int = maxAlbumCount
        if (albumAdapter.data.size > 0) {
            // 最后一项没有图片时为添加占位项，可继续选择
            maxSelectNum = if (InfoListUtils.isEmpty(
                    albumAdapter.data.get(
                        albumAdapter.data.size - 1
                    )?.getImage()
                )
            ) {
                maxAlbumCount + 1 - albumAdapter.data.size
            } else {
                0
            }
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2)
            .setLanguage(2)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(ImageEngineFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Each picker session starts a new batch. Picked images are inserted just
                    // before the placeholder with id -1.
                    albumImages.clear()
                    val imageMD5: MutableList<QiNiuTokenPushBean> = ArrayList()
                    for (media in result) {
                        val pictureBean = ImagesBean()
                        pictureBean.id = -1
                        pictureBean.image = media.getPath()
                        pictureBean.largeImage = media.getPath()
                        val degree =
                            ImageUtils.getRotateDegree(
                                media.getPath()
                            )
                        // With a 90 or 270 degree EXIF rotation, width and height are swapped, so
                        // they describe the image as it is displayed.
                        if (degree == 90 || degree == 270) {
                            pictureBean.width = media.getHeight()
                            pictureBean.height = media.getWidth()
                        } else {
                            pictureBean.width = media.getWidth()
                            pictureBean.height = media.getHeight()
                        }
                        albumAdapter.addData(albumAdapter.data.size - 1, pictureBean)
                        albumImages.add(pictureBean)

                        // Each image gets a descriptor with its MD5, name, size and dimensions.
                        // The list goes as JSON in a single token request.
                        val pushBean = QiNiuTokenPushBean()
                        pushBean.md5 =
                            EncryptUtils.encryptMD5File2String(media.getPath())
                        pushBean.name = media.fileName
                        pushBean.size = media.size
                        pushBean.width = pictureBean.width
                        pushBean.height = pictureBean.height
                        imageMD5.add(pushBean)
                    }
                    // Once real images plus the placeholder exceed the maximum, the placeholder
                    // is removed here; this is the only place it is dropped after picking.
                    if (albumAdapter.data.size > maxAlbumCount) {
                        albumAdapter.remove(albumAdapter.data.size - 1)
                    }
                    // Resetting before the token request means counting starts from zero for this
                    // batch.
                    uploadedCount = 0
                    mPresenter.getAlbumUploadToken(
                        "scene=album&files=" + EncodeUtils.urlEncode(
                            JsonUtil.toJson(
                                imageMD5
                            )
                        )
                    )
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Strips a leading "&", which appears when only the intro changed, then hands the form string
     * to HttpRequest.createBody. An empty string sends nothing.
     */
    private fun updateInfo(url: String, isReplace: Boolean) {
        if (InfoListUtils.isNotEmpty(url)) {
            // 去掉开头多余的 &
            val url1 = if (url.startsWith("&")) {
                url.substring(1)
            } else {
                url
            }
            val body = HttpRequest.getInstance().createBody(url1)
            LogUtils.d("更新的url=$url1")
            mPresenter.updateUserInfo(body, isReplace)
        } else {
            ToastManager.show(context, R.string.a1e)
        }
    }

    private fun addNicknameLimit(editText: EditText, maxLength: Int, message: String) {
        editText.addTextChangedListener(
            NicknameLengthWatcher(editText, maxLength, this, message)
        )
    }

    /**
     * Enforces a maximum length after each edit. Calling setText inside afterTextChanged triggers
     * the watcher again, but the text is then within the limit, so it does not loop.
     */
    private class NicknameLengthWatcher(
        private val editText: EditText,
        private val maxLength: Int,
        private val activity: EditInfoActivity,
        private val message: String
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (editText.getText().length > maxLength) {
                // Keeps the first maxLength characters and puts the cursor at the end before
                // showing the message.
                editText.setText(editText.getText().subSequence(0, maxLength).toString())
                editText.setSelection(maxLength)
                ToastManager.show(activity.context, message)
            }
        }
    }
}
