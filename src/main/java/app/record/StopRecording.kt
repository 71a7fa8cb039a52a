package app.record

import renravia.AudioRecorderEvent

/** The record layout let go of a recording: its file is being kept (FinishRecording follows). */
class StopRecording : AudioRecorderEvent()
