package app.shares

/** The flips viewer's shares sender is the in-app share helper. */
typealias SharesSender = device.InAppShareAppHelper
