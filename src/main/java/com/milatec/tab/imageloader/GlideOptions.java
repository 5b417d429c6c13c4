package com.milatec.tab.imageloader;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of GlideRequests (what Glide's annotation processor would generate);
 * it adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
