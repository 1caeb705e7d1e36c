/*
 * Covers TranslateUtil's choice of a translated asset path for the current locale and PathUtil's
 * language swap. It then covers JsonUtil's loading order: a copy under the cache folder wins over
 * the bundled asset, and unreadable or absent files give an empty array. JsonCacheManager is
 * cleared before each test and between steps, because a cached result would hide the file just
 * written.
 */
package com.quaradex.cleomodmaster.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The rules job 2 rests on: which translated path is read, and where a JSON array comes from. */
@RunWith(RobolectricTestRunner.class)
public class TranslateAndJsonTest {

    private static final String WITH_CLEO = "json/en/main/with_cleo.json";

    @Before
    public void clearCache() {
        JsonCacheManager.clearAll();
    }

    @Test
    public void translatedPathOnlyWhereATranslationExists() {
        Context context = RuntimeEnvironment.getApplication();
        // The qualifiers change the locale that the application context reports, and the translate
        // calls read it from there.
        RuntimeEnvironment.setQualifiers("ru");
        assertEquals("json/ru/main/with_cleo.json", TranslateUtil.getTranslatePath(context, WITH_CLEO));
        // No Russian copy of this one: the English path stays.
        assertEquals("json/en/main/aml.json", TranslateUtil.getTranslatePath(context, "json/en/main/aml.json"));
        // Under ru, the promo folder path stays English.
        assertEquals("json/en/withcleo/", TranslateUtil.getPromoTranslatePath(context, "json/en/withcleo/"));
        RuntimeEnvironment.setQualifiers("es");
        // Under es and en, the English path comes back as it is.
        assertEquals(WITH_CLEO, TranslateUtil.getTranslatePath(context, WITH_CLEO));
        RuntimeEnvironment.setQualifiers("en");
        assertEquals(WITH_CLEO, TranslateUtil.getTranslatePath(context, WITH_CLEO));
        // Every en segment is replaced, not just the first.
        assertEquals("a/pt/b/pt/c.json", PathUtil.getTranslatePath("a/en/b/en/c.json", "pt"));
        // A null language leaves the path untouched.
        assertEquals("a/en/c.json", PathUtil.getTranslatePath("a/en/c.json", null));
    }

    @Test
    public void cachedCopyWinsOverTheAssetAndBadFilesGiveEmptyArrays() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // With no cached copy, the first object comes from the bundled asset.
        assertEquals("Gameplay", JsonUtil.getJsonArrayFromAssets(context, WITH_CLEO).optJSONObject(0).optString("name"));

        JsonCacheManager.clearAll();
        // The cached copy sits at the same relative path under the cache folder.
        write(new File(context.getCacheDir(), WITH_CLEO), "[{\"name\":\"Fresh\"}]");
        JSONArray fresh = JsonUtil.getJsonArrayFromAssets(context, WITH_CLEO);
        assertEquals(1, fresh.length());
        assertEquals("Fresh", fresh.optJSONObject(0).optString("name"));

        JsonCacheManager.clearAll();
        write(new File(context.getCacheDir(), WITH_CLEO), "not json");
        // Invalid JSON in the cache gives an empty array rather than falling back to the asset,
        // which does have items.
        assertEquals(0, JsonUtil.getJsonArrayFromAssets(context, WITH_CLEO).length());
        assertEquals(0, JsonUtil.getJsonArrayFromAssets(context, "json/en/main/missing.json").length());
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
