/*
 * Tests how MenuHelper picks the bar menus. With nothing stored the bar is the defaults, and a bar
 * sent by the server replaces it only when all of its ids are bar menus. bar() builds the server's
 * HaoResult from four bar ids and a barMore JSON array string. ids() turns a menu list into a
 * space-joined string for comparing.
 */
package com.sylatia.android_10000care.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.bean.Menu;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bar's menus: the defaults, the stored choice, and a server's bar taken only when whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuHelperTest {

    @Test
    public void selectedMenusComeFromTheStoreElseTheDefaults() {
        Context c = RuntimeEnvironment.getApplication();
        // Nothing is stored yet, so the defaults are returned.
        assertEquals("10 20 30 80 ", ids(MenuHelper.getSelectedMenuList(c)));
        // Every id in this bar is a bar menu, so the whole bar is stored; the remaining list
        // follows barMore's order.
        MenuHelper.syncMenuFromServer(c, bar(10, 30, 40, 80, "[20,50,150,90,120,160]"));
        assertEquals("10 30 40 80 ", ids(MenuHelper.getSelectedMenuList(c)));
        assertEquals("20 50 150 90 120 160 ", ids(MenuHelper.getRemainMenuList(c)));
        // One of the ids here is not a bar menu, so the whole bar is rejected and the stored one
        // stays, even though its other ids are valid.
        MenuHelper.syncMenuFromServer(c, bar(20, 30, 60, 80, "[10,50,150,90,120,160]"));  // 60 is no bar menu
        assertEquals("10 30 40 80 ", ids(MenuHelper.getSelectedMenuList(c)));
    }

    static HaoResult bar(int bar1, int bar2, int bar3, int bar4, String more) {
        JsonObject o = new JsonObject();
        o.addProperty("bar1", bar1);
        o.addProperty("bar2", bar2);
        o.addProperty("bar3", bar3);
        o.addProperty("bar4", bar4);
        o.addProperty("barMore", more);
        return HaoResult.instanceModel(o, 0, "", null);
    }

    /**
     * Each id is followed by a space, so expected strings end with a trailing space.
     */
    static String ids(List<Menu> menus) {
        String s = "";
        for (Menu m : menus) s += m.getId() + " ";
        return s;
    }
}
