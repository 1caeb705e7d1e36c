package com.quaradex.cleomodmaster.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadAsyncTaskTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void anHttpErrorEndsWithAFailedCompletionAndNoFile() throws Exception {
        Host.install(temp.getRoot());
        File save = new File(temp.getRoot(), "downloads");
        DownloadAsyncTask.DownloadCompleteEvent[] result = {null};
        DownloadAsyncTask task = new DownloadAsyncTask(RuntimeEnvironment.getApplication(), 404, "https://mods.example/files/missing.zip",
                save.getPath(), "missing", new DownloadAsyncTask.DownloadInterface() {
            public void onStart() {}
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) {}
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) { result[0] = event; }
        });
        task.execute();
        for (int i = 0; i < 40 && result[0] == null; i++) Screen.settle();

        assertFalse(result[0].result);
        assertNull(result[0].file);
        assertEquals(DownloadAsyncTask.TaskStatus.FINISHED, task.getStatus());
        assertFalse(new File(save, "missing.zip").exists());
    }
}
