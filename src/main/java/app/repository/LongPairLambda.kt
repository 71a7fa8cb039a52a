package app.repository

// No-op callback taking two Long values.
object LongPairLambda : Function2<Long, Long, Unit> {
    /**
     * Both arguments are ignored. It fits wherever such a callback is required.
     */
    override fun invoke(offset: Long, offset2: Long) {}
}
