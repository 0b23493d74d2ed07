/*
 * Data holder for one option chosen on an order item, with its price and quantity.
 */
package se.belvato.models;

import java.util.Map;

public class OrderItemOption {
    public String id;
    public String group;
    public String name;
    public Map<String, String> nameI18n;

    public Integer price;
    public Integer quantity;
}
