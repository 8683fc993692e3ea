package app.lock.agreement

/** The one enum action.ActionType under this package's name. */
typealias ActionType = action.ActionType
