/*
 * Models one option group of a cart item: the options built from a menu option group, each with a
 * quantity, plus the group's price and its low and maxed flags. create builds a group from the
 * menu and pre-selects options chosen by the pre-check rule. patchQuantitiesForGroup and
 * putQuantitiesForGroups return new groups that carry quantities over from other groups. Each of
 * these builders ends by calling updateGroupMax and updateGroupLow to refresh the flags on the
 * group and its options. getPrice computes the total once and, while doing so, sets each option's
 * priceToAdd.
 */
package se.belvato.models.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.belvato.models.MenuOptionItem;
import se.belvato.models.enums.ItemStatus;
import se.belvato.models.enums.MenuOptionGroupType;
import se.belvato.services.utils.TrackingKtKt;

public class CartItemOptionGroup implements Serializable {
    public static boolean addClickedLowQuantity = false;
    public OptionGroupInterface group;
    public List<CartItemOption> items;

    /**
     * Total cached by getPrice; null until the first call and never reset here, so changing
     * quantities afterwards does not change the returned price.
     */
    private Integer price;
    public Integer quantity;
    /**
     * Set by updateGroupLow and updateGroupMax only for checkbox and quantity groups; for other
     * types they keep their default false.
     */
    public boolean low;
    public boolean maxed;

    /**
     * Hidden menu options are left out, pre-checked ones start at quantity 1 and all others at 0;
     * options that are not MenuOptionItem are never hidden or pre-checked.
     */
    public static CartItemOptionGroup create(OptionGroupInterface group) {
        CartItemOptionGroup item = new CartItemOptionGroup();
        item.group = group;
        item.items = new ArrayList<>();

        // Needs item.group set first, since the pre-check logic reads the group's list.
        List<String> alwaysPreCheckedOptionNames = item.preCheckBasedOnStatus();
        for(OptionItemInterface itemContent: group.getList()) {
            int itemQuantity=0;
            if(itemContent instanceof MenuOptionItem){
                if (((MenuOptionItem) itemContent).status == ItemStatus.hidden) {
                    continue;
                }
                // Matching is by name, so every visible option sharing a name with a picked option
                // also gets quantity 1.
                for(String optionName: alwaysPreCheckedOptionNames)
                    if(itemContent.getName().equals(optionName))
                        itemQuantity=1;
            }
            item.items.add(CartItemOption.create(group, itemContent, itemQuantity));
        }
        item.updateGroupLow();
        item.updateGroupMax();
        return item;
    }

    /**
     * Returns the names of options to pre-select. An option marked precheck is taken if its status
     * is null or for_sale. If it is not for sale, a later option replaces it, or the first
     * suitable option from the top when it is last. A replacement must have null status, or be
     * for_sale and not yet taken.
     */
    private List<String> preCheckBasedOnStatus() {
        List<OptionItemInterface> preCheckList = new ArrayList<>();
        List<String> addToList = new ArrayList<>();
        Integer count=0;
        Integer listSize=0;

        // First pass counts the options and collects those of type MenuOptionItem whose precheck
        // is true, whatever their status.
        for(OptionItemInterface optionGroupItem : group.getList())
        {   listSize++;
            if( optionGroupItem instanceof MenuOptionItem &&
                    ((MenuOptionItem) optionGroupItem).getPrecheck() != null && optionGroupItem.getPrecheck()
                ){
                preCheckList.add(optionGroupItem);
            }
        }

        // count is the 1-based position of the current option, so it equals listSize only on the
        // last one, and subList(count, listSize) holds exactly the options after it.
        for(OptionItemInterface optionGroupItem : group.getList())
        {   count++;
            for(OptionItemInterface selectedOption:preCheckList){
                if(optionGroupItem.getName().equals(selectedOption.getName()))
                    if((optionGroupItem.getStatus()==null || optionGroupItem.getStatus() == ItemStatus.for_sale)) {
                        if(!addToList.contains(optionGroupItem.getName()))
                            addToList.add(optionGroupItem.getName());
                    }
                    else{

                        // Pre-checked item is not for sale: pick another available item instead
                        if(count.equals(listSize)){
                            // The unavailable pre-checked option is last, so nothing follows it
                            // and the whole list is searched from the start instead.
                            for(OptionItemInterface optionGroupItemLang2 : group.getList())
                            {
                                // An option with null status qualifies even if its name is already
                                // taken; only a for_sale option is checked against addToList.
                                if(optionGroupItemLang2.getStatus()==null || (optionGroupItemLang2.getStatus() == ItemStatus.for_sale
                                        && !addToList.contains(optionGroupItemLang2.getName()))) {
                                    addToList.add(optionGroupItemLang2.getName());
                                    break;
                                }

                            }
                        }
                        else {
                        List<? extends OptionItemInterface> foundOptionGroupItems = new ArrayList<>();
                        // Example: with options A, B, C and A pre-checked but not for sale, count
                        // is 1 and the sublist is B, C, so B is chosen if it is for sale.
                        foundOptionGroupItems = group.getList().subList(count, listSize);
                        for (OptionItemInterface optionGroupItemLang2 : foundOptionGroupItems) {
                            if (optionGroupItemLang2.getStatus() == null || (optionGroupItemLang2.getStatus() == ItemStatus.for_sale
                                    && !addToList.contains(optionGroupItemLang2.getName()))) {
                                addToList.add(optionGroupItemLang2.getName());
                                break;
                            }
                        }
                    }
                }
            }

        }
        return addToList;


    }

