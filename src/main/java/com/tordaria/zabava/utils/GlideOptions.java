/*
 * A RequestOptions subclass whose apply and clone return GlideOptions, so chained calls keep this
 * type. GlideRequests wraps foreign options in one through applyOptions.
 */
package com.tordaria.zabava.utils;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Delegates to applyOptions so that both names share one cast.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions<?> requestOptions) {
        return applyOptions(requestOptions);
    }

    public final GlideOptions applyOptions(BaseRequestOptions<?> requestOptions) {
        // Throws ClassCastException unless super.apply returns a GlideOptions.
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
