// Stands in for the ISyringe that ARouter's annotation processor generated for MineSettingActivity's @Autowired fields: no
// processor runs here, so ARouter.inject hands the object to TheRouter's generated MineSettingActivity__TheRouter__Autowired.
package com.evdevan.module.mesecond.ui.setting;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.therouter.TheRouter;

public class MineSettingActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        TheRouter.inject(target);
    }
}
