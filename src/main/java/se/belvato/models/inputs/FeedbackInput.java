/*
 * Public context and message strings with no methods or checks.
 */
package se.belvato.models.inputs;

public class FeedbackInput {
	public String context;
	public String message;
}
