/*
 * Marker interface that narrows kotlin-reflect's TypeConstructorMarker for this package's type
 * operations.
 */
package typemodel

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker as TypeConstructor

interface TypeMarker : TypeConstructor
