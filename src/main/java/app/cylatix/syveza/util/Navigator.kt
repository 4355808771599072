package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.ui.BlackListUI
import app.cylatix.syveza.ui.DeleteAccountUI
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.LiveStreamUI
import app.cylatix.syveza.ui.MessageSettingUI
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.PrivacySettingUI
import app.cylatix.syveza.ui.PrivatePictureUI
import app.cylatix.syveza.ui.SettingUI
import app.cylatix.syveza.ui.SignInUI
import app.cylatix.syveza.ui.VideoPreviewUI
import app.cylatix.syveza.ui.VideoStreamDetailsUI
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.VisitListUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import app.cylatix.syveza.ui.ai.AIChatUI
import app.cylatix.syveza.ui.ai.AIConversationUI
import app.cylatix.syveza.ui.ai.AIDetailUI
import com.blankj.utilcode.util.aasdds_2
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI

object Navigator {

    fun Context.openAIChat(id: Long) {
        startActivity(Intent(this, AIChatUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun Context.openSettings() {
        startActivity(Intent(this, SettingUI::class.java))
    }

    fun Context.openAIDetail(id: Long) {
        startActivity(Intent(this, AIDetailUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun Context.openPrivacySettings() {
        startActivity(Intent(this, PrivacySettingUI::class.java))
    }

    fun Context.openMessageSettings() {
        startActivity(Intent(this, MessageSettingUI::class.java))
    }

    fun Context.openMain() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun Context.openLoginForPhone() {
        startActivity(Intent(this, LoginForPhoneActivity::class.java))
    }

    fun Context.openLiveStream() {
        startActivity(Intent(this, LiveStreamUI::class.java))
    }

    /**
     * type and rechargeTrace go into the extras "key_type" and "rechargeTrace"; a null trace is
     * still stored.
     */
    fun Context.openRechargeDialog(type: Int = 0, rechargeTrace: String? = null) {
        // Passes the dialog class to this helper before a new instance opens, so at most one
        // recharge dialog stays up.
        aasdds_2.zxcxcac(RechargeDialogUI::class.java)
        // Posts a result marking the earlier dialog as superseded, so its listeners do not wait
        // for an outcome from it.
        LiveDataBus.with("recharge_dialog_result").postValue(RechargeDialogResultEntity(false, true))
        val intent = Intent(this, RechargeDialogUI::class.java).apply {
            putExtra("key_type", type)
            putExtra("rechargeTrace", rechargeTrace)
        }
        startActivity(intent)
    }

    fun Context.openDeleteAccount() {
        startActivity(Intent(this, DeleteAccountUI::class.java))
    }

    /**
     * Launching is delegated to IMActivity.start, which decides the extras.
     */
    fun Context.openIM(account: String?) {
        IMActivity.start(this, account)
    }

    /**
     * The default reads the current user at call time, so a signed-in user must exist when this is
     * called without an id.
     */
    fun Context.openMyDynamic(id: Long = MyApplication.getCurrentUser().id) {
        startActivity(Intent(this, MyDynamicUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun Context.openWalletRecord() {
        startActivity(Intent(this, WalletRecordUI::class.java))
    }

    fun Context.openVideoStreamDetails(liveStreamUserEntity: LiveStreamUserEntity?, liveStreamEntityList: ArrayList<LiveStreamUserEntity>, position: Int) {
        val intent = Intent(this, VideoStreamDetailsUI::class.java).apply {
            // The extra is left out when null, so the receiver must allow it to be absent.
            if (liveStreamUserEntity != null) {
                putExtra("liveStreamUserEntity", liveStreamUserEntity)
            }
            putExtra("liveStreamEntityList", liveStreamEntityList)
            putExtra("position", position)
        }
        startActivity(intent)
    }

    /**
     * Unlike the other screens this id is a String under "key_id", so the receiver must read it as
     * a string.
     */
    fun Context.openPersonalInfo(id: String?) {
        startActivity(Intent(this, PersonalInfoUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun Context.openPrivatePicture(privatePictureBean: PrivatePictureBean?, userId: Long, currentPosition: Int) {
        val intent = Intent(this, PrivatePictureUI::class.java).apply {
            // Same rule as above: a null bean means no extra, not a null extra.
            if (privatePictureBean != null) {
                putExtra("privatePictureBean", privatePictureBean)
            }
            putExtra("userId", userId)
            putExtra("currentPosition", currentPosition)
        }
        startActivity(intent)
    }

    fun Context.openBlackList() {
        startActivity(Intent(this, BlackListUI::class.java))
    }

    fun Context.openEditInfo() {
        startActivity(Intent(this, EditInfoActivity::class.java))
    }

    /**
     * The flag goes under "key_param", the same key openWallet uses for a String.
     */
    fun Context.openFollow(param: Boolean = true) {
        startActivity(Intent(this, FollowUI::class.java).apply {
            putExtra("key_param", param)
        })
    }

    fun Context.openSelectSex() {
        startActivity(Intent(this, SelectSexActivity::class.java))
    }

    fun Context.openVip(rechargeTrace: String) {
        startActivity(Intent(this, VipUI::class.java).apply {
            putExtra("key_data", rechargeTrace)
        })
    }

    fun Context.openVideoPreview(path: String) {
        startActivity(Intent(this, VideoPreviewUI::class.java).apply {
            putExtra("key_url", path)
        })
        // Only an Activity can override the transition; other contexts open the screen with the
        // default animation.
        if (this is Activity){
            // Here the same animation is used for both entering and leaving.
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.`as`, R.anim.`as`)
        }
    }

    fun Context.openVisitList() {
        startActivity(Intent(this, VisitListUI::class.java))
    }

    fun Context.openSignIn() {
        startActivity(Intent(this, SignInUI::class.java))
    }

    fun Context.openWallet(trace: String) {
        startActivity(Intent(this, WalletUI::class.java).apply {
            putExtra("key_param", trace)
        })
    }

    fun Context.openAnonReport(userId: Long) {
        startActivity(Intent(this, AnonReportActivity::class.java).apply {
            putExtra("userId", userId)
        })
    }

    fun Context.openAIConversation() {
        startActivity(Intent(this, AIConversationUI::class.java))
    }

}
