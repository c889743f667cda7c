package com.evdevan.headset.ui.eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.clj.fastble.StandInWatch;
import com.evdevan.xunoversea.mibrofit.BoundWatch;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bound earbuds: the EQ chosen on the device tab's earbuds screen is stored and sent to the earbuds. */
@RunWith(RobolectricTestRunner.class)
public class EarbudsSettingsTest {

    @Test
    public void eqPresetsAreStoredAndSentWithNoCustomEqStoredBefore() throws Exception {
        // the earbuds report both sides connected (0x54) as soon as notify opens
        StandInWatch buds = BoundWatch.connect("Mibro Earbuds AC2", 3, "[15]", "notify 880154000101\n");
        Intent open = BoundWatch.openFromDeviceTab(BoundWatch.deviceTab(), -1, R.string.earphone_setting_eq);
        EqSettingActivity eq = Robolectric.buildActivity(EqSettingActivity.class, open).setup().get();
        TabLayout tabs = eq.findViewById(R.id.tabLayout);

        int before = buds.getWrites().size();
        tabs.selectTab(tabs.getTabAt(4));   // heavy bass
        tabs.selectTab(tabs.getTabAt(4));   // the same preset again changes nothing
        tabs.selectTab(tabs.getTabAt(0));   // original sound
        BoundWatch.idle(300);
        List<String> sent = BoundWatch.writesSince(buds, before);
        assertEquals(2, sent.size());
        // 0x52 earphone setting frame; byte 11 is the EQ mode
        assertTrue(sent.get(0), sent.get(0).startsWith("88015200") && sent.get(0).startsWith("04", 22));
        assertTrue(sent.get(1), sent.get(1).startsWith("01", 22));
        EarPhoneSettingModel stored = new Gson().fromJson(DeviceSettingDao.getDeviceSettingModel(BoundWatch.MAC).getEarphoneSettingJson(), EarPhoneSettingModel.class);
        assertEquals(1, stored.getEqMode());
    }
}
