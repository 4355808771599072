/*
 * ViewModel for a call screen that runs repository requests through the base class's launch and
 * request helpers and hands results to the UI through LiveData. getCallDetail drives the page
 * state: success stores the call data and shows content, and failure shows the error state. follow
 * and report show a loading indicator while they work. follow and hangUp post the whole response,
 * so observers must check success themselves.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.call.R
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CallRepository
import app.cylatix.syveza.mvvm.repository.UserRepository

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.UserBean
import com.example.common.base.mvvm.BaseStateVM

class CallVM : BaseStateVM() {
    private val mCallRepository by lazy {
        CallRepository()
    }

    private val mUserRepository by lazy {
        UserRepository()
    }

    val mFollowLiveData by lazy {
        MutableLiveData<BaseResponse>()
    }

    private val userLiveData = MutableLiveData<UserBean>()

    private val callDetailLiveData = MutableLiveData<CallDialBean.DataBean>()

    private val hangUpLiveData = MutableLiveData<DataResponse<CallHangUpBean.DataBean>>()

    private val followStateLiveData = MutableLiveData(false)

    init {
        // Runs once per instance, before any request method can be called.
        initPageState()
    }

    fun follow(targetId: String) {
        showLoading()
        CallVM@this.launch {
            val response = request { mUserRepository.follow(true, targetId) }
            // The response is posted whether or not it succeeded.
            mFollowLiveData.value = response
            hideLoading()

        }
    }

    val hangUpLV: MutableLiveData<DataResponse<CallHangUpBean.DataBean>> get() = hangUpLiveData

    val callDetailLV: MutableLiveData<CallDialBean.DataBean> get() = callDetailLiveData

    fun report(callId: String) {
        showLoading()
        CallVM@this.launch {
            val response = request { mCallRepository.report(callId) }
            // Success shows a fixed string resource, and failure shows the server's message.
            if (response.isSuccess()) {
                ToastUtils.showShort(R.string.a0h)
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
        hideLoading()
    }

    fun hangUp(callId: String) {
        CallVM@this.launch {
            val response = request { mCallRepository.hangUp(callId) }
            // No loading indicator or page-state change here.
            hangUpLV.value = response
        }
    }

    fun getCallDetail(targetId: String) {
        CallVM@this.launch {
            val response = request { mCallRepository.getCallDetail(targetId) }
            if (response.isSuccess()) {
                // Only the data part is kept, and on failure any earlier value stays in place.
                callDetailLV.value = response.data
                showContent()
            } else {
                showError()
            }
        }
    }
}
