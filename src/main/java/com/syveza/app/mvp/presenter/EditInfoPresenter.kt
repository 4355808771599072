/*
 * Loads and saves the own profile and drives a two-step picture upload. A get...UploadToken call
 * posts the picture's description to file/upload and hands the answer to the view. The view then
 * calls uploadAlbumImage or uploadAvatar with that answer's key and token, and the private upload
 * sends the file in a coroutine. The coroutine scope is the only state and ends at detach.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.toast.ToastManager
import com.base.common.mvp.BasePresenter
import contract.EditInfoView
import http.HttpRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * The own profile: the user, the album and what is under review; saving the profile; album
 * pictures and the avatar go up as file/upload hands out a key and token for each (the bytes are
 * put on the upload service under them), then are saved by file id.
 */
class EditInfoPresenter(view: EditInfoView) : BasePresenter<EditInfoView>(view) {

    /**
     * Runs the upload coroutines on the main thread, so the done callbacks reach the view there.
     */
    private val scope = MainScope()
    /**
     * A getter, so each use fetches HttpRequest's instance afresh rather than holding one.
     */
    private val http get() = HttpRequest.getInstance()

    fun getUserInfo() {
        http.get(ApiPaths.userPath).onSuccess { view?.onUserInfoResult(it) }.build().execute()
    }

    fun getAlbum() {
        http.get(ApiPaths.userAlbumPath)
            .onSuccess { view?.onAlbumResult(true, it) }
            .onError { _, msg -> view?.onAlbumResult(false, msg) }
            .build().execute()
    }

    fun getInfoReviewStatus() {
        http.get(ApiPaths.userInfoStatusPath)
            .onSuccess { view?.onInfoReviewStatus(true, it) }
            .onError { _, msg -> view?.onInfoReviewStatus(false, msg) }
            .build().execute()
    }

    /** This screen shows nothing more for a female profile, so there is nothing to load. */
    fun requestFemaleData() {
    }

    fun updateUserInfo(body: RequestBody, isReplace: Boolean) {
        http.post(ApiPaths.userPath).body(body)
            .onSuccess { view?.onUserInfoUpdated(true, isReplace) }
            .onError { _, msg ->
                ToastManager.show(null, msg)
                view?.onUserInfoUpdated(false, isReplace)
            }
            .build().execute()
    }

    fun deleteAlbumImage(id: Int) {
        http.delete(String.format(ApiPaths.userAlbumImagePath, id))
            .onSuccess { view?.onAlbumChanged(it) }
            .onError { _, msg -> ToastManager.show(null, msg) }
            .build().execute()
    }

    /** [form] is "scene=album&files=<the pictures' JSON>". */
    fun getAlbumUploadToken(form: String) {
        http.post(ApiPaths.fileUploadPath).body(http.createBody(form))
            .onSuccess { view?.onAlbumUploadToken(it) }
            .onError { _, msg -> ToastManager.show(null, msg) }
            .build().execute()
    }

    /** [form] is "fileId=<id>". */
    fun saveAlbumImage(form: String) {
        http.post(ApiPaths.userAlbumPath).body(http.createBody(form))
            .onSuccess { view?.onAlbumImageSaved(it) }
            .onError { _, msg -> ToastManager.show(null, msg) }
            .build().execute()
    }

    fun uploadAlbumImage(path: String?, id: Int, key: String?, token: String?) {
        // The outcome is reported through the id: the picture's own id on success and -1 on
        // failure. For example, id 7 comes back as 7 or as -1. A null path is reported as the
        // empty string.
        upload(path, key, token) { view?.onAlbumImageUploaded(path.orEmpty(), if (it) id else -1) }
    }

    /**
     * avatarPath, scene and raw are not used here; they are passed back unchanged to
     * onAvatarUploadToken on success and failure alike.
     */
    fun getAvatarUploadToken(form: String, avatarPath: String, scene: Int, raw: String) {
        http.post(ApiPaths.fileUploadPath).body(http.createBody(form))
            .onSuccess { view?.onAvatarUploadToken(true, it, avatarPath, scene, raw) }
            .onError { _, msg -> view?.onAvatarUploadToken(false, msg, avatarPath, scene, raw) }
            .build().execute()
    }

    fun uploadAvatar(path: String, id: Int, scene: Int, key: String?, token: String?, raw: String) {
        upload(path, key, token) { view?.onAvatarUploaded(it, id, scene, raw) }
    }

    private fun upload(path: String?, key: String?, token: String?, done: (Boolean) -> Unit) {
        scope.launch {
            // The key and token from file/upload's answer go into the query exactly as given,
            // after the API base URL.
            val url = ApiPaths.apiBaseUrl + "upload?key=$key&token=$token"
            // A null path skips the upload and reports false; otherwise the result is whether
            // uploadFile succeeded.
            done(path != null && CommonRepository.getInstance().uploadFile(url, path).isSuccess)
        }
    }

    override fun detach() {
        // The scope is cancelled before the base detach. A cancelled scope also never runs a later
        // launch, so an upload requested afterwards reports nothing.
        scope.cancel()
        super.detach()
    }
}
