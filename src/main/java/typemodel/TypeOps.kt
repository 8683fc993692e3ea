/*
 * Declares, without implementations, the queries and conversions that a type-system backend must
 * supply over kotlin-reflect's internal type-model marker interfaces, which are imported here
 * under shorter aliases. Extending TypeEquality adds equalTypes to that contract. The members fall
 * into groups: nullability changes, flexible-type bounds, captured and definitely-not-null types,
 * constructor and parameter lookups, and argument access by index. Variance comes back as a raw
 * Int, so implementations and callers must share one numbering. The interface declares no state.
 */
package typemodel

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState as TypeRefs
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker as ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker as CapturedType
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker as CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker as DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker as FlexibleDelegate
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker as FlexibleType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as KotlinType
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker as SimpleType
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker as TypeArgument
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker as TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker as TypeParameter

/**
 * General operations of the type system.
 */
interface TypeOps : TypeEquality {
    fun isMarkedNullable(type: SimpleType): Boolean

    /**
     * Takes and returns the general KotlinType, unlike asDefinitelyNotNullType, which needs a
     * SimpleType.
     */
    fun makeDefinitelyNotNullOrNotNull(type: KotlinType): KotlinType

    fun lowerType(type: CapturedType): KotlinType

    fun isError(type: KotlinType): Boolean

    fun isNullableType(type: KotlinType): Boolean

    fun asDefinitelyNotNullType(type: SimpleType): DefinitelyNotNullType

    fun isDynamic(type: KotlinType): Boolean

    fun isFlexible(type: KotlinType): Boolean

    fun isDenotable(constructor: TypeConstructor): Boolean

    fun parametersCount(constructor: TypeConstructor): Int

    fun getType(argument: TypeArgument): KotlinType

    fun isIntersection(constructor: TypeConstructor): Boolean

    fun isClassTypeConstructor(constructor: TypeConstructor): Boolean

    /**
     * Returns an Int, as parameterVariance does, so comparing the two requires the same encoding
     * in both.
     */
    fun argumentVariance(argument: TypeArgument): Int

    fun captureFromArguments(type: SimpleType, status: CaptureStatus): SimpleType

    /**
     * Accepts only this package's TypeMarker, unlike getTypeParameterClassifier, which takes any
     * constructor.
     */
    fun getTypeParameter(marker: TypeMarker): TypeParameter

    fun original(type: DefinitelyNotNullType): SimpleType

    fun projection(constructor: CapturedTypeConstructor): TypeArgument

    fun captureStatus(type: CapturedType): CaptureStatus

    fun isIntegerLiteralTypeConstructor(constructor: TypeConstructor): Boolean

    fun supertypes(constructor: TypeConstructor): Collection<KotlinType>

    fun lowerBound(type: FlexibleType): SimpleType

    fun isDefinitelyNotNullType(type: KotlinType): Boolean

    fun getConstructor(type: SimpleType): TypeConstructor

    fun argumentsCount(type: KotlinType): Int

    fun upperBound(type: FlexibleType): SimpleType

    /**
     * Accepts only a SimpleType; getArgument below accepts any KotlinType.
     */
    fun getArgumentOf(type: SimpleType, index: Int): TypeArgument

    fun asSimpleType(type: KotlinType): SimpleType

    fun isStubType(type: SimpleType): Boolean

    fun asCapturedType(type: SimpleType): CapturedType

    fun getTypeParameterClassifier(constructor: TypeConstructor): TypeParameter

    /**
     * Keeps the result a SimpleType; withTypeNullability is the KotlinType form.
     */
    fun withNullability(type: SimpleType, nullable: Boolean): SimpleType

    fun hasFlexibleNullability(type: KotlinType): Boolean

    fun asFlexibleDelegate(type: FlexibleType): FlexibleDelegate

    fun parameterVariance(parameter: TypeParameter): Int

    fun isStarProjection(argument: TypeArgument): Boolean

    /**
     * Returns a List of SimpleType for a given type, while supertypes returns a Collection of
     * KotlinType for a constructor.
     */
    fun correspondingSupertypes(type: SimpleType, constructor: TypeConstructor): List<SimpleType>

    fun isClassType(type: SimpleType): Boolean

    fun withTypeNullability(type: KotlinType, nullable: Boolean): KotlinType

    fun isProjectionNotNull(type: CapturedType): Boolean

    fun isOldCapturedType(type: CapturedType): Boolean

    fun getParameter(constructor: TypeConstructor, index: Int): TypeParameter

    /**
     * Pairs with upperBoundIfFlexible; both turn any KotlinType into a SimpleType.
     */
    fun lowerBoundIfFlexible(type: KotlinType): SimpleType

    fun asFlexibleType(type: KotlinType): FlexibleType

    fun intersectTypes(types: List<KotlinType>): KotlinType

    fun typeConstructor(type: KotlinType): TypeConstructor

    fun isIntegerLiteralType(type: SimpleType): Boolean

    fun asArgumentList(type: SimpleType): ArgumentList

    fun isCapturedDynamic(type: KotlinType): Boolean

    fun upperBoundIfFlexible(type: KotlinType): SimpleType

    fun getArgument(type: KotlinType, index: Int): TypeArgument

    fun isAnyConstructor(constructor: TypeConstructor): Boolean

    fun isEqualTypeConstructors(first: TypeConstructor, second: TypeConstructor): Boolean

    fun capturedTypeConstructor(type: CapturedType): CapturedTypeConstructor

    fun isNothingConstructor(constructor: TypeConstructor): Boolean

    fun isSingleClassifierType(type: SimpleType): Boolean

    fun possibleIntegerTypes(type: SimpleType): Collection<KotlinType>

    fun isPrimitiveType(type: SimpleType): Boolean

    fun asTypeArgument(type: KotlinType): TypeArgument

    fun isCommonFinalClassConstructor(constructor: TypeConstructor): Boolean

    /**
     * Returns TypeCheckerState.SupertypesPolicy, which is imported under the alias TypeRefs.
     */
    fun substitutionSupertypePolicy(type: SimpleType): TypeRefs.SupertypesPolicy

    /**
     * Reads the ArgumentList that asArgumentList returns. TypedList in this package implements
     * that marker on top of an ArrayList.
     */
    fun argumentAt(list: ArgumentList, index: Int): TypeArgument

    fun argumentListSize(list: ArgumentList): Int

    fun isUninferredParameter(type: KotlinType): Boolean

    /**
     * Takes the constructor to test against as an explicit argument, rather than reading it from
     * the parameter.
     */
    fun hasRecursiveBounds(parameter: TypeParameter, selfConstructor: TypeConstructor): Boolean
}
