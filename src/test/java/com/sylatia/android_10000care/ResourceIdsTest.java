/*
 * Checks under Robolectric, with a plain Application, that three literal resource IDs still name
 * the expected entries. It also checks that every icon ID in the three default menu JSON strings
 * from Constant is a mipmap that loads as a drawable. Each menu string is parsed leniently with
 * Gson, and each object's three icon keys are read as ints.
 */
package com.sylatia.android_10000care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sylatia.android_10000care.config.Constant;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The menu icons and the app name that the code names by number resolve to the resources meant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numberedIdsResolveToTheirResources() {
        // IDs resolve against the app's own resource table, so a stale literal fails here on a
        // name mismatch or a thrown exception.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("ic_news_normal", res.getResourceEntryName(2130903127));
        assertEquals("ic_sun_career_hr", res.getResourceEntryName(2130903152));
        assertEquals("app_name", res.getResourceEntryName(2131296331));
        for (String menus : new String[]{Constant.DEFAULT_SELECTED_MENUS, Constant.DEFAULT_REMAIN_MENUS,
                Constant.DEFAULT_REMAIN_UNAVAILABLE_MENUS}) {
            JsonReader reader = new JsonReader(new StringReader(menus));
            // Lenient mode accepts a trailing comma in the array; Gson then yields an extra null
            // element, which the loop skips.
            reader.setLenient(true);
            for (JsonElement menu : new JsonParser().parse(reader).getAsJsonArray()) {
                if (!menu.isJsonObject()) continue; // the lenient trailing comma
                for (String key : new String[]{"icNormalRes", "icActiveRes", "icInactiveRes"}) {
                    // A menu object missing any of the three keys makes get return null and the
                    // test fail with an exception.
                    int id = menu.getAsJsonObject().get(key).getAsInt();
                    assertEquals("mipmap", res.getResourceTypeName(id));
                    assertNotNull(res.getDrawable(id, null));
                }
            }
        }
    }
}
