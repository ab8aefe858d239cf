package com.sollelia.bianhuan.activity;

import core.feature.config.remote.cache.Cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$b extends Lambda<Cache> implements Function0<Cache> {
    public static final MainActivity$b INSTANCE = new MainActivity$b();

    public MainActivity$b() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Cache invoke() {
        return new Cache();
    }
}
