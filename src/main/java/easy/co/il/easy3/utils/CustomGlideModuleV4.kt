/*
 * Sets Glide's app-wide defaults: a 50 MiB disk cache in the app's internal cache directory,
 * RGB_565 decoding and a time-based signature on every default request. applyOptions runs when
 * Glide is initialised, so the signature stays fixed for that Glide instance, and entries cached
 * under an earlier three-day window no longer match its keys.
 */
package easy.co.il.easy3.utils

import com.bumptech.glide.signature.ObjectKey
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class CustomGlideModuleV4: AppGlideModule() {

    // The signature value changes every three days, so cached images get refreshed
    private fun createSignature(): RequestOptions {
        // Integer division by 259,200,000 ms. Every time inside the same window gives one number,
        // and that number rises by one at each window boundary.
        val threeDayPeriod = System.currentTimeMillis() / (1000 * 60 * 60 * 24 * 3)
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_RGB_565)
            .signature(ObjectKey(threeDayPeriod))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 50L * 1024L * 1024L = 52,428,800 bytes, computed in Long.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 50L * 1024L * 1024L))
        builder.setDefaultRequestOptions(createSignature())
    }
}
