/*
 * Wraps MatchApi's four calls in request, so each returns a response with isSuccess instead of
 * throwing.
 */
package app.cylatix.syveza.mvvm.repository

import api.MatchApi
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MatchRandomUserBean

/** Random matching: its price, start and stop, and a random user. */
class MatchRepository : RetrofitRepository() {

    /**
     * Created on first use and shared by all calls of this repository.
     */
    private val mMatchService by lazy { createService(MatchApi::class.java) }

    suspend fun getConfig(): DataResponse<MatchConfigEntity> = request { mMatchService.getMatchPrice() }

    /** The two codec values go out as the repeated videoEncoder parameter, in this order. */
    suspend fun start(type: Int, videoEncoder: String, videoDecoder: String): DataResponse<MatchEntity?> =
        request { mMatchService.startMatch(type, videoEncoder, videoDecoder) }

    /**
     * stop answers only the envelope, with no data.
     */
    suspend fun stop(): BaseResponse = request { mMatchService.stopMatch() }

    suspend fun getMatchUser(): DataResponse<MatchRandomUserBean> = request { mMatchService.fetchRandomUser() }
}
