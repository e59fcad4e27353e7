/*
 * An SDK error that adds an optional action and an optional list of invalid field names to name,
 * message and fatality, and compares by value over all five.
 */
package payments.errors

import com.klarna.mobile.sdk.KlarnaMobileSDKError

class PaymentsSdkError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    private val action: String?,
    private val invalidFieldList: List<String>?
) : KlarnaMobileSDKError(name, message, isFatal) {
    /**
     * Returns the private list itself as a read-only List, or null when no fields were given.
     */
    val invalidFields: List<String>?
        get() {
            return invalidFieldList
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentsSdkError) return false

        // The other object must be a PaymentsSdkError or a subclass of it, and the lists are
        // compared element by element, so two errors built from equal but distinct lists count as
        // equal.
        return name == other.name && message == other.message && isFatal == other.isFatal && action == other.action && invalidFieldList == other.invalidFieldList
    }

    /**
     * Mixes the same five values as equals, using multiplier 31, so equal errors get equal hashes;
     * a null action or list contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (if (isFatal) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (invalidFieldList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "KlarnaPaymentsSDKError(name=$name, message=$message, isFatal=$isFatal, action=$action, invalidFields=$invalidFieldList)"
    }

    companion object {

    }
}
