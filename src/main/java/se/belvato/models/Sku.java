/*
 * Sku holds one variant of a parent Item, with an optional amount, price and description, and
 * create ties it to that parent and id. Ordering and identity use different fields. compareTo
 * sorts by description and falls back to amount, while equals and hashCode look only at parent and
 * id.
 */
package se.belvato.models;

public class Sku implements Comparable<Sku> {

    public String id;
    public Item parent;

    public Long amount;
    public Long price;

    public String description;

    public static Sku create(Item parent, String id) {
        Sku c = new Sku();
        c.parent = parent;
        c.id = id;
        return c;
    }

    /**
     * A null description sorts first; if both descriptions are null, amount decides, again with
     * null first. For example, two null-description SKUs with amounts 2 and 5 give a negative
     * result. Descriptions compare without regard to case.
     */
    @Override
    public int compareTo(Sku sku) {
        if(description == null) {
            if(sku.description != null) return -1;
            if(amount == null) {
                if(sku.amount != null) return -1;
                return 0;
            } else {
                if(sku.amount == null) return 1;
                return amount.compareTo(sku.amount);
            }
        } else {
            if(sku.description == null) return 1;
            return description.compareToIgnoreCase(sku.description);
        }
    }

    /**
     * Equals only checks parent and id
     */

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sku sku = (Sku) o;

        if (parent == null) {
            if (sku.parent != null) return false;
        } else if(!parent.equals(sku.parent)) return false;

        if (id == null) {
            if (sku.id != null) return false;
        } else if(!id.equals(sku.id)) return false;

        return true;

    }

    /**
     * Combines the same two fields that equals checks, so SKUs that are equal always share a hash.
     */
    @Override
    public int hashCode() {
        int result = parent != null ? parent.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
