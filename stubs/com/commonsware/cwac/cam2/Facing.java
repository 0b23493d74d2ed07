/*
 * Stand-in for com.commonsware.cwac.cam2.Facing (CWAC-Cam2 camera library, not served by any
 * registry): which camera to take the picture with.
 */
package com.commonsware.cwac.cam2;

public enum Facing {
    FRONT
}
