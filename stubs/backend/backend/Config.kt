// Backend stand-in (see Backend.kt): the system config.
package backend

class ConfigState {
    /** Whether the app's screens may be captured; the operator may forbid it. */
    @Volatile
    var allowSnapshot = true
}

val Backend.config: ConfigState get() = state("config") { ConfigState() }

fun Backend.configRoutes() {
    route("GET", "config/system", auth = false) { mapOf("allowSnapshot" to config.allowSnapshot) }
}
