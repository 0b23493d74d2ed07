/*
 * Holds item lines, place ids and a shop id as public fields.
 */
package se.belvato.models.inputs;

import java.util.List;

public class InstantOrderInput {
	public List<InstantOrderInputItem> items;
	public List<String> placeIds;
	public Long shopId;
}
