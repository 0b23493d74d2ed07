/*
 * Holds the autoStartToken from a BankID response.
 */
package se.belvato.models;

public class BankIdResponse {
	public String autoStartToken;
}
