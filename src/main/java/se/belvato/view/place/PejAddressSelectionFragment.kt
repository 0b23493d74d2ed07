package se.belvato.view.place

/**
 * These keys must match those used by PejAddressSelectionFragmentArgs.
 */
private const val ARG_SHOP_ID = "shopId"
private const val ARG_NAVIGATE_AFTER = "navigateAfter"
private const val LOOKUP_DEBOUNCE: Long = 500
