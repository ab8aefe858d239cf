// Stand-in for the ad SDK's cached reward ad unit: there is no ad, each call is logged.
package sdk.ads.core.model.unit;

import android.util.Log;

import reward.cache.RewardUnit;
import sdk.ads.core.common.log.Logger;

public class CachedRewardUnit implements RewardUnit {
    @Override
    public void show() {
        Log.i("CachedRewardUnit", "show: no ad");
    }

    @Override
    public void reportError(String err) {
        Logger.error("CachedRewardUnit", err);
    }

    @Override
    public void reportReward(String scene) {
        Log.i("CachedRewardUnit", "reward: " + scene);
    }
}
