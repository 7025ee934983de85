package com.zalterex.billing;

/**
 * The details of one SKU: its id and its item type.
 */
public class SkuDetails {

    private final String sku;
    private final String type;

    /**
     * Takes the type before the sku, the reverse of the field and getter order.
     */
    SkuDetails(String type, String sku) {
        this.type = type;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
