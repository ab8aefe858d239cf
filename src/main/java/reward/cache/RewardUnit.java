/*
 * Contract for showing a reward unit and reporting errors or rewards.
 */
package reward.cache;

public interface RewardUnit {
    void show();
    void reportError(String err);
    void reportReward(String scene);
}
