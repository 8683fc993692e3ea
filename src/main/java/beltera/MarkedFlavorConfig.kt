package beltera

/**
 * A FlavorConfig that carries the mark FlavorConfig.isMarked() looks for.
 */
open class MarkedFlavorConfig : FlavorConfig()
