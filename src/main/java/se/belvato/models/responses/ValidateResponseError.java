/*
 * One validation error entry, pairing a key string with a message.
 */
package se.belvato.models.responses;

public class ValidateResponseError {
    public String key;
    public String message;
}
