package app.post.media

// The images pager's adapter of a multi-image post row (dataSourceFactory builds it with the
// photo page delegate): the settings list's ListAdapter over delegates, under the name the rows use.
typealias PostDataSource = settings.SettingsAdapter
