/*
 * A RequestManager that hands out GlideRequest builders and keeps its default options as
 * GlideOptions. Loading a model goes through the parent's load, which builds its request with
 * as(Drawable.class), so the builder returned here is a GlideRequest and the cast in loadModel
 * holds.
 */
package com.tordaria.zabava.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> clazz) {
        return new GlideRequest<>(glide, this, clazz, context);
    }

    @Override
    public final GlideRequest<Drawable> load(Object model) {
        return loadModel(model);
    }

    @Override
    protected final synchronized void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideOptions are passed on unchanged, while any other
        // RequestOptions are first copied onto a fresh GlideOptions, so the parent always receives
        // a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(requestOptions));
        }
    }

    public final GlideRequest<Drawable> loadModel(Object model) {
        // Throws ClassCastException unless super.load returns a GlideRequest.
        return (GlideRequest<Drawable>) super.load(model);
    }
}
