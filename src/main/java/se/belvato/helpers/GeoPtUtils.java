/*
 * Computes the great-circle distance in kilometres between two GeoPt points with the spherical law
 * of cosines and an Earth radius of 6378.1 km.
 */
package se.belvato.helpers;

import se.belvato.models.shared.GeoPt;

public class GeoPtUtils {
	public static double distance(GeoPt a, GeoPt b) {
		double latA = Math.toRadians(a.latitude);
		double latB = Math.toRadians(b.latitude);
		double lngA = Math.toRadians(a.longitude);
		double lngB = Math.toRadians(b.longitude);
		double radius = 6378.1;

		// Math.min clamps rounding noise just above 1, which would make acos return NaN for
		// identical points.
		return Math.acos(Math.min(1.0, Math.sin(latA) * Math.sin(latB) +
				Math.cos(latA) * Math.cos(latB) * Math.cos(Math.abs(lngA - lngB)))) *
				radius;
	}
}
