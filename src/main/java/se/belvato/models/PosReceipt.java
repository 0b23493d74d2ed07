/*
 * Record of one point-of-sale receipt for an order and shop. It holds the receipt items, net, tax
 * and total amounts, a refund flag, and maps breaking amounts down by tax rate.
 */
package se.belvato.models;

import java.util.List;
import java.util.Map;

public class PosReceipt {
    public Long timestamp;
    public String posId;
    public Long shopId;
    public Long orderId;
    public Long receiptNumber;
    public String controlUnitSerial;
    public List<PosReceiptItem> items;
    public String paymentOption;
    public Integer net;
    public Integer tax;
    public Long total;
    public Boolean refund;
    public Map<String, Long> netByTaxRate;
    public Map<String, Long> taxByTaxRate;
    public Map<String, Long> amountByTaxRate;
}
