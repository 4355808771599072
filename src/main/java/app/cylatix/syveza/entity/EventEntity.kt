/*
 * Builder-style record: addParam, addData and addResult each return the same instance so calls can
 * be chained, and toString gives the one-line form that UIEventEntity joins into its log.
 */
package app.cylatix.syveza.entity

/** One step of a UI event (see UIEventEntity): what happened, with its parameters, data and result. */
class EventEntity(val tag: String, val des: String) {
    /**
     * A linked map, so parameters print in insertion order, and a repeated key overwrites its
     * value but keeps its place.
     */
    val params = linkedMapOf<String, Any?>()
    var data: Any? = null
        private set
    var result: Boolean? = null
        private set
    /**
     * Stamped once, in milliseconds, when the step is created.
     */
    val time = System.currentTimeMillis()

    fun addParam(key: String, value: Any?) = apply { params[key] = value }

    fun addData(data: Any?) = apply { this.data = data }

    fun addResult(result: Boolean) = apply { this.result = result }

    override fun toString() = "$tag($des) params=$params data=$data result=$result"
}
