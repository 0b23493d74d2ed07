/*
 * Holds an upload URL together with its method and object name strings.
 */
package se.belvato.models.responses;

public class SignedUrlResponse {
    public String method;
    public String objectName;
    public String uploadUrl;
}
