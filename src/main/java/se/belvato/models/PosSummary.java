/*
 * Summary of point-of-sale activity for one shop and point of sale. It holds receipt and item
 * counts, totals, and amounts broken down by payment option, account group and tax rate. It also
 * carries receipt copy and refund figures, and has no logic of its own.
 */
package se.belvato.models;

import java.util.Map;

public class PosSummary {
    public String posId;
    public Long shopId;
    public String legalName;
    public String orgNumber;

    public Long timestamp;
    public Long receiptNumber;
    public Boolean finalized;

    public Long firstReceiptTimestamp;

    public Integer receiptCount;
    public Integer serviceCount;
    public Integer itemCount;
    public Integer itemCountAfterRefunds;
    public Integer deliveryCount;
    public Long grandTotal;
    public Integer offerCount;
    public Long offerTotal;
    public Long offerTaxTotal;

    public Integer itemTotal;
    public Integer deliveryTotal;
    public Long total;

    public Map<String, Long> amountByPaymentOption;
    public Map<String, Long> amountByAccountGroup;
    public Map<String, Long> amountByTaxRate;
    public Map<String, Long> taxByTaxRate;

    public Integer receiptCopyCount;
    public Long receiptCopyTotal;


    // Fields specific for refunds
    public Integer refundedReceiptCount;
    public Integer refundedItemCount;
    public Integer refundedDeliveryCount;
    public Integer refundedDeliveryTotal;
    public Integer refundedItemTotal;
    public Long refundedGrandTotal;
    public Long refundedTotal;
    public Map<String, Long> refundedAmountByTaxRate;

    /**
     * Reuses the Serializable legal entity type nested in Shop.
     */
    public Shop.LegalEntity legalEntity;
}
