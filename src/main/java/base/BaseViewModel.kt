package base

/** The one class viewmodel.BaseViewModel under this package's name. */
typealias BaseViewModel = viewmodel.BaseViewModel
