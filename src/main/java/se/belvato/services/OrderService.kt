/*
 * Declares only a private log tag for this file.
 */
package se.belvato.services

private const val TAG = "PejOrderService"
