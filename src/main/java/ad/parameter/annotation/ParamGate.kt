package ad.parameter.annotation

/**
 * Marks a field that gates a feature (an on/off value); the decoder hands it to the resolver as the
 * field's key annotation, and the value is read as a switch.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ParamGate
