package c8

/** The one helper app.util.DimensionUtils under this package's name. */
typealias DimensionUtils = app.util.DimensionUtils
