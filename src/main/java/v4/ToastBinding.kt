package v4

/** The one toast helper app.view.ToastBinding under this package's name. */
typealias ToastBinding = app.view.ToastBinding
