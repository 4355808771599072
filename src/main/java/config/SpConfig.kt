/*
 * DbManager passes this name to SPUtils.getInstance to clear the settings.
 */
package config

/**
 * The one preferences file the app keeps its settings in.
 */
object SpConfig {
    @JvmStatic
    fun spName(): String = "app_config"
}