    /**
     * The language of the first call decides the cached value; later calls with another language
     * still return it, and priceToAdd on the options is set only on that first call.
     */
    public int getPrice(String language) {
        if(this.price == null) {
            this.price = calcPrice(language);
        }
        return this.price;
    }

    /**
     * Builds a new group with this group's menu data and the options of itemOptionGroup. For a
     * radio group only the first option there with a positive quantity is kept, at quantity 1. For
     * other types, options are merged by id in this group's order.
     */
    public CartItemOptionGroup patchQuantitiesForGroup(CartItemOptionGroup itemOptionGroup) {
        List<CartItemOption> newItems;

        boolean canOnlySelectOne = group.getType() == MenuOptionGroupType.radio && !items.isEmpty();

        if (canOnlySelectOne) {
            CartItemOption cartItemOption = null;
            for (CartItemOption item : itemOptionGroup.items) {
                if (item.getQuantitySafe() > 0) {
                    cartItemOption = item;
                    break;
                }
            }

            if (cartItemOption != null) {
                newItems = new ArrayList<>(1);
                newItems.add(CartItemOption.create(group, cartItemOption.item, 1));
            } else {
                // Nothing is selected in the argument, so the result shares this group's option
                // list itself rather than a copy.
                newItems = items;
            }
        } else {
            newItems = new ArrayList<>(items.size());
            // A copy, so the removals below leave itemOptionGroup.items untouched.
            List<CartItemOption> cartItemOptions = new ArrayList<>(itemOptionGroup.items);

            // Remake list so that the order is the same as the original item.
            for (CartItemOption thisOption : items) {
                CartItemOption foundMatch = null;

                Iterator<CartItemOption> iterator = cartItemOptions.iterator();
                while (iterator.hasNext()) {
                    CartItemOption cartItemOption = iterator.next();
                    if (thisOption.getId().equals(cartItemOption.getId())) {
                        foundMatch = cartItemOption;
                        // Removing the match uses each option of the argument at most once; what
                        // remains afterwards are options this group lacks, appended at the end.
                        iterator.remove();
                        break;
                    }
                }

                if (foundMatch == null) {
                    // An option missing from the argument keeps this group's own object and
                    // quantity.
                    newItems.add(thisOption);
                } else {
                    newItems.add(foundMatch);
                }
            }

            // If a new item was added, add it to the end of the newItems
            newItems.addAll(cartItemOptions);
        }

        CartItemOptionGroup cartItemOptionGroup = new CartItemOptionGroup();
        cartItemOptionGroup.group = this.group;
        cartItemOptionGroup.items = newItems;
        // The new group's price is still null, so its first getPrice call computes a fresh total.
        cartItemOptionGroup.updateGroupMax();
        cartItemOptionGroup.updateGroupLow();
        return cartItemOptionGroup;
    }

    /**
     * Copies the quantities of the options from the given groups that have the same group id
     * as this group. Options without a match get quantity 0.**/
    public CartItemOptionGroup putQuantitiesForGroups(List<CartItemOptionGroup> otherItemOptionGroups) {
        // Groups are matched by group id alone, and every matching group is searched, not just the
        // first.
        List<CartItemOptionGroup> matchedItemOptionGroups = new ArrayList<>();
        for(CartItemOptionGroup otherItemOptionGroup : otherItemOptionGroups) {
            if(TrackingKtKt.objectEquals(this.group.getId(), otherItemOptionGroup.group.getId())) {
                matchedItemOptionGroups.add(otherItemOptionGroup);
            }
        }
        // With no matching group the same instance is returned, not a copy, and its flags are not
        // recomputed.
        if(matchedItemOptionGroups.isEmpty()) {
            return this;
        }

        // Fill newCartItemOptions
        final List<CartItemOption> newCartItemOptions = new ArrayList<>(this.items.size());
        for(CartItemOption item : this.items) {
            int quantityToSet = 0;
            for(CartItemOptionGroup thisMatchedItemOptionGroup : matchedItemOptionGroups) {
                for (CartItemOption otherItem : thisMatchedItemOptionGroup.items) {
                    if (TrackingKtKt.objectEquals(item.getId(), otherItem.getId())) {
                        // Example: if two matched groups both hold option X, with quantities 2 and
                        // then 3, X gets 3, since a later match overwrites an earlier one.
                        quantityToSet = otherItem.quantity;
                    }
                }
            }
            // New option objects are created, so this group's own options keep their quantities.
            newCartItemOptions.add(CartItemOption.create(item.group, item.item, quantityToSet));
        }

        CartItemOptionGroup result = new CartItemOptionGroup();
        result.group = this.group;
        result.items = newCartItemOptions;

        // A non-empty radio result with no positive quantity gets its first option set to 1, so it
        // always has a selection.
        result.ensureRadioGroupSelection();
        result.updateGroupMax();
        result.updateGroupLow();

        return result;
    }

