/*
 * Registry consumer that holds a VideoModuleInterface and passes it with the DiRegistry to
 * registerXmlParserFactories.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class XmlParserRegistrar implements Consumer<DiRegistry> {
    private final VideoModuleInterface moduleInterface;

    private XmlParserRegistrar(VideoModuleInterface moduleInterface) {
        this.moduleInterface = moduleInterface;
    }

    /**
     * create builds a new registrar for each interface, since each registrar carries its own
     * module interface.
     */
    public static Consumer<DiRegistry> create(VideoModuleInterface moduleInterface) {
        return new XmlParserRegistrar(moduleInterface);
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        VideoModuleInterface.registerXmlParserFactories(moduleInterface, diRegistry);
    }
}
