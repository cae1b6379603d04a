/*
 * Returns Glide's request manager for a context, cast to this package's GlideRequests type.
 */
package com.tordaria.zabava.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
