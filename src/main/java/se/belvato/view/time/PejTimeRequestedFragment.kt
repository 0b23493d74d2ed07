package se.belvato.view.time

/**
 * Must equal the argument names in PejTimeRequestedFragmentArgs.
 */
private const val ARG_SHOP_ID = "shopId"

private const val ARG_NAVIGATE_AFTER = "navigateAfter"

private const val ARG_PRE_ORDER_DAYS = "preOrderDays"

private const val DATE_DISABLED = "date_disabled"
