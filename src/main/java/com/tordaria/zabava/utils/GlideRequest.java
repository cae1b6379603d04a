/*
 * A RequestBuilder subclass whose listener and clone calls return GlideRequest, so chains built
 * from GlideRequests keep the narrower type.
 */
package com.tordaria.zabava.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * GlideRequests.as creates instances through this constructor, passing its own Glide, manager
     * and context.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Routes to setListener so that the override and the named method behave alike.
     */
    @Override
    public final GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return setListener(requestListener);
    }

    public final GlideRequest<TranscodeType> setListener(RequestListener<TranscodeType> requestListener) {
        // Throws ClassCastException unless super.listener returns a GlideRequest.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
