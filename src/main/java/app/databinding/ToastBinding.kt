package app.databinding

/** The one toast helper app.view.ToastBinding under this package's name. */
typealias ToastBinding = app.view.ToastBinding
