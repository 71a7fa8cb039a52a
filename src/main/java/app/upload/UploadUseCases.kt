package app.upload

import app.domain.UploadFilesProvider

/** The background uploaders whose finished uploads GeneralViewModel reports. */
class UploadUseCases(
    val b: UploadStoriesFilesProvider,
    val c: UploadFilesProvider,
)
