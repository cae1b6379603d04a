package com.tordaria.zabava.utils;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Only forwards to applyOptions, which adds the GlideOptions cast.
     */
    @Override
    public final RequestOptions a(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    public final GlideOptions applyOptions(RequestOptions requestOptions) {
        // Throws ClassCastException unless super.a returns a GlideOptions.
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideOptions) super.a();
    }
}
