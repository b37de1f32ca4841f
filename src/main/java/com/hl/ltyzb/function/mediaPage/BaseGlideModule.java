package com.hl.ltyzb.function.mediaPage;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

// This file is required to automatically generate the GlideApp class.

@GlideModule
public final class BaseGlideModule extends AppGlideModule {
}
