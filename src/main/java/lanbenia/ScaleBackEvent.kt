package lanbenia

/** The scale screen's back button: the screen closes. */
object ScaleBackEvent : ScaledEvent
