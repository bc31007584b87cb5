/*
 * Loading this class sets a zero constant and wraps an initializer object in a LazyValueHolder,
 * which runs it only on first read.
 */
package com.mohamedrejeb.richeditor.ui.material3;

import androidx.compose.runtime.LazyValueHolder;

import eu.kanade.domain.DomainModule$$ExternalSyntheticLambda43;

public abstract class ShapesExtKt {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
        DomainModule$$ExternalSyntheticLambda43 initializer = new DomainModule$$ExternalSyntheticLambda43(1);
        new LazyValueHolder(initializer);
    }
}
