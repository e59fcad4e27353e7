package comparison

import java.util.Comparator

/**
 * Compares two nullable values; null orders before any non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?) = when {
    // Identical references, including two nulls, compare equal before the null checks run.
    a === b     -> 0
    a == null   -> -1
    b == null   -> 1
    else        -> (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that orders values by their natural order.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
