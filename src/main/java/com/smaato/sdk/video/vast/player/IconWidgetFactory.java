/*
 * Assembles an IconWidget from six dependencies fetched from the container: the VAST utilities, a
 * named visibility creator, a browser launcher, a one-time action factory, a named action throttle
 * and the icon model.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.core.util.OneTimeActionFactory;
import com.smaato.sdk.video.utils.ActionThrottle;
import com.smaato.sdk.video.vast.browser.BrowserLauncher;
import com.smaato.sdk.video.vast.utils.VastUtils;
import com.smaato.sdk.video.vast.widget.icon.IconModel;
import com.smaato.sdk.video.vast.widget.icon.IconWidget;

final class IconWidgetFactory
        implements
        ClassFactory<IconWidget> {

    private static final IconWidgetFactory instance = new IconWidgetFactory();

    private IconWidgetFactory() {
    }

    @NonNull
    public static ClassFactory<IconWidget> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final IconWidget get(@NonNull DiConstructor diConstructor) {
        // The two named lookups depend on matching registration names: "VAST_ELEMENT_VISIBILITY"
        // is the name CompanionWidgetFactory also uses, and "ICON_ANIMATION_HELPER" selects which
        // ActionThrottle is used. Because the arguments are positional, reordering them would hand
        // the wrong dependency to the wrong constructor parameter.
        return new IconWidget(
                diConstructor.get(VastUtils.class),
                diConstructor.get("VAST_ELEMENT_VISIBILITY", VisibilityTrackerCreator.class),
                diConstructor.get(BrowserLauncher.class),
                diConstructor.get(OneTimeActionFactory.class),
                diConstructor.get("ICON_ANIMATION_HELPER", ActionThrottle.class),
                diConstructor.get(IconModel.class));
    }
}
