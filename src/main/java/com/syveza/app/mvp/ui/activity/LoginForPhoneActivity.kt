/*
 * Runs the login screen, which offers Google sign-in and a device-based login and then sends the
 * user to the next screen. Taps reach onClick. A Google tap opens the account picker, whose result
 * comes back through onActivityResult to handleGoogleSignInTask. A device tap builds a signed,
 * encrypted payload. Both paths hand the login off to the presenter. onLoginResponse parses the
 * server reply, logs into the NIM messaging service with the returned credentials, stores the
 * reply and calls navigateAfterLogin. A loading indicator is shown when a login starts and hidden
 * by the branches in this file that end it.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import app.api.ApiPaths
import app.cylatix.call.R
import app.ui.binding.LoginPageBinding

import analytics.SingularUtils

import chat.PrivateChartUtils

import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.EncryptUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.LoginForPhonePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.singular.sdk.Events

import com.base.common.util.event.Event
import eventbus.EventBus
import core.EncryptHelper
import core.ThirdPartySdkInitUtils

import device.DeviceSign

import clickutil.ViewClickUtil

import image.ImageLoader

import listener.LoginResponseListener

import java.nio.charset.StandardCharsets
import java.util.Locale

import stats.LoginEvent

import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import util.SpUtils
import app.toast.ToastManager
import util.ResUtil

class LoginForPhoneActivity : BaseActivity<LoginForPhonePresenter>(),
    View.OnClickListener, LoginResponseListener {
    /**
     * Assigned only in createView, so any access before createView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: LoginPageBinding

    /**
     * The presenter gets this activity, which also implements LoginResponseListener through
     * onLoginResponse.
     */
    override fun createPresenter(): LoginForPhonePresenter {
        return LoginForPhonePresenter(this)
    }

    override fun createView(): View {
        viewBinding = LoginPageBinding.inflate(layoutInflater)
        return viewBinding.root

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Draws the screen under a transparent status bar with the system bars hidden, so the cover
     * image fills the display.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
    }

    override fun initListener() {
        ViewClickUtil.setSingleClickListener(viewBinding.ivPhone, this)
        ViewClickUtil.setSingleClickListener(viewBinding.btnDeviceLogin, this)
        ViewClickUtil.setSingleClickListener(viewBinding.btnGoogleLogin, this)

    }

    /**
     * Builds the agreement line as one spannable: white lead-in text, a clickable "Terms of
     * service", a white " and ", then a clickable "Privacy Policy".
     */
    override fun initView(bundle: Bundle?) {
        ThirdPartySdkInitUtils().init()
        val text = SpannableStringBuilder()
        text.append(
            "By signing up or logging in, you accept our\n",
            ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each link opens WebActivity with the page URL and a localized title under the "url" and
        // "title" extras.
        text.append("Terms of service", object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.d("点击了用户服务协议")

                val intent = Intent(getContext(), WebActivity::class.java)
                intent.putExtra("url", ApiPaths.termsOfUseUrl)
                intent.putExtra("title", ResUtil.getString(getContext(), R.string.a0y))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }

            // Sets only the colour and does not call super, so the link is drawn without the
            // default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FFEB6300")
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        text.append(
            " and ",
            ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append("Privacy Policy", object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.d("点击了隐私协议")

                val intent = Intent(getContext(), WebActivity::class.java)
                intent.putExtra("url", ApiPaths.privacyPolicyUrl)
                intent.putExtra("title", ResUtil.getString(getContext(), R.string.a0x))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FFEB6300")

            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what makes the ClickableSpans respond to taps. The transparent
        // highlight stops a coloured block from flashing behind a link when it is pressed.
        viewBinding.tvAgreement.text = text
        viewBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        ImageLoader.load(this, R.mipmap.s, viewBinding.ivCover)
        // The phone button is hidden here, though its click handler is still registered in
        // initListener.
        viewBinding.ivPhone.visibility = View.GONE

    }

    /**
     * The three checks are independent ifs, and each compares against one binding view, so a tap
     * matches at most one of them.
     */
    override fun onClick(view: View) {

        if (view == viewBinding.ivPhone) {
            launchActivity(InputPhoneActivity::class.java)

        }

        if (view==viewBinding.btnGoogleLogin){
            // The loading indicator stays up until handleGoogleSignInTask fails or onLoginResponse
            // finishes.
            showLoading(R.string.a51)
            val signInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(ResUtil.getString(getContext(), R.string.google_login_token))
                    .build()
            val mGoogleSignInClient =
                GoogleSignIn.getClient(
                    getActivity(),
                    signInOptions
                )

            // Clearing the cached Google account makes the sign-in intent show the account chooser
            // again instead of reusing the previous account.
            mGoogleSignInClient.signOut()

            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, requestCodeGoogleSignIn)



        }



    //deviceLogin
        if (view==viewBinding.btnDeviceLogin){
            showLoading(R.string.a51)
            // The signature is the lowercase hex MD5 of the sign key followed by the millisecond
            // timestamp. For example, a key "k" at time 1000 hashes the string "k1000". The same
            // timestamp goes into the body, so the server can recompute the signature.
            val fixedInfo= DeviceSign.getSignKey()
            val newTimeStamp= System.currentTimeMillis()

            val uniqueDeviceId= MyApplication.getDeviceId()
            val str= fixedInfo+newTimeStamp
            val md5str=
                EncryptUtils.encryptMD5ToString(str.toByteArray(StandardCharsets.UTF_8))
                    .lowercase(Locale.ROOT)


            // The body is serialized to JSON and then encrypted. Only the encrypted string reaches
            // the presenter.
            val deviceInfo= JsonUtil.toJson(
                DeviceLoginBody(
                    uniqueDeviceId,
                    Build.BRAND,
                    Build.MODEL,
                    md5str,
                    newTimeStamp)
                )
            val encryptedData=EncryptHelper.encrypt(deviceInfo)

            presenter.deviceLogin(encryptedData)


        }


    }

    /**
     * Tags the Google sign-in launch so onActivityResult can tell its result apart from others.
     */
    val requestCodeGoogleSignIn = 10001

    /**
     * Reads the account from the completed task. A cancelled or failed sign-in makes getResult
     * throw ApiException, which the catch turns into a hidden loader and a toast. The idToken can
     * be null, and it is passed to googleLogin as is.
     */
    fun handleGoogleSignInTask(task: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            val idToken = account.idToken
            val uniqueDeviceId= MyApplication.getDeviceId()
            val deviceInfoAboutDevice=MyApplication.getDeviceInfo()
            val processName=MyApplication.getInstance().getCurrentProcessName()

            presenter.googleLogin(idToken,uniqueDeviceId,1,deviceInfoAboutDevice,processName,account.photoUrl?.toString(), account.displayName)



            LogUtils.d("account="+account.id)
            LogUtils.d("account.photoUrl="+account.photoUrl)
            LogUtils.d("account.displayName="+account.displayName)
            LogUtils.d("account.familyName="+account.familyName)
            LogUtils.d("account.givenName="+account.givenName)
        } catch (e: ApiException) {
            LogUtils.d("Google Login Fail =${JsonUtil.toJson(e)}")
            hideLoading()
            ToastManager.show(getContext(), R.string.a54)


        }
    }






    /**
     * 处理登录之后的一个操作
     */
    fun navigateAfterLogin(bean: UserBean, avatarPath: String?, nickName: String?) {
        PrivateChartUtils.onLogin()
        if (InfoListUtils.isNotEmpty(bean.gender) && InfoListUtils.isNotEmpty(
                bean.nickname
            )
        ) {

            SingularUtils.trackEvent(Events.sngLogin.toString())

            launchActivity(MainActivity::class.java)

        } else {
            val bundle = Bundle().apply {
                putString("avatarPath", avatarPath)
                putString("nickName", nickName)


            }
            launchActivity(
                SelectSexActivity::class.java,
                bundle
            )
        }

    }

    /**
     * When data is null, getSignedInAccountFromIntent yields a failed task, which
     * handleGoogleSignInTask reports through its catch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeGoogleSignIn) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInTask(task)
        }


    }

    override fun onBackPressed() {
        // Records the back press before the default handling finishes the screen.
        LoginEvent.trackBackPressed()
        super.onBackPressed()

    }


    /**
     * On failure this only hides the loader and shows no message. On success the reply is parsed
     * as a LoginBean, and its IM username and token are used to log into NIM.
     */
    override fun onLoginResponse(succeed: Boolean, message: String, avatarPath: String?, nickName: String?) {
        if (succeed) {

            val loginBean = JsonUtil.fromJson(
                message,
                LoginBean::class.java
            )



            NIMClient.getService(AuthService::class.java).login(
                LoginInfo(
                    loginBean.data?.user?.imUsername,
                    loginBean.data?.info?.imLoginToken
                )
            ).setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    hideLoading()

                    // The raw server reply is saved only after the NIM login succeeds. The "login"
                    // event is posted so other listeners can react.
                    SpUtils.putString(
                        "login_user_token",
                       message
                    )
                    EventBus.post(Event("login", null))

                    // When the caller supplied no avatar or nickname and the reply has a
                    // third-party profile, that profile's avatar and name are used instead. The
                    // return skips the fallback below even when user is null.
                    if (avatarPath == null || nickName == null) {
                        loginBean.data?.thirdPartyUserProfile?.let { imageInfo ->
                            loginBean.data?.user?.let {
                                navigateAfterLogin(
                                    it,
                                    imageInfo.avatar,
                                    imageInfo.name
                                )
                            }
                            return
                        }

                    }


                    // Fallback path: navigates with the caller's avatar and nickname. If data or
                    // user is missing, the screen stays put with the loader already hidden.
                    loginBean.data?.let {

                        it.user?.let { user ->
                    navigateAfterLogin(
                        user,
                        avatarPath,
                        nickName
                    )



                        }
                    }


                }

                // A NIM login failure leaves the server login's reply unsaved and shows the same
                // error toast as a failed Google sign-in.
                override fun onFailed(code: Int) {
                    hideLoading()
                                         ToastManager.show(getContext(), R.string.a54)

                    LogUtils.e("NIMCLIENT", "EROROR=" + code)
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                                         ToastManager.show(getContext(), R.string.a54)

                    LogUtils.e("NIMCLIENT", "Throwable=" + JsonUtil.toJson(exception))
                }
            })


         }else{
            hideLoading()
        }
    }



}
