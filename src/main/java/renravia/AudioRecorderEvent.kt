package renravia

/**
 * An event of the audio recorder: [StartRecording], [FinishRecording] and the stop and cancel
 * events of app.record.
 */
abstract class AudioRecorderEvent
