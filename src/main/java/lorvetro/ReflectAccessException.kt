/*
 * Exception that wraps an IllegalAccessException as its cause; its message comes from that cause.
 */
package lorvetro

public class ReflectAccessException(rootCause: IllegalAccessException) :
    Exception(rootCause)
