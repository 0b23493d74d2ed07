package se.belvato.services

/**
 * POJO containing delivery fee and taxes.
 */
class DeliveryFee(val deliveryFee: Long?, val deliveryTax: Double?)
