/*
 * userConfig is one in-memory value shared by every screen that reads it. track posts the type as
 * given and the whole parameter map serialized to a single JSON string as data.
 */
package config

import app.api.ApiPaths
import com.syveza.app.mvp.bean.UserConfigBean
import http.HttpRequest
import util.JsonUtil

/**
 * The user's config (user/config) as the main screen last loaded it, and the events the screens
 * report to the backend (event/report).
 */
object StatisticsHelper {

    /** An empty config (no data) until the main screen loads one. */
    var userConfig: UserConfigBean = UserConfigBean()

    /** Reports an event of the given type with its parameters; the answer is not waited for. */
    fun track(type: Int, params: Map<String, Any>) {
        HttpRequest.getInstance().post(ApiPaths.eventReportPath)
            .param("type", type)
            .param("data", JsonUtil.toJson(params))
            .build().execute()
    }
}
