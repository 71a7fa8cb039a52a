package app.data

import preferences.AppInitializer

/** The app's local data: GeneralViewModel keeps its launch flag in localDataSource's preferences. */
class IAppLocalDataProvider(val localDataSource: AppInitializer)
