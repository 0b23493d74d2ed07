/*
 * Two private view-type codes, 11 for rows and 12 for the footer.
 */
package se.belvato.view.place

private const val VIEW_TYPE_ROW = 11
private const val VIEW_TYPE_FOOTER = 12
