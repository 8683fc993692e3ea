package config

/**
 * Base of the remote parameter sets (AdParameter). A subclass keeps its values in fields marked
 * with ad.parameter.annotation.FieldAlias and has a no-argument constructor, so the decoder can
 * create it and fill it by reflection.
 */
abstract class BaseConfig
