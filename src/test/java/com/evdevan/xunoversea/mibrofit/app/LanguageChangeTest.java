package com.evdevan.xunoversea.mibrofit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.MainScreen;
import com.evdevan.xunoversea.mibrofit.base.model.sql.StringModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.StringModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's language changes while the main screen is open: both language tables are loaded in it before the process ends. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeTest {

    /** The newest row of the base language table (the current screens' texts) under the key. */
    private static long newestBaseText(String key) {
        return SQLiteUtil.<StringModel>checkEqual(StringModel.class, key, StringModel_.key).stream().mapToLong(StringModel::getId).max().orElse(0);
    }

    @Test
    public void aNewPhoneLanguageLoadsTheCurrentScreensTextsAgainBeforeTheProcessEnds() throws Exception {
        MainScreen screen = new MainScreen();
        MainActivity main = screen.open();
        // the start's loads are over (each clears the language it keeps as it starts)
        for (int i = 0; i < 100 && PreferencesUtils.getString("language").isEmpty(); i++) Thread.sleep(100);
        long loaded = newestBaseText("about_guanyu");
        // the phone turned: the language stays, nothing is loaded again and the app goes on
        RuntimeEnvironment.setQualifiers("+land");
        screen.app.onConfigurationChanged(main.getResources().getConfiguration());
        screen.nextStarted(1000);
        assertEquals(loaded, newestBaseText("about_guanyu"));

        // French: the tables are loaded in it, then the process ends (here a security manager turns the exit into an exception)
        RuntimeEnvironment.setQualifiers("+fr");
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            screen.app.onConfigurationChanged(main.getResources().getConfiguration());
            assertThrows(SecurityException.class, () -> screen.nextStarted(60000));
        } finally {
            System.setSecurityManager(null);
            screen.stop();
        }
        // the language pack has one column ("en"), which every other language falls back to: the base table's texts
        // read the same, its rows are new
        assertEquals("fr", PreferencesUtils.getString("language"));
        assertTrue("the base table was not loaded again", newestBaseText("about_guanyu") > loaded);
        assertEquals("the old language's rows stay", 1, SQLiteUtil.<StringModel>checkEqual(StringModel.class, "about_guanyu", StringModel_.key).size());
    }

    @Test
    public void aFilipinoOrKonkaniPhoneGetsTheDefaultTextsNotFinnishOrKorean() {
        RuntimeEnvironment.setQualifiers("b+fil");
        assertEquals("en", LocaleUtil.getLanguage());
        RuntimeEnvironment.setQualifiers("b+kok");
        assertEquals("en", LocaleUtil.getLanguage());
        RuntimeEnvironment.setQualifiers("fi");
        assertEquals("fi", LocaleUtil.getLanguage());
        RuntimeEnvironment.setQualifiers("ko");
        assertEquals("ko", LocaleUtil.getLanguage());
    }
}
