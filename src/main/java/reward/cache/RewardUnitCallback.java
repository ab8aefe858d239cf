/*
 * Callback that receives a reward unit once it has loaded.
 */
package reward.cache;

public interface RewardUnitCallback {
    void onUnitLoaded(RewardUnit unit);
}
