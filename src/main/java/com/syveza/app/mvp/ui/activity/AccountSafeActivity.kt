/*
 * Shows the account's security bindings and lets the user bind or change a phone, bind a Google
 * account, or open account deletion. Each onResume asks the presenter for account info, and
 * onAccountSafeInfo redraws the phone, password and Google rows from the returned JSON. The Google
 * flow runs from the click through the sign-in activity, onActivityResult, handleSignInResult and
 * presenter.bindGoogle, and ends in onBindGoogleResult, which clears the loading dialog and
 * refetches on success. The phone-change path reads back the text that onAccountSafeInfo wrote
 * into tvPhone and matches its dial code against the list loaded in initView.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import app.ui.binding.AccountSecurityBinding
import country.Country
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.AccountSafeBean
import com.syveza.app.mvp.presenter.AccountSafePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import contract.ResultView
import org.json.JSONException
import util.JsonUtil
import util.LogUtils
import util.ResUtil
import app.toast.ToastManager
import clickutil.ViewClickUtil
import java.io.IOException

class AccountSafeActivity : BaseActivity<AccountSafePresenter>(), View.OnClickListener, ResultView {
    lateinit var mViewBinding: AccountSecurityBinding

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this)
    }

    override fun createView(): View {
        mViewBinding = AccountSecurityBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(iIntent: Bundle?) {

    }

    override fun initView(bundle: Bundle?) {
        // 国家编码
        try {
            // Load failures are only printed, so the screen still opens without the country list.
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The phone and password rows start hidden, and nothing here makes them visible again,
        // though onAccountSafeInfo still fills their text and enabled state.
        mViewBinding.itemPhone.visibility = View.GONE
        mViewBinding.itemPwd.visibility = View.GONE
        mViewBinding.tvPwd.visibility = View.GONE
        mViewBinding.tvPhone.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume makes the rows reflect any change made while another screen
        // was in front.
        presenter.getAccountSafeInfo()
    }

    override fun initListener() {
        // Only the back button gets the single-click guard; the four rows share this activity as a
        // plain listener and are told apart in onClick by view id.
        ViewClickUtil.setSingleClickListener(mViewBinding.btnTitleBack, { view: View -> onBackClick(view) })
        mViewBinding!!.itemPhone.setOnClickListener(this)
        mViewBinding!!.itemPwd.setOnClickListener(this)
        mViewBinding!!.itemGoogle.setOnClickListener(this)
        mViewBinding!!.itemDeleteAccount.setOnClickListener(this)
    }

    private fun onBackClick(view1: View) {
        finish()
    }

    /**
     * Request code that onActivityResult checks before passing the result to handleSignInResult.
     */
    val RC_GOOGLE_SIGN_IN = 10001
    override fun onClick(v: View) {
        when (v.id) {
            // Type 3 is forwarded as the "type" extra to InputPhoneActivity, which decides what it
            // means.
            R.id.og -> openInputPhone(3)
            R.id.oc -> Navigator.openDeleteAccount(this)
            R.id.od -> {
                // The loading dialog stays up across the sign-in activity and is cleared by
                // handleSignInResult on failure or by onBindGoogleResult after the bind call.
                showLoading(ResUtil.getString(getContext(), R.string.a0l))
                val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(ResUtil.getString(getContext(), R.string.google_login_token))
                        .build()
                val googleSignInClient = GoogleSignIn.getClient(getActivity(), gso)
                // The sign-out task is not awaited before the sign-in intent is built and
                // launched.
                googleSignInClient.signOut()
                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
            }
            R.id.oj -> {
                // 更换电话
                val infoV = mViewBinding.tvPhone.text.toString()
                // Empty text, as written by onAccountSafeInfo when no phone is bound or shown
                // before the info arrives, falls back to the plain input screen with type 4.
                if (infoV.isEmpty()) {
                    openInputPhone(4)
                    return
                }
                try {
                    // 格式为 "+区号 号码"
                    val list = infoV.split(" ")
                    // For example, "+1 5550100" splits into "+1" and "5550100"; a missing code or
                    // an extra space gives a different size and takes the fallback.
                    if (list.size != 2) {
                        openInputPhone(4)
                        return
                    }
                    // "+1" becomes "1" to compare with dialCode, and the first country with an
                    // equal code wins.
                    val code = list[0].replace("+", "")
                    var country: Country? = null
                    // Country.all() depends on Country.load in initView; if loading failed, no
                    // match is found and the fallback is used.
                    for (temp in Country.all()) {
                        if (temp.dialCode == code) {
                            country = temp
                            break
                        }
                    }
                    if (country != null) {
                        // The number part and the matched dial code are passed on, and
                        // getIdentifier returns 0 when no flag drawable of that name exists.
                        openLoginWithPhone(4, list[1],
                                country.dialCode,
                                resources.getIdentifier("icon_counties_rectangle_" + country.flagName, "drawable", packageName))
                        return
                    }
                    openInputPhone(4)
                } catch (e: Exception) {
                    // Any exception in parsing or lookup also falls back to the plain input
                    // screen.
                    openInputPhone(4)
                }
            }
        }
    }

    /**
     * tag is forwarded unchanged as the "type" extra.
     */
    fun openInputPhone(tag: Int) {
        val bundle = Bundle()
        bundle.putInt("type", tag)
        launchActivity(InputPhoneActivity::class.java, bundle)
    }

    fun openLoginWithPhone(tag: Int, phone: String?, phoneCode: String?, icon: Int) {
        val bundle = Bundle()
        bundle.putInt("type", 4)
        bundle.putString("phone", phone)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", icon)
        launchActivity(LoginActivity::class.java, bundle)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .navigationBarColor(R.color.c6)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init()
    }

    /**
     * When isS is false nothing is touched, so the rows keep what they showed before; across all
     * three rows #EB6300 marks an unset item and #FFC01E a set one.
     */
    override fun onAccountSafeInfo(isS: Boolean, json: String) {
        if (isS) {
            val bean = JsonUtil.fromJson(json, AccountSafeBean::class.java)
            // With no phone the text is cleared, so a click takes the empty-text branch in
            // onClick, and the row stays clickable; a bound phone disables the row.
            if (bean.data?.phone.isNullOrEmpty()) {
                mViewBinding!!.tvPhone.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding!!.tvPhone.setText("");
                mViewBinding!!.tvPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(R.mipmap.h_), null)
                mViewBinding!!.itemPhone.setEnabled(true)
            } else {
                mViewBinding!!.tvPhone.setText("${bean.data?.phone}");
                mViewBinding!!.tvPhone.setTextColor(Color.parseColor("#FFC01E"))
                mViewBinding!!.tvPhone.setCompoundDrawablesRelative(null, null, null, null);
                mViewBinding!!.itemPhone.setEnabled(false)
            }

            // password is read only when data is non-null, and a missing data object shows the
            // unset text.
            if (bean.data != null && bean.data!!.password) {
                mViewBinding.tvPwd.setText(ResUtil.getString(getContext(), R.string.a0o))
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#FFC01E"))
            } else {
                mViewBinding.tvPwd.setText("${getString(R.string.a6c)}")
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#EB6300"))
            }

            // A bound Google account disables its row, so the sign-in flow can only start while no
            // account is bound.
            if (bean.data?.google.isNullOrEmpty()) {
                mViewBinding.tvGoogle.setText("${getString(R.string.a6c)}")
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.itemGoogle.setEnabled(true)
            } else {
                mViewBinding.tvGoogle.setText("${bean.data?.google}");
                mViewBinding.tvGoogle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#FFC01E"))
                mViewBinding.itemGoogle.setEnabled(false)
            }
        }
    }

    override fun onBindGoogleResult(isS: Boolean, json: String) {
        // Loading is hidden whether or not the bind succeeded, and only success refetches, so the
        // Google row then shows the new binding.
        hideLoading()

        if (isS) {
            presenter.getAccountSafeInfo()
        }

    }

    /**
     * 处理Google登陆返回
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in task failed, which is handled in the
            // catch below.
            val account = completedTask.getResult(ApiException::class.java)
            // Loading is left up here until onBindGoogleResult hides it when the presenter
            // answers.
            presenter.bindGoogle(account.idToken)
            LogUtils.d("account.photoUrl=" + account.photoUrl)
            LogUtils.d("account.displayName=" + account.displayName)
            LogUtils.d("account.familyName=" + account.familyName)
            LogUtils.d("account.givenName=" + account.givenName)
        } catch (e: ApiException) {
            LogUtils.d("Google Login Fail =" + JsonUtil.toJson(e))
            hideLoading()
            ToastManager.show(getContext(), ResUtil.getString(getContext(), R.string.a0k))
        }
    }

    /**
     * 第三方登陆重定向
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The task is built from the returned intent and passed on, whether or not sign-in
            // succeeded.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }
}
