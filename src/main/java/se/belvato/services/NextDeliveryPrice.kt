/*
 * Pairs a delivery fee with optional left, minTotal and price amounts.
 */
package se.belvato.services

class NextDeliveryPrice(val deliveryFee: DeliveryFee, val left: Long? = null, val minTotal: Long? = null, val price: Long? = null)
