package se.belvato.models

import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.ServiceEnum

/**
 * Check if this place supports all services
 */
fun PlaceSpec.hasAllServices(services: Array<ServiceEnum>) =
        this.services?.containsAll(services.toList()) ?: false

/**
 * An empty services argument yields true when the place has a services list, and false when it has
 * none.
 */
fun PlaceSpec.hasAllServices(services: Iterable<ServiceEnum>) =
        this.services?.let { placeServices -> services.all { placeServices.contains(it) } } ?: false

/**
 * Check if this places supports a particular service
 */
fun PlaceSpec.hasService(service: ServiceEnum) : Boolean =
        services?.contains(service) ?: false

/**
 * True only if some place sets the flag true; false or null entries are ignored.
 */
fun List<PlaceSpec>.hasNestedCategories() =
        this.firstOrNull { it.nestedCategories == true }?.nestedCategories ?: false

/**
 * Needs both the upsell service on the lowest place with services and a positive upsell category
 * somewhere.
 */
fun List<PlaceSpec>.hasUpsellCategories() : Boolean =
        this.hasService(ServiceEnum.upsell) && this.upsellCategoryId() != null

/**
 * Takes the first place with a positive id, unlike the lookups below that take the last; null,
 * zero and negative ids are skipped.
 */
fun List<PlaceSpec>.upsellCategoryId() : Long? =
        this
                .firstOrNull { (it.upsellCategory ?: 0) > 0 }
                ?.upsellCategory

/**
 * Check if the lowest hierarchical place that has services supports the service
 */
fun List<PlaceSpec>.hasService(service: ServiceEnum) : Boolean =
        this
                .lastOrNull { it.services != null }
                ?.services
                ?.contains(service) ?: false

/**
 * Get an option for the order. Fetches the option from the lowest hierarchical place that
 * has an option.
 */
fun List<PlaceSpec>.option() : DeliveryOption? =
        this.lastOrNull { it.option != null }?.option

/**
 * Get the order placed message for this category bundle. Fetches the message from the hierarchial
 * lowest place that has an order placed message.
 */
fun List<PlaceSpec>.orderPlacedMessage() =
        this.lastOrNull { it.orderPlacedMessageI18n != null && it.orderPlacedMessageI18n?.isNotEmpty() == true }
                ?.orderPlacedMessage

/**
 * Get the preorder days from the lowest hierarchical place that has non-negative preorder days.
 */
fun List<PlaceSpec>.preOrderDays() =
        this.lastOrNull { it.preOrderDays != null && (it.preOrderDays ?: -1) >= 0 }
                ?.preOrderDays

/**
 * Only the lowest place with a non-null list decides, so an empty list there overrides fields
 * required higher up.
 */
fun List<PlaceSpec>.fieldIsRequired(field: String) =
        this
                .lastOrNull { it.requiredFields != null }
                ?.requiredFields
                ?.let { field in it } ?: false


/**
 * Get the maximal allowed distance over the delivery pricing of all places.
 */
fun List<PlaceSpec>.maxDistance() =
        this
                .map { p ->
                    p.pricing?.maxByOrNull { it.maxDistance }?.maxDistance ?: 0
                }
                .maxOrNull() ?: 0
