package typemodel

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker as ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker as TypeArgument

/**
 * A [MutableList] that only [TypeArgument] elements can be added to.
 */
class TypedList(capacity: Int) : java.util.ArrayList<TypeArgument>(capacity),
    ArgumentList
