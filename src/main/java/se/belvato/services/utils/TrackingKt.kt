package se.belvato.services.utils

/**
 * Null-safe comparisons for the models' equals, hashCode and trackingEquals. Two nulls are equal,
 * a null and a value are not.
 */

fun stringEquals(a: String?, b: String?): Boolean = a == b

fun longEquals(a: Long?, b: Long?): Boolean = a == b

fun objectEquals(a: Any?, b: Any?): Boolean = a == b

/**
 * The same hash as java.util.Objects.hash over the values.
 */
fun objectHash(vararg values: Any?): Int = values.contentHashCode()

/**
 * Lists are equal when both are null, or when they have the same size and each pair of elements
 * is equal by trackingEquals, in order.
 */
fun <T : TrackingInterface<T>> List<T?>?.trackingArrayEquals(other: List<T?>?): Boolean {
    if (this === other) return true
    if (this == null || other == null) return false
    if (this.size != other.size) return false

    for (i in this.indices) {
        val a = this[i]
        val b = other[i]
        if (a == null || b == null) {
            if (a !== b) return false
        } else if (!a.trackingEquals(b)) {
            return false
        }
    }
    return true
}

/**
 * The same comparison in plain call form.
 */
@JvmName("trackingArrayEqualsOf")
fun <T : TrackingInterface<T>> trackingArrayEquals(a: List<T?>?, b: List<T?>?): Boolean = a.trackingArrayEquals(b)
