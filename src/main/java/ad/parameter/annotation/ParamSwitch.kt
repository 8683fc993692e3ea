package ad.parameter.annotation

/**
 * Marks an on/off field; the decoder hands it to the resolver as the field's key annotation, and
 * the value is read as a switch.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ParamSwitch
