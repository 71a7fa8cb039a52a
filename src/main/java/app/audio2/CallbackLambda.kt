/*
 * A fixed callback that casts its argument to AudioRecordInfo or Boolean by kind and returns Unit.
 */
package app.audio2

import app.audio.AudioRecordInfo

class CallbackLambda(private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A value of the wrong type throws ClassCastException.
        when (kind) {
            0 -> (value as AudioRecordInfo)
            else -> (value as Boolean)
        }
    }

    companion object {

        @JvmField
        val RECORD_CALLBACK = CallbackLambda(kind = 0)

        @JvmField
        val BOOLEAN_CALLBACK = CallbackLambda(kind = 1)

    }

}
