package com.quaradex.cleomodmaster.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        DownloadAsyncTask[] task = {null};
        DownloadAsyncTask.DownloadCompleteEvent result = download(404, "https://mods.example/files/missing.zip", save, task);

        assertFalse(result.result);
        assertNull(result.file);
        assertEquals(DownloadAsyncTask.TaskStatus.FINISHED, task[0].getStatus());
        assertFalse(new File(save, "missing.zip").exists());
    }

    @Test
    public void aNetworkFailureEndsWithAFailedCompletionAndFreesTheId() throws Exception {
        Host.install(temp.getRoot());
        File save = new File(temp.getRoot(), "downloads");
        DownloadAsyncTask[] task = {null};
        // This machine has no network beyond the content host: the address cannot be reached.
        DownloadAsyncTask.DownloadCompleteEvent result = download(503, "https://offline.invalid/files/woc_winter.zip", save, task);

        assertFalse(result.result);
        assertNull(result.file);
        assertEquals(DownloadAsyncTask.TaskStatus.FINISHED, task[0].getStatus());
        assertTrue(download(503, "https://mods.example/files/woc_winter.zip", save, task).result);
    }

    /** Runs one download to its completion event (null if none came). */
    private static DownloadAsyncTask.DownloadCompleteEvent download(int id, String url, File save, DownloadAsyncTask[] task) throws InterruptedException {
        DownloadAsyncTask.DownloadCompleteEvent[] result = {null};
        task[0] = new DownloadAsyncTask(RuntimeEnvironment.getApplication(), id, url, save.getPath(), "mod", new DownloadAsyncTask.DownloadInterface() {
            public void onStart() {}
            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) {}
            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) { result[0] = event; }
        });
        task[0].execute();
        for (int i = 0; i < 40 && result[0] == null; i++) Screen.settle();
        return result[0];
    }
}
