package app.general.ui

/** Marks the activity component as the injector of GeneralActivity (see LifecycleCallback). */
interface GeneralActivityInjector
