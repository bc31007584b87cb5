/*
 * Exposes a static composition local, LocalImageLoader, whose default value comes from a factory
 * object built once when the class is initialized.
 */
package com.mohamedrejeb.richeditor.model;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;

public abstract class ImageLoaderKt {
    public static final StaticProvidableCompositionLocal LocalImageLoader;

    static {
        UtilsKt$$ExternalSyntheticLambda0 factory = new UtilsKt$$ExternalSyntheticLambda0(28);
        // A static composition local calls its factory only when a composable reads it with no
        // provider above it.
        LocalImageLoader = new StaticProvidableCompositionLocal(factory);
    }
}
