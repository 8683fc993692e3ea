package typemodel

/**
 * A [MutableList] that only [TypeArgument] elements can be added to.
 */
class TypedList(capacity: Int) : java.util.ArrayList<TypeArgument>(capacity),
    ArgumentList
