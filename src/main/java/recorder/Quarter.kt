package recorder

/** The quarter of the record button a glow circle is pushed into (screen y grows downward). */
enum class Quarter { FIRST, SECOND, THIRD, FOURTH }
