/*
 * UserConsent records one consent entry: its metadata, when it was given and its source.
 */
package se.belvato.models;

import java.util.Map;

public class UserConsent {

    public Map<String, Object> metadata;
    public Long timestamp;
    public String source;

}
