package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import easy.co.il.easy3.utils.CustomGlideModuleV4;

/**
 * The class Glide's annotation processor writes for the @GlideModule (the build runs no such
 * processor). Glide looks it up by this name when it starts and applies CustomGlideModuleV4 through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModuleV4 appGlideModule = new CustomGlideModuleV4();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
