/*
 * Names the features that FeatureSwitch can be asked about.
 */
package core.feature.config.remote.switches;

public enum Feature {
    NEWS, PRIVACY_POLICY, SCAN_APP
}
