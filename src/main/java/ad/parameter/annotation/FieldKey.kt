/*
 * Runtime-visible annotation that attaches a single string key to a field.
 */
package ad.parameter.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldKey(val key: String)
