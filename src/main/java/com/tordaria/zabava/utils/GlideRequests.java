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
    public final RequestBuilder a(Class clazz) {
        // Every builder made through this override is a GlideRequest bound to this manager.
        return new GlideRequest<>(glide, this, clazz, context);
    }

    @Override
    public final RequestBuilder a(Object model) {
        return loadModel(model);
    }

    @Override
    public final void a(RequestOptions requestOptions) {
        // Other option types are wrapped first, so super only ever receives a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().applyOptions(requestOptions));
        }
    }

    public final GlideRequest<Drawable> loadModel(Object model) {
        // Throws ClassCastException unless super.a returns a GlideRequest.
        return (GlideRequest<Drawable>) super.a(model);
    }
}
