package util

/** The ROM-type helper app.util.DimensionUtils (getDeviceType) under this package's name. */
typealias DeviceUtils = app.util.DimensionUtils
