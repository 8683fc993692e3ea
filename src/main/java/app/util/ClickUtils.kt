package app.util

/** The one click helper utils.ClickUtils under this package's name. */
typealias ClickUtils = utils.ClickUtils
