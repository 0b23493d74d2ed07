/*
 * Plain data for one signage image: its location, pixel size and channels.
 */
package se.belvato.models;

import java.util.List;

public class DigitalSignageImage {
    public String objectName;
    public String host;
    public String url;
    public Integer width;
    public Integer height;
    public List<String> channels;
}
