/*
 * Registers the DI factories for icons: IconModel and IconWidget are bound by type, and an
 * ActionThrottle factory is registered under the name ICON_ANIMATION_HELPER rather than by type
 * alone. The registrar is a stateless shared singleton, applied through accept.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.utils.ActionThrottle;
import com.smaato.sdk.video.vast.widget.icon.IconModel;
import com.smaato.sdk.video.vast.widget.icon.IconWidget;

final class IconFactoriesRegistrar implements Consumer<DiRegistry> {

    private static final IconFactoriesRegistrar INSTANCE = new IconFactoriesRegistrar();

    private IconFactoriesRegistrar() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        registry.registerFactory(IconModel.class, IconFactory.getInstance());
        registry.registerFactory(IconWidget.class, IconWidgetFactory.getInstance());
        registry.registerFactory("ICON_ANIMATION_HELPER", ActionThrottle.class, ActionThrottleFactory.getInstance());
    }
}
