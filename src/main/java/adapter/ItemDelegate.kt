package adapter

/** A list's holder maker for one kind of item. */
typealias ItemDelegate = ui.adapters.AdapterDelegate
