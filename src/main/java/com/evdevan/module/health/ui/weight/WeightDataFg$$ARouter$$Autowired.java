// Stands in for the ISyringe that ARouter's annotation processor generated for WeightDataFg's @Autowired fields: no
// processor runs here, so ARouter.inject hands the object to TheRouter's generated WeightDataFg__TheRouter__Autowired.
package com.evdevan.module.health.ui.weight;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.therouter.TheRouter;

public class WeightDataFg$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        TheRouter.inject(target);
    }
}
