package ad.parameter.annotation

/**
 * Marks a field whose value is auxiliary to the parameter set; the decoder hands it to the
 * resolver as the field's flag annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ParamAux
