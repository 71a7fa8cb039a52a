package app.data.dao

import engine.EngineTask
import engine.TaskOwner
import request.ResultCallback

// Moved out of MediaCacheTask (its kind 2): holds an engine task with its callback and owner.
class EngineTaskHandle {

    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(engineTask: EngineTask?, resultCallback: ResultCallback?, taskOwner: TaskOwner?) {
        third = engineTask
        second = resultCallback
        first = taskOwner
    }
}
