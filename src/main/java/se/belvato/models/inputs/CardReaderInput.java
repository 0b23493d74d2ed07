/*
 * Holds a transaction id and a free-form metadata map, both public.
 */
package se.belvato.models.inputs;

import java.util.Map;

public class CardReaderInput {
	public Map<String, Object> metadata;
	public String transactionId;
}
