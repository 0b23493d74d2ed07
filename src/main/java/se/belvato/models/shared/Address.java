/*
 * Holds postal address text fields plus coordinates, where latitude and longitude may each be
 * null.
 */
package se.belvato.models.shared;

import androidx.annotation.Nullable;

public class Address {
    public String city;
    public String country;
    public String county;
    @Nullable public Double latitude;
    @Nullable public Double longitude;
    public String postal;
    public String street;
}
