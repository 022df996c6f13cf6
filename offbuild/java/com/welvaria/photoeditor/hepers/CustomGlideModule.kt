/*
 * Swaps in a UrlLoader.Factory as the component registry's loader for ImageUrl models that give
 * InputStream data, when Glide registers its components.
 */
package com.welvaria.photoeditor.hepers

import android.content.Context
import com.bumptech.glide.Glide
import unnamed.BaseGlideModule
import unnamed.ComponentRegistry
import unnamed.ImageUrl
import unnamed.UrlLoader
import java.io.InputStream

class CustomGlideModule : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: ComponentRegistry) {
        registry.replace(ImageUrl::class.java, InputStream::class.java, UrlLoader.Factory())
    }
}
