package se.belvato.models.inputs;

import java.util.List;

/**
 * checkConnection is boxed, so null is possible besides true and false.
 */
public class ValidateInput {
	public Boolean checkConnection;
	public String currency;
	public List<ValidateInputItem> items;
}
