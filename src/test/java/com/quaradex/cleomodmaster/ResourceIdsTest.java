/*
 * Walks every nested class of R by reflection and, for each field, asks the resource table for the
 * id of a resource with that name and type in the app's package. Fields whose names resolve must
 * carry that id and that type. More than 350 must resolve, so a run that matches almost nothing
 * cannot pass.
 */
package com.quaradex.cleomodmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every id of the committed R.java that a resource defines resolves to that resource. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void committedIdsNameTheirResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int defined = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                // R's fields are static, so getInt reads them with a null receiver.
                int id = field.getInt(null);
                int byName = resources.getIdentifier(field.getName(), typeName, "com.quaradex.cleomodmaster");
                if (byName == 0 && typeName.equals("style")) {
                    // Style names keep their dots in the resource table.
                    try {
                        // For a style such as Theme.App, whose field is Theme_App, the committed
                        // id's entry name is read and its dots are turned into underscores; a
                        // match keeps the id, while a mismatch or a missing entry gives 0.
                        byName = resources.getResourceEntryName(id).replace('.', '_').equals(field.getName()) ? id : 0;
                    } catch (Resources.NotFoundException e) {
                        byName = 0;
                    }
                }
                // Names with no resource behind them are skipped rather than failed.
                if (byName == 0) {
                    continue;
                }
                assertEquals(typeName + "/" + field.getName(), id, byName);
                assertEquals(typeName, resources.getResourceTypeName(id));
                defined++;
            }
        }
        assertTrue("defined: " + defined, defined > 350);
    }
}
