/*
 * Keeps one shared OffLineMapManager and has TheRouter fill its @Autowired offLineMapDataService
 * field when that instance is first built, so callers reach the offline map data service through
 * getInstance().
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager;

import com.therouter.TheRouter;
import com.therouter.router.Autowired;
import com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService;

public class OffLineMapManager {
    private static OffLineMapManager instance;
    @Autowired
    public IOffLineMapDataService offLineMapDataService;

    public static OffLineMapManager getInstance() {
        if (instance == null) {
            synchronized (OffLineMapManager.class) {
                if (instance == null) {
                    instance = new OffLineMapManager();
                    TheRouter.inject(instance);
                }
            }
        }
        return instance;
    }
}
