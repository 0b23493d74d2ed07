/*
 * Read-only view of a menu option group as used for cart pricing and limits: its type, quantity
 * bounds, included quantity and value per language, and its options.
 */
package se.belvato.models.local;

import java.util.List;

import se.belvato.models.enums.MenuOptionGroupStatus;
import se.belvato.models.enums.MenuOptionGroupType;

public interface OptionGroupInterface {

    String getId();

    String getName();

    Integer getMaxQuantity();

    Integer getMinimumQuantity();

    MenuOptionGroupType getType();

    Integer getIncludedQuantity();

    Integer getIncludedValue(String language);

    MenuOptionGroupStatus getStatus();

    List<? extends OptionItemInterface> getList();
}
