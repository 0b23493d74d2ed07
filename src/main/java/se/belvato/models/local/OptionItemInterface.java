/*
 * Read-only view of one option in a group, with its price per language, own maximum quantity,
 * pre-check mark and sale status.
 */
package se.belvato.models.local;

import se.belvato.models.enums.ItemStatus;
import se.belvato.models.enums.MenuOptionItemType;

public interface OptionItemInterface {

    String getId();

    String getName();

    String getDescription();

    MenuOptionItemType getType();

    Integer getPrice(String language);

    Integer getMaxQuantity();

    Integer getAgeLimit();

    Boolean getPrecheck();

    ItemStatus getStatus();
}
