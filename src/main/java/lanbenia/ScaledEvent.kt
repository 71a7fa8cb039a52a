package lanbenia

/**
 * An event that carries scaled content, such as [ScaledContentState].
 */
interface ScaledEvent
