/*
 * Every method is abstract, so a screen must handle all eleven answers, including the token
 * answers of the album and avatar uploads.
 */
package contract

/** The edit-profile screen as its presenter answers it: the answers' JSON, or the message. */
interface EditInfoView {
    fun onInfoReviewStatus(success: Boolean, json: String?)

    fun onUserInfoResult(response: String)

    fun onUserInfoUpdated(success: Boolean, isReplace: Boolean)

    fun onAlbumResult(success: Boolean, response: String)

    fun onAlbumUploadToken(response: String)

    fun onAlbumImageSaved(response: String?)

    fun onAlbumUploadResult(success: Boolean, response: String)

    fun onAlbumChanged(response: String)

    /** A picture's bytes went up; [fileId] is -1 when they did not. */
    fun onAlbumImageUploaded(imagePath: String, fileId: Int)

    fun onAvatarUploadToken(success: Boolean, response: String, avatarPath: String, scene: Int, raw: String)

    fun onAvatarUploaded(success: Boolean, fileId: Int, scene: Int, raw: String)
}
