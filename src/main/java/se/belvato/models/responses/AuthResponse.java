/*
 * Plain holder pairing a token string with a user's numeric id.
 */
package se.belvato.models.responses;

public class AuthResponse {
    public String token;
    public Long userId;
}
