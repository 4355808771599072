// Backend stand-in (see Backend.kt): the system config.
package backend

fun Backend.configRoutes() {
    route("GET", "config/system", auth = false) { mapOf("allowSnapshot" to true) }
}
