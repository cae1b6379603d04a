// Stands in for com.android.billingclient.api.SkuDetailsParams (Play Billing 1.x, not on Maven Central). The
// stand-in knows no sku details, so the query is not kept.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setType(String type) {
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
