/*
 * Drives a MediaRecorder from touch events. A press creates a fresh cache file and starts the
 * recorder, and the release or cancel stops it. The class then keeps the file or deletes it,
 * depending on how the touch ended and how long the recording lasted.
 */
package com.syveza.app.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import java.io.File

/**
 * Hold to record a voice message: pressing starts recording into a cache file, releasing hands the
 * file and its length in milliseconds to the listener. A touch that is cancelled, a recording
 * shorter than a second, or a recorder that cannot start (no microphone permission) ends in
 * onRecordCancel and leaves no file.
 */
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    interface OnFinishedRecordListener {
        fun onFinishedRecord(audioFile: File, duration: Float)
        fun onRecordCancel()
        fun onRecordStart()
    }

    private var listener: OnFinishedRecordListener? = null
    /**
     * Non-null only while a recording is running; set together with file and startTime after a
     * successful start, and cleared together in finish.
     */
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L

    fun setOnFinishedRecordListener(listener: OnFinishedRecordListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Other actions, such as moves, are ignored, so sliding a finger off the button doesn't
        // cancel the recording.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP -> finish(true)
            MotionEvent.ACTION_CANCEL -> finish(false)
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, so UP or
        // CANCEL always arrives; the button gets no click handling.
        return true
    }

    private fun start() {
        // Each press gets its own file named by the clock, for example record_<millis>.aac in the
        // cache dir, so recordings don't overwrite one another.
        val output = File(context.cacheDir, "record_${System.currentTimeMillis()}.aac")
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        // MediaRecorder requires this order: source, then format, then encoder and output, then
        // prepare before start. Any step that fails lands in the catch below.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(output.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // The half-set-up recorder and its empty file are dropped, and the fields stay null,
            // so the following UP does nothing.
            mediaRecorder.release()
            output.delete()
            listener?.onRecordCancel()
            return
        }
        // The fields are set only after start succeeds, so finish can rely on file being set
        // whenever recorder is.
        recorder = mediaRecorder
        file = output
        startTime = SystemClock.elapsedRealtime()
        listener?.onRecordStart()
    }

    private fun finish(send: Boolean) {
        // Returns when start failed or nothing is recording, so onRecordCancel isn't sent a second
        // time.
        val mediaRecorder = recorder ?: return
        val output = file!!
        // The fields are cleared before stopping, so the next press starts clean even if stop
        // fails.
        recorder = null
        file = null
        // Measured on the monotonic clock: a 1500 ms hold is sent, and a 999 ms hold is dropped.
        val duration = SystemClock.elapsedRealtime() - startTime
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet
        }
        // Released in either case, so a stop that throws doesn't keep the microphone.
        mediaRecorder.release()
        // A CANCEL passes send as false, so it always discards, whatever the duration.
        if (send && duration >= 1000) {
            listener?.onFinishedRecord(output, duration.toFloat())
        } else {
            output.delete()
            listener?.onRecordCancel()
        }
    }
}
