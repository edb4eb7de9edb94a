package model

object InfoTypes {
    /** Same kinds in the same order as DeliveryInfo.DeliveryType: senders pass its ordinal. */
    enum class InfoType { UNKNOWN, DELIVERY_REGULAR, DELIVERY_CLOSED, DELIVERY_HIGH_LOAD, SELF_REGULAR }
}
