// Stands in for com.android.billingclient.api.SkuDetailsResponseListener (Play Billing 1.x, not on Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
