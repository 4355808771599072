/*
 * Holds only the match price, as a plain int property.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** GET match2/price */
public class MatchConfigEntity implements Serializable {
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
