/*
 * Holds a possibly null Location in a mutable wrapper object.
 */
package se.belvato

import android.location.Location

class LocationHolder(var location: Location? = null)
