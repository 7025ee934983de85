package com.zalterex.billing;

/**
 * A purchase of one SKU.
 */
public class Purchase {

    private final String sku;

    /**
     * Package-private, so only billing code creates purchases; the sku is kept as given.
     */
    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
