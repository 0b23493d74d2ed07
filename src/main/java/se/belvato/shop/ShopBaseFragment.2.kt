package se.belvato.shop

import java.util.ArrayList
import java.util.LinkedHashSet

import se.belvato.models.Category
import se.belvato.models.Item
import se.belvato.models.Shop
import se.belvato.services.CartService
import se.belvato.services.PejItemFilter
import se.belvato.services.ShopCart

/**
 * Reads the cart stored for this shop, then builds the filter from it.
 */
fun createItemSearchParams(shop: Shop): PejItemFilter {
    return createItemSearchParams(shop, CartService.getShopCart(shop.id))
}

/**
 * Only the first selected place is used; with no place selected the place id is null. The third
 * filter argument is always null.
 */
fun createItemSearchParams(shop: Shop, shopCart: ShopCart): PejItemFilter {
    return PejItemFilter(
        shop.id,
        shopCart.selectedPlaces.firstOrNull()?.id,
        null,
        shopCart.timeRequested
    )
}

fun filterCategoriesMergeItems(
    categories: Collection<Category>,
    items: Collection<Item>
): List<Category> {
    // Every category id found on any item, each counted once; an item with null categoryIds adds
    // nothing.
    val categoryIds: MutableSet<Long> = LinkedHashSet()
    for (item in items) {
        val ids = item.categoryIds ?: ArrayList<Long>()
        categoryIds.addAll(ids)
    }
    val filteredCategories: MutableList<Category> = ArrayList()
    for (category in categories) {
        if (categoryIds.contains(category.id)) {
            // Changes the passed Category in place, replacing its items. The result keeps the
            // order of `categories` and drops categories with no matching item.
            category.items = items.filter { it.categoryIds?.contains(category.id) == true }
            filteredCategories.add(category)
        }
    }
    return filteredCategories
}
