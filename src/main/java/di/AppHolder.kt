package di

/**
 * Marks the application component as the injector of App. Hilt_App casts the component to it
 * before it fills App's injected fields.
 */
interface AppHolder
