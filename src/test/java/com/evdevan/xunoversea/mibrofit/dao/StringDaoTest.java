package com.evdevan.xunoversea.mibrofit.dao;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older app's translated strings (StringDao on MyApp's BoxStore): lookup by key, error texts, clearing. */
@RunWith(RobolectricTestRunner.class)
public class StringDaoTest {

    /**
     * MyApp fills this table and the base one from the language pack in the background at the start: let both finish
     * first (the language is kept once either has; this table's size then stops changing).
     */
    @Before
    public void waitForTheLanguagePack() throws InterruptedException {
        for (int i = 0, size = -1; i < 200 && (PreferencesUtils.getString("language").isEmpty() || size != (size = StringDao.getAll().size()) || size == 0); i++) Thread.sleep(100);
    }

    @Test
    public void savedStringsComeBackByKey() {
        StringDao.save("test_tip_a", "Connection failed");
        assertEquals("Connection failed", StringDao.getString("test_tip_a"));
        assertEquals("", StringDao.getString("no_such_key"));
    }

    @Test
    public void errorCodesLookUpHttpErrorKeysOrFallBackToTheDefault() {
        StringDao.save("http_error_401", "Please sign in again");
        assertEquals("Please sign in again", StringDao.getErrorMsg(401, "Unknown error"));
        assertEquals("Unknown error", StringDao.getErrorMsg(500, "Unknown error"));
    }

    @Test
    public void removeAllClearsTheCurrentKeysStringsAndTheLanguage() {
        StringDao.save("test_tip_b", "Restart Bluetooth?");
        StringModel other = new StringModel("test_tip_c", "Yes");
        other.setTAG("another back end");
        SQLiteUtil.save(other);
        PreferencesUtils.putString("language", "en");
        PreferencesUtils.putString("language_version", "3");

        StringDao.removeAll();

        assertEquals(0, StringDao.getAll().size());
        assertEquals("", StringDao.getString("test_tip_b"));
        assertEquals("Yes", StringDao.getString("test_tip_c"));
        assertEquals("", PreferencesUtils.getString("language"));
        assertEquals("", PreferencesUtils.getString("language_version"));
    }
}
