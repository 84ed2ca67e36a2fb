/*
 * Assembles the dependency-injection setup for the video player: createDiRegistry builds a
 * registry from PlayerModuleRegistration, and two static helpers add nested module registries and
 * player-class factories to a registry passed in. It also offers urlEncode, which turns a string
 * into a percent-encoded form with a few punctuation characters kept literal.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.vast.utils.VideoUtils;
import com.smaato.sdk.video.vast.widget.VastWidgetFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlayerModule {

    @NonNull
    public static DiRegistry createDiRegistry() {
        return DiRegistry.of(PlayerModuleRegistration.create());
    }

    // Adds the registries of the nested video modules.
    static void registerModules(DiRegistry registry) {
        registry.addFrom(DiRegistry.of(VideoPlayerRegistration.create()));
        registry.addFrom(DiRegistry.of(VideoTrackingRegistration.create()));
        registry.addFrom(DiRegistry.of(MediaPlayerRegistration.create(
                "VideoModuleInterfaceSystemMediaPlayerActionValidator",
                "VideoModuleInterfaceSystemMediaPlayerTransitionValidator")));
        registry.addFrom(DiRegistry.of(VideoViewRegistration.create()));
    }

    // Registers the factories of the player classes.
    static void registerFactories(DiRegistry registry) {
        registry.registerFactory(VideoPlayerCreator.class, VideoPlayerCreatorProvider.create());
        registry.registerFactory(PlayerViewFactory.class, PlayerViewFactoryProvider.create());
        registry.registerFactory(VastWidgetFactory.class, VastWidgetFactoryProvider.create());
        registry.registerFactory(VastPlayerFactory.class, VastPlayerFactoryProvider.create());
        registry.registerFactory(PlayerInitializer.class, PlayerInitializerProvider.create());
        registry.registerFactory(PlayerStateMachineFactory.class, PlayerStateMachineFactoryProvider.create());
        registry.registerFactory(PlaybackController.class, PlaybackControllerProvider.create());
        registry.registerFactory(VideoPlayerPreparer.class, VideoPlayerPreparerProvider.create());
        registry.registerFactory(VideoUtils.class, VideoUtilsProvider.create());
        // The companion, icon and element registries are merged in after the factories above.
        registry.addFrom(DiRegistry.of(CompanionRegistration.create()));
        registry.addFrom(DiRegistry.of(IconRegistration.create()));
        registry.addFrom(DiRegistry.of(ElementRegistration.create()));
    }

    @NonNull
    public static String urlEncode(final String url) {
        // Null input yields an empty string rather than an exception.
        if (url == null) {
            return "";
        }
        try {
            // URLEncoder produces form encoding, so this chain maps it toward percent-encoding:
            // spaces become %20 instead of +, and !, ', (, ) and ~ return to literal characters.
            // Example: "a b(1)!" encodes to "a+b%281%29%21", and the replacements turn it into
            // "a%20b(1)!".
            return URLEncoder.encode(url, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");
        } catch (final UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it does, the checked exception is rethrown unchecked.
            throw new RuntimeException("Unsupported encoding", e);
        }
    }
}
