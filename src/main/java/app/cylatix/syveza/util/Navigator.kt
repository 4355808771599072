/*
 * Gathers the app's screen launches in one object: each method builds an explicit Intent for a
 * target screen, attaches its arguments as extras and calls startActivity on the given context.
 * The extra keys form the contract with each screen. "key_id" carries a Long for the AI chat, AI
 * detail and dynamic screens but a String for personal info, so each receiver must read the
 * matching type. Most methods only launch, while the recharge dialog and video preview add steps
 * around the launch.
 */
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
import com.blankj.utilcode.util.ActivityUtils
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

    fun openAIChat(context: Context, id: Long) = with(context) {
        startActivity(Intent(this, AIChatUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun openSettings(context: Context) = with(context) {
        startActivity(Intent(this, SettingUI::class.java))
    }

    fun openAIDetail(context: Context, id: Long) = with(context) {
        startActivity(Intent(this, AIDetailUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun openPrivacySettings(context: Context) = with(context) {
        startActivity(Intent(this, PrivacySettingUI::class.java))
    }

    fun openMessageSettings(context: Context) = with(context) {
        startActivity(Intent(this, MessageSettingUI::class.java))
    }

    fun openMain(context: Context) = with(context) {
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun openLoginForPhone(context: Context) = with(context) {
        startActivity(Intent(this, LoginForPhoneActivity::class.java))
    }

    fun openLiveStream(context: Context) = with(context) {
        startActivity(Intent(this, LiveStreamUI::class.java))
    }

    /**
     * Finishes any RechargeDialogUI still open and posts RechargeDialogResultEntity(false, true)
     * on the "recharge_dialog_result" channel before launching a fresh one, so this path leaves at
     * most one such dialog. A null rechargeTrace is still put and reads back as null.
     */
    fun openRechargeDialog(context: Context, type: Int = 0, rechargeTrace: String? = null) = with(context) {
        ActivityUtils.finishActivity(RechargeDialogUI::class.java)
        LiveDataBus.with("recharge_dialog_result").postValue(RechargeDialogResultEntity(false, true))
        val intent = Intent(this, RechargeDialogUI::class.java).apply {
            putExtra("key_type", type)
            putExtra("rechargeTrace", rechargeTrace)
        }
        startActivity(intent)
    }

    fun openDeleteAccount(context: Context) = with(context) {
        startActivity(Intent(this, DeleteAccountUI::class.java))
    }

    /**
     * Hands the possibly null account to IMActivity.start instead of building an intent here.
     */
    fun openIM(context: Context, account: String?) = with(context) {
        IMActivity.start(this, account)
    }

    /**
     * The default id comes from MyApplication.getCurrentUser() at call time, so calling without an
     * id uses the current user's id.
     */
    fun openMyDynamic(context: Context, id: Long = MyApplication.getCurrentUser().id) = with(context) {
        startActivity(Intent(this, MyDynamicUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    fun openWalletRecord(context: Context) = with(context) {
        startActivity(Intent(this, WalletRecordUI::class.java))
    }

    /**
     * liveStreamUserEntity is added only when non-null, so the receiver finds the extra absent
     * rather than null. The list and position are always added.
     */
    fun openVideoStreamDetails(context: Context, liveStreamUserEntity: LiveStreamUserEntity?, liveStreamEntityList: ArrayList<LiveStreamUserEntity>, position: Int) = with(context) {
        val intent = Intent(this, VideoStreamDetailsUI::class.java).apply {
            if (liveStreamUserEntity != null) {
                putExtra("liveStreamUserEntity", liveStreamUserEntity)
            }
            putExtra("liveStreamEntityList", liveStreamEntityList)
            putExtra("position", position)
        }
        startActivity(intent)
    }

    fun openPersonalInfo(context: Context, id: String?) = with(context) {
        startActivity(Intent(this, PersonalInfoUI::class.java).apply {
            putExtra("key_id", id)
        })
    }

    /**
     * Follows the same rule: privatePictureBean is added only when non-null, while userId and
     * currentPosition are always added.
     */
    fun openPrivatePicture(context: Context, privatePictureBean: PrivatePictureBean?, userId: Long, currentPosition: Int) = with(context) {
        val intent = Intent(this, PrivatePictureUI::class.java).apply {
            if (privatePictureBean != null) {
                putExtra("privatePictureBean", privatePictureBean)
            }
            putExtra("userId", userId)
            putExtra("currentPosition", currentPosition)
        }
        startActivity(intent)
    }

    fun openBlackList(context: Context) = with(context) {
        startActivity(Intent(this, BlackListUI::class.java))
    }

    fun openEditInfo(context: Context) = with(context) {
        startActivity(Intent(this, EditInfoActivity::class.java))
    }

    /**
     * Puts a Boolean under "key_param", defaulting to true. openWallet puts a String under the
     * same key, so each screen must read it with its own type.
     */
    fun openFollow(context: Context, param: Boolean = true) = with(context) {
        startActivity(Intent(this, FollowUI::class.java).apply {
            putExtra("key_param", param)
        })
    }

    fun openSelectSex(context: Context) = with(context) {
        startActivity(Intent(this, SelectSexActivity::class.java))
    }

    fun openVip(context: Context, from: String) = with(context) {
        startActivity(Intent(this, VipUI::class.java).apply {
            putExtra("key_data", from)
        })
    }

    fun openVideoPreview(context: Context, path: String) = with(context) {
        startActivity(Intent(this, VideoPreviewUI::class.java).apply {
            putExtra("key_url", path)
        })
        // The transition override applies only when the context is an Activity; other contexts
        // open the preview with the default animation. The same resource serves as both the enter
        // and exit animation.
        if (this is Activity){
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.`as`, R.anim.`as`)
        }
    }

    fun openVisitList(context: Context) = with(context) {
        startActivity(Intent(this, VisitListUI::class.java))
    }

    fun openSignIn(context: Context) = with(context) {
        startActivity(Intent(this, SignInUI::class.java))
    }

    /**
     * The trace String goes under "key_param", the key openFollow uses for a Boolean.
     */
    fun openWallet(context: Context, trace: String) = with(context) {
        startActivity(Intent(this, WalletUI::class.java).apply {
            putExtra("key_param", trace)
        })
    }

    fun openAnonReport(context: Context, userId: Long) = with(context) {
        startActivity(Intent(this, AnonReportActivity::class.java).apply {
            putExtra("userId", userId)
        })
    }

    fun openAIConversation(context: Context) = with(context) {
        startActivity(Intent(this, AIConversationUI::class.java))
    }

}
