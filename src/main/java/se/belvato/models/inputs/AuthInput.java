/*
 * Public string fields with no logic; each starts as null.
 */
package se.belvato.models.inputs;

public class AuthInput {
	public String action;
	public String email;
	public String groupId;
	public String key;
	public String password;
	public String token;
	public String userId;
}
