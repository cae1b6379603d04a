// Stands in for com.android.billingclient.api.BillingFlowParams (Play Billing 1.x, not on Maven Central). The
// stand-in flow never pays, so the sku and type are not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSku(String sku) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
