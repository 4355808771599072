/*
 * Wraps PostApi post endpoints as suspend calls, each handing one service call to the inherited
 * request helper and returning its result.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MyDynamicBean
import api.PostApi

class DynamicRepository : RetrofitRepository() {

    /**
     * Created on first use by any method, then shared by all of them.
     */
    private val mDynamicService by lazy { createService(PostApi::class.java) }

    suspend fun unLike(id: String): BaseResponse {
        return request { mDynamicService.unlikePost(id) }
    }

    suspend fun like(id: String): BaseResponse {
        return request { mDynamicService.likePost(id) }
    }

    suspend fun delete(id: String): BaseResponse {
        return request { mDynamicService.deletePost(id) }
    }

    /**
     * Pages one user's posts; offset goes to the service unchanged.
     */
    suspend fun getDynamicList(
        userId: String,
        offset: Int,
    ): DataResponse<MyDynamicBean.DataBean> {
        return request { mDynamicService.getUserPosts(userId, offset) }
    }

    /**
     * Pages like getDynamicList, but without a user id.
     */
    suspend fun getRecommendList(offset: Int): DataResponse<MyDynamicBean.DataBean> =
        request { mDynamicService.getRecommendPosts(offset) }
}
