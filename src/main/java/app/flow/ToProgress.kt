package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A position in milliseconds as a progress slider's value (its range is the duration in milliseconds). */
fun Flow<Long>.toProgress(): Flow<Float> = map { it.toFloat() }
