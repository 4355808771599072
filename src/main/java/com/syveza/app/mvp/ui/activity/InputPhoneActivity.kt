/*
 * Collects a region dial code and a phone number, then asks the server for either an SMS login or
 * a phone check before opening LoginActivity. initView reads the "type" extra into loginType,
 * loads the Country table and preselects a region from the device locale, falling back to a fixed
 * entry. phoneCode and flagResId are shared state: applyCountry and onActivityResult write them,
 * and onClick sends them in the request and in the next screen's bundle. Country.load in initView
 * is paired with Country.release in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import country.Country
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.api.ApiPaths
import app.cylatix.call.R
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.LoginCheckPhoneBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.sahooz.library.countrypicker.PickActivity
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import app.ui.binding.PhoneInputBinding
import clickutil.ViewClickUtil
import http.HttpRequest

class InputPhoneActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    /**
     * Request code for the region picker; onActivityResult acts only on results that carry this
     * same code.
     */
    private val regionRequestCode = 10001
    /**
     * Taken from the "type" extra and left at -1 when the extra is absent, in which case the phone
     * check chooses the next screen's type.
     */
    private var loginType = -1
    private lateinit var viewBinding: PhoneInputBinding

    /**
     * Dial code without the plus sign; it is shown after "+" in tvRegion and sent as regionCode.
     */
    private var phoneCode: String? = null
    /**
     * Stays -1 until a region is applied, which lets the fallback in initView tell that no locale
     * match was found.
     */
    private var flagResId: Int = -1

    override fun createPresenter(): EmptyPresenter? {
        return EmptyPresenter()
    }

    override fun createView(): View? {
        viewBinding = PhoneInputBinding.inflate(layoutInflater)
        return viewBinding.getRoot()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.x0).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).init()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initListener() {
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        viewBinding.tvRegion.setOnClickListener(this)
    }

    override fun initView(bundle: Bundle?) {
        // Types 4 and 3 only change the title and hide the tip. Any other value, including -1,
        // keeps the tip and uses the default title.
        loginType = intent.getIntExtra("type", -1)
        when (loginType) {
            4 -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a7q)
                viewBinding.tvTip.setVisibility(View.GONE)
            }
            3 -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a1g)
                viewBinding.tvTip.setVisibility(View.GONE)
            }
            else -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a4h)
            }
        }

        // A failed load is only logged, and the locale lookup below then runs on whatever
        // Country.all returns.
        try {
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Shows the clear icon only while the field holds text, so clearing the field below
            // hides the icon again through this callback.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewBinding.ivClear.setVisibility(
                    if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        
        ViewClickUtil.setSingleClickListener(viewBinding.ivClear, { viewBinding.etPhone.text.clear() }, 1000)

        val local = Locale.getDefault()
        LogUtils.d("local.isO3Language=${local.isO3Language}")
        LogUtils.d("local.isO3Country=${local.isO3Country}")
        LogUtils.d("local.country=${local.country}")
        LogUtils.d("local.language=${local.language}")

        // 根据手机的语言 自动匹配显示对应的区号
        if (!local.isO3Country.isEmpty()) {
            val countries = Country.all()
            for (data in countries) {
                if (!local.isO3Country.isEmpty() &&
                    local.isO3Country.lowercase() == data.code
                ) {
                    applyCountry(data)
                    // Returning ends initView at the first match, so the fallback below is not
                    // reached after a match.
                    return
                }
            }
        } else if (!local.isO3Language.isEmpty()) {
            val countries = Country.all()
            for (data in countries) {
                if (!local.isO3Language.isEmpty() && local.isO3Language.lowercase() == data.code) {
                    applyCountry(data)
                    return
                }
            }
        }
        // Reached only when no entry matched, which leaves flagResId at -1. The fixed entry with
        // dial code "55" and code "bra" is applied instead.
        if (flagResId < 0) {
            applyCountry(
                Country(
                    31, "55", "BAXI",
                    "bra", "BAXI", R.drawable.icon_counties_rectangle_bra
                )
            )
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.m2 -> {
                finish()
            }
            R.id.fe -> {
                val phone = viewBinding.etPhone.getText().toString()
                // Does nothing when no dial code is set or the phone field is empty.
                if (!InfoListUtils.isBlank(phoneCode) && phone.isNotEmpty()) {
                    // Type 3 requests an SMS login and forwards loginType unchanged; every other
                    // type goes through the phone check.
                    if (loginType == 3) {
                        HttpRequest.getInstance().post(ApiPaths.phoneLoginSmsPath)
                            .param("regionCode", phoneCode)
                            .param("phone", phone)
                            .onSuccess({ data ->
                                viewBinding.btnNext.isEnabled = true
                                val bundle = Bundle()
                                bundle.putInt("type", loginType)
                                bundle.putString("phone", phone)
                                bundle.putString("phoneCode", phoneCode)
                                bundle.putInt("flag", flagResId)
                                // Passes the entered number, the dial code and the flag resource
                                // so that LoginActivity can show the same region.
                                launchActivity(LoginActivity::class.java, bundle)
                            })
                            .onError({ _, _ -> viewBinding.btnNext.isEnabled = true })
                            .build()
                            .execute()
                    } else {
                        HttpRequest.getInstance().post(ApiPaths.checkPhonePath)
                            .param("regionCode", phoneCode)
                            .param("phone", phone)
                            .onSuccess({ data ->
                                viewBinding.btnNext.isEnabled = true
                                val bean = JsonUtil.fromJson(data, LoginCheckPhoneBean::class.java)
                                val bundle = Bundle()
                                // Without a type extra, the server result decides the type. Data
                                // that is present with hasSetPassword false gives 0; a set
                                // password or missing data gives 1.
                                if (loginType == -1) {
                                    val checkData = bean.data
                                    if (checkData != null && !checkData.hasSetPassword) {
                                        // 没有设置密码
                                        bundle.putInt("type", 0)
                                    } else {
                                        bundle.putInt("type", 1)
                                    }
                                } else {
                                    bundle.putInt("type", loginType)
                                }
                                bundle.putString("phone", phone)
                                bundle.putString("phoneCode", phoneCode)
                                bundle.putInt("flag", flagResId)

                                launchActivity(LoginActivity::class.java, bundle)
                            })
                            .onError({ _, _ -> viewBinding.btnNext.isEnabled = true })
                            .build()
                            .execute()
                    }
                }
            }
            R.id.aba -> {
                // Opens the country picker, whose result comes back through onActivityResult
                // tagged with regionRequestCode.
                startActivityForResult(Intent(getContext(), PickActivity::class.java), regionRequestCode)
            }
        }
    }

    private fun applyCountry(data: Country) {
        // Builds the drawable name from the country code; for example, "bra" gives
        // icon_counties_rectangle_bra.
        flagResId = getResources().getIdentifier(
            "icon_counties_rectangle_" + data.code,
            "drawable",
            getPackageName()
        )
        if (flagResId >= 0) {
            viewBinding.ivRegion.setImageResource(flagResId)
        }
        phoneCode = data.dialCode
        viewBinding.tvRegion.setText(InfoListUtils.format("+%s", phoneCode))
    }

    /**
     * Releases the table that initView loaded once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Country.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and picks that did not return RESULT_OK.
        if (requestCode == regionRequestCode && resultCode == Activity.RESULT_OK) {
            val code = data?.getStringExtra("country")
            // A missing or empty "country" extra leaves the current region unchanged.
            if (InfoListUtils.isEmpty(code)) return
            // Resolves the picked code the same way applyCountry does, updating the flag and the
            // dial code that is shown and later sent.
            val country = Country.fromCode(code)
            flagResId = getResources().getIdentifier(
                "icon_counties_rectangle_" + country.code,
                "drawable",
                getPackageName()
            )
            if (flagResId >= 0) {
                viewBinding.ivRegion.setImageResource(flagResId)
            }
            phoneCode = country.dialCode
            viewBinding.tvRegion.setText(InfoListUtils.format("+%s", phoneCode))
        }
    }
}
