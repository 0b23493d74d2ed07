/*
 * Plain data holder for a business's registry details and invoice email.
 */
package se.belvato.models;

public class BusinessEntity {
	public String countryCode;
	public String id;
	public String idInRegistrar;
	public String invoiceEmail;
	public String name;
	public String registrar;
}