    /**
     * Returns the group total and, as a side effect, sets priceToAdd on each option, using
     * getPriceSafe for the given language.
     */
    private int calcPrice(String language) {
        int price = 0;
        // Without a group, id or type, the total is a plain sum of quantity times price and
        // priceToAdd is left unchanged.
        if (this.group == null || this.group.getId() == null || this.group.getType() == null) {
            for(CartItemOption option : items) {
                price += option.getQuantitySafe() * option.getPriceSafe(language);
            }
            return price;
        }

        switch (group.getType()) {
            case radio:
                for(CartItemOption option : items) {
                    price += option.getQuantitySafe() * option.getPriceSafe(language);
                }
                // Subtract original price from item, since this price in theory is already counted for
                for (CartItemOption option : items) {
                    // price here is the total of the selected options, so priceToAdd is the cost
                    // of switching: with the selected option at 10 and another at 15, they get 0
                    // and 5.
                    option.priceToAdd = option.getPriceSafe(language) - price;
                }
                break;
            case checkbox:
            case quantity:
                // If there is no field for "included" quantity or value, then it behaves just as quantity
                if (group.getIncludedQuantity() != null || group.getIncludedValue(language) != null) {
                    int totalQuantity = 0;
                    int includedAmount = 0;
                    List<CartItemOption> sortedOptions = new ArrayList<>(items);
                    // Sorted copy, most expensive first, so the free units are the dearest; items
                    // keeps its own order.
                    Collections.sort(sortedOptions, (o1, o2) -> o2.getPriceSafe(language) - o1.getPriceSafe(language));

                    int itemsToAdd = CartItemOption.sumOfQuantities(sortedOptions);
                    if (group.getIncludedQuantity() != null) {
                        // itemsToAdd is how many units can be free: all selected units, capped by
                        // includedQuantity when it is set.
                        itemsToAdd = Math.min(group.getIncludedQuantity(), itemsToAdd);
                    }

                    // Do not charge for any item that is among the first quantity. The most expensive are included first.
                    int optionIndex = 0;
                    while (optionIndex < sortedOptions.size() && totalQuantity < itemsToAdd) {
                        CartItemOption option = sortedOptions.get(optionIndex);
                        // Example: includedQuantity 2 with A at 30 x1, B at 20 x2 and C at 10 x1
                        // gives itemsToAdd 2. A is free, one B is free and the other B adds 20. C
                        // is charged after the loop, so the total is 30.
                        int amountToAdd = Math.min(option.quantity, itemsToAdd - totalQuantity);
                        optionIndex++;
                        totalQuantity += amountToAdd;
                        includedAmount += amountToAdd * option.getPriceSafe(language);
                        int itemsNotIncluded = option.quantity - amountToAdd;
                        if (itemsNotIncluded > 0) {
                            price += itemsNotIncluded * option.getPriceSafe(language);
                        }

                        // check if it has reached the max allowed total value
                        // of the included items
                        if (group.getIncludedValue(language) != null) {
                            // Once the free units pass includedValue, only the overage is charged
                            // and the loop stops. Example: includedValue 40 with A at 30 x1 and B
                            // at 20 x2 makes A free, then includedAmount reaches 70 and 30 is
                            // charged.
                            int valOverIncluded = includedAmount - group.getIncludedValue(language);
                            if (valOverIncluded > 0) {
                                price += valOverIncluded;
                                break;
                            }
                        }
                    }
                    // Starts after the last option handled above, so no option is charged twice;
                    // each remaining option is charged in full.
                    for (; optionIndex < sortedOptions.size(); optionIndex++) {
                        CartItemOption option = sortedOptions.get(optionIndex);
                        price += option.quantity * option.getPriceSafe(language);
                    }

                    // True exactly when the selected units reach includedQuantity, since only then
                    // does itemsToAdd equal it; one more unit would then not be free.
                    boolean isIncludedExceeded =
                            group.getIncludedQuantity() != null && itemsToAdd >= group.getIncludedQuantity();
                    boolean doChargeByAdd =
                            !isIncludedExceeded;
                    // The value still free; with no includedValue it is Integer.MAX_VALUE, so only
                    // the quantity limit applies.
                    int remainingIncluded =
                            group.getIncludedValue(language)!=null?
                                    Math.max(0, group.getIncludedValue(language) - includedAmount) :
                                    Integer.MAX_VALUE;


                    if(doChargeByAdd) {
                        // Set price per item taking the remaining included into account
                        for (CartItemOption option : items) {
                            // Example: includedValue 40 with 30 already used leaves 10, so an
                            // option at 25 shows 15 and one at 8 shows 0.
                            option.priceToAdd = Math.max(0, option.getPriceSafe(language) - remainingIncluded);
                        }
                    } else {
                        // No included left, so this is the end price of this item
                        for (CartItemOption option : items) {
                            option.priceToAdd = option.getPriceSafe(language);
                        }
                    }
                } else {
                    // No included quantity or value: a plain sum, and each option shows its full
                    // price.
                    for(CartItemOption option : items) {
                        price += option.getQuantitySafe() * option.getPriceSafe(language);
                    }
                    // No included left, so this is always the end price of this item
                    for (CartItemOption option : items) {
                        option.priceToAdd = option.getPriceSafe(language);
                    }
                }
                break;
            // Any other group type costs 0 and leaves priceToAdd unchanged.
            default:
                break;
        }
        return price;
    }

