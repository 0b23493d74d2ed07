/*
 * Holds a float latitude and longitude pair and computes the great-circle distance between two
 * such points.
 */
package se.belvato.models.shared;

import android.location.Location;

public class GeoPt {
    public float latitude;
    public float longitude;

    public static double distance(GeoPt a, GeoPt b) {
        final double radius = 6378.1;

        double lat_a = Math.toRadians(a.latitude);
        double lat_b = Math.toRadians(b.latitude);
        double lon_a = Math.toRadians(a.longitude);
        double lon_b = Math.toRadians(b.longitude);

        // Spherical law of cosines on a 6378.1 km sphere; clamping to [-1, 1] stops rounding from
        // making acos return NaN for nearly identical points.
        return radius * Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat_a) * Math.sin(lat_b) +
                        Math.cos(lat_a) * Math.cos(lat_b) * Math.cos(Math.abs(lon_a - lon_b)))));

    }

    public static GeoPt fromLocation(Location loc) {
        GeoPt ret = new GeoPt();
        ret.latitude  = (float)loc.getLatitude();
        ret.longitude = (float)loc.getLongitude();
        return ret;
    }
}
