/*
 * Registry consumer that holds a VideoModuleInterface and passes it with the DiRegistry to
 * registerVideoAdViewProviderFactories.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class VideoAdViewProviderRegistrar implements Consumer<DiRegistry> {
    private final VideoModuleInterface moduleInterface;

    private VideoAdViewProviderRegistrar(VideoModuleInterface moduleInterface) {
        this.moduleInterface = moduleInterface;
    }

    /**
     * create builds a new registrar for each interface instead of sharing one, because each
     * registrar carries its own module interface.
     */
    public static Consumer<DiRegistry> create(VideoModuleInterface moduleInterface) {
        return new VideoAdViewProviderRegistrar(moduleInterface);
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        VideoModuleInterface.registerVideoAdViewProviderFactories(moduleInterface, diRegistry);
    }
}