    /**
     * Changes quantities in place: in a non-empty radio group with no option above 0, the first
     * option is set to 1.
     */
    private void ensureRadioGroupSelection() {
        boolean canOnlySelectOne = group.getType() == MenuOptionGroupType.radio && !items.isEmpty();
        if (!canOnlySelectOne) {
            return;
        }

        boolean setOne = false;
        for (CartItemOption item : items) {
            if (item.quantity > 0) {
                setOne = true;
                break;
            }
        }

        if (!setOne) {
            items.get(0).quantity = 1;
        }
    }

    /**
     * Only checkbox and quantity groups are handled. The group is maxed when its summed quantity
     * reaches maxQuantity, and then every option is maxed too; otherwise each option is maxed only
     * by its own positive max.
     */
    private void updateGroupMax() {
        if(group == null || (group.getType() != MenuOptionGroupType.checkbox &&
                group.getType() != MenuOptionGroupType.quantity)) {
            return;
        }


        if(group.getMaxQuantity() != null) {
            final int selectedQuantity = CartItemOption.sumOfQuantities(this.items);
            this.maxed = group.getMaxQuantity() <= selectedQuantity;
        } else {
            this.maxed = false;
        }

        if (this.maxed) {
            for (CartItemOption item : this.items) {
                item.maxed = true;
            }
        } else {
            for (CartItemOption item : this.items) {
                // an item without its own max quantity is not maxed
                if (item.item.getMaxQuantity() == null || item.item.getMaxQuantity() <= 0) {
                    item.maxed = false;
                } else {
                    // Example: an option with max 2 and quantity 2 is maxed; with quantity 1 it is
                    // not.
                    item.maxed = item.item.getMaxQuantity() <= item.getQuantitySafe();
                }
            }
        }
    }

    /**
     * Only checkbox and quantity groups are handled; the group is low when its summed quantity is
     * below minimumQuantity.
     */
    private void updateGroupLow() {
        if (group == null || (group.getType() != MenuOptionGroupType.checkbox &&
                        group.getType() != MenuOptionGroupType.quantity)) {
            return;
        }

        if (group.getMinimumQuantity() != null) {
            final int selectedQuantity = CartItemOption.sumOfQuantities(this.items);
            this.low = group.getMinimumQuantity() > selectedQuantity;
        } else {
            this.low = false;
        }

        // Options are only ever set low here; when the group is not low, their flags are left as
        // they were.
        if (this.low) {
            for (CartItemOption item : this.items) {
                item.low = this.low;
            }
        }
    }

    /**
     * Equality and hashCode use only group and items, so the cached price and the low and maxed
     * flags play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        CartItemOptionGroup that = (CartItemOptionGroup) o;

        return TrackingKtKt.objectEquals(this.group, that.group) &&
                TrackingKtKt.objectEquals(this.items, that.items);
    }

    @Override
    public int hashCode() {
        return TrackingKtKt.objectHash(this.group, this.items);
    }
}
