/*
 * Holds a status string and a list of key and message error entries.
 */
package se.belvato.models.responses;

import java.util.List;

public class ValidateResponse {
    public List<ValidateResponseError> errors;
    public String status;
}
