/*
 * One line item: item id, quantity and its option picks.
 */
package se.belvato.models.inputs;

import java.util.List;

public class InstantOrderInputItem {
	public Long itemId;
	public List<InstantOrderInputItemOption> options;
	public Integer quantity;
}
