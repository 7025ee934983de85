package com.zalterex.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds collections of Purchase and SkuDetails data
 */
public class Inventory {

    /**
     * Holds the purchases, keyed by SKU.
     */
    Map<String, Purchase> purchases = new HashMap<>();
    /**
     * Holds the SKU details, keyed by SKU.
     */
    Map<String, SkuDetails> skuDetails = new HashMap<>();

    /**
     * Package-private, so only classes in this package create inventories.
     */
    Inventory() {}

    /**
     * Returns the purchase of the given product
     *
     * @return the purchase, or null if there is none
     */
    public Purchase getPurchase(String productId) {
        return purchases.get(productId);
    }

    /**
     * Records the SKU details
     *
     * @param sku : SKU Details
     */
    void addSkuDetails(SkuDetails sku) {
        // Keyed by SKU, so adding details for an SKU already present replaces the earlier entry.
        skuDetails.put(sku.getSku(), sku);
    }

    /**
     * Adds a purchase to the list of already purchased items
     *
     * @param p : the items purchased
     */
    void addPurchase(Purchase p) {
        // One purchase per SKU; a later purchase of the same SKU replaces the earlier one.
        purchases.put(p.getSku(), p);
    }

    /**
     * Returns the SKU details of the given product
     *
     * @return the sku details, or null if there are none
     */
    public SkuDetails getSkuDetails(String productId) {
        return skuDetails.get(productId);
    }

    /**
     * Gets the SKUs of a particular item type
     *
     * @param itemType : the item type to match
     * @return The SKUs of that type
     */
    List<String> getSkusByType(String itemType) {
        List<String> list = new ArrayList<>();
        for (SkuDetails sku : skuDetails.values()) {
            // Exact, case-sensitive match. The result's order follows HashMap iteration and is not
            // guaranteed.
            if (sku.getType().equals(itemType)) {
                list.add(sku.getSku());
            }
        }
        return list;
    }
}
