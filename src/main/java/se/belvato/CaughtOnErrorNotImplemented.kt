/*
 * Wraps a caught Throwable as the cause of a new Throwable.
 */
package se.belvato

class CaughtOnErrorNotImplemented(cause: Throwable) : Throwable(cause)
