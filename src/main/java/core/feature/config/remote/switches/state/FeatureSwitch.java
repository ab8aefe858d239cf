package core.feature.config.remote.switches.state;

import core.feature.config.remote.switches.Feature;

public final class FeatureSwitch {
    public static final FeatureSwitch INSTANCE = new FeatureSwitch();

    // No remote config server exists, so every feature is on
    public static boolean isEnabled(Feature feature) {
        return true;
    }
}
