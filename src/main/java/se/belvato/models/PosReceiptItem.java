/*
 * One line on a point-of-sale receipt, with its item key, quantity and total.
 */
package se.belvato.models;

public class PosReceiptItem {
    public Long id;
    public String description;
    public Long quantity;
    public Long total;
    public String itemKey;
}
