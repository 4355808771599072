/*
 * Carries only the order label returned for an order, as a plain serializable property.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** a server order for a Google purchase */
public class CreateOrderEntity implements Serializable {
    private String orderLabel;

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }
}
