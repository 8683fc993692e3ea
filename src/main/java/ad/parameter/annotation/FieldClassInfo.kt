/*
 * Runtime-visible field annotation that records a class simple name and a dimension count, which
 * defaults to 1.
 */
package ad.parameter.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldClassInfo(val clazzSimpleName: String, val dimensional: Int = 1)
