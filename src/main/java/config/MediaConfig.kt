package config

/** The media settings AudioExtractor's second constructor accepts and does not keep; no member is read. */
class MediaConfig
