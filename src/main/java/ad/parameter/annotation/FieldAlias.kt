/*
 * Runtime-visible field annotation that carries one alternative string key for the field.
 */
package ad.parameter.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldAlias(val key: String)
