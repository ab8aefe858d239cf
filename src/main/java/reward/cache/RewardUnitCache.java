/*
 * Caches reward units in one shared map keyed by unit id and request id. put stores a unit,
 * replacing any entry under its key, and take removes and returns it, so an entry is handed out
 * only once. Both methods log and swallow failures.
 */
package reward.cache;

import sdk.ads.core.common.log.Logger;
import sdk.ads.core.model.unit.CachedRewardUnit;

import java.util.concurrent.ConcurrentHashMap;

public final class RewardUnitCache {
    public ConcurrentHashMap<String, CachedRewardUnit> units = new ConcurrentHashMap<>();

    public static final class SingletonHolder {
        public static final RewardUnitCache INSTANCE = new RewardUnitCache();

        public static RewardUnitCache getInstance() {
            return INSTANCE;
        }
    }

    public static RewardUnitCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public RewardUnitCache() {
    }

    public final void put(String unitId, String requestId, CachedRewardUnit adUnit) {
        try {
            // Unit "u1" and request "r9" give the key "u1_r9", and a null id appears as "null".
            String key = unitId + "_" + requestId;
            if (adUnit != null && units.containsKey(key)) {
                units.remove(key);
            }

            // A null unit makes the map throw, and the catch logs it, so any existing entry for
            // the key stays.
            units.put(key, adUnit);
        } catch (Exception e) {
            Logger.error("RewardUnitCacheManager", e.getMessage());
        }
    }

    // Removes the cached unit for the key and returns it, or null if absent or on failure.
    public final CachedRewardUnit take(String unitId, String requestId) {
        try {
            try {
                String key = unitId + "_" + requestId;
                return units.remove(key);
            } catch (Exception e) {
                Logger.error("RewardUnitCacheManager", e.getMessage());
                return null;
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
