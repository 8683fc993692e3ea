package typemodel

/**
 * Declares no members of its own, so it only narrows TypeConstructor.
 */
interface TypeMarker : TypeConstructor
