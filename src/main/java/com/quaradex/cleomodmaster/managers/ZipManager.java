/*
 * Extracts a zip archive on the calling thread and reports through ZipInterface callbacks sent via
 * HandlerUtil.post. unzip first posts onStart. It then writes each file entry under the output
 * folder once its canonical path is confirmed to stay inside. Finally it posts onComplete with the
 * list of written files.
 */
package com.quaradex.cleomodmaster.managers;

import com.quaradex.cleomodmaster.utils.HandlerUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {

    public static final String TAG = "ZipManager";

    public static final int MIN_UPDATE_INTERVAL = 200;

    /**
     * outputPath is joined by plain concatenation, so it must end with a separator. For example,
     * outputPath /x/mods/ with zipFile a.zip reads /x/mods/a.zip, and an entry dir/f.cs lands at
     * /x/mods/dir/f.cs.
     */
    public static void unzip(String outputPath, String zipFile, ZipInterface callback) {
        HandlerUtil.post(callback::onStart);
        List<File> unzippedFileList = new ArrayList<>();
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(outputPath + zipFile)))) {
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                String fileName = zipEntry.getName();
                File newFile = new File(outputPath + fileName);
                String destDirPath = new File(outputPath).getCanonicalPath();
                // Canonical paths resolve .. segments, so an entry named ../x resolves outside
                // destDirPath and fails the check below.
                String destFilePath = newFile.getCanonicalPath();
                // Reject entries that would end up outside the output folder
                if (destFilePath.equals(destDirPath) || destFilePath.startsWith(destDirPath + File.separator)) {
                    if (!zipEntry.isDirectory()) {
                        // Parent folders are created here because a file entry may arrive before
                        // its directory entry, or without one.
                        newFile.getParentFile().mkdirs();
                        try (FileOutputStream fos = new FileOutputStream(newFile)) {
                            // Copies until the current entry ends. The same 1 KB buffer is reused
                            // for every entry.
                            while (true) {
                                int count = zipInputStream.read(buffer);
                                if (count == -1)
                                    break;
                                fos.write(buffer, 0, count);
                            }
                        }
                        // Only regular files are listed. Directories are created but not reported.
                        unzippedFileList.add(newFile);
                        zipInputStream.closeEntry();
                    } else {
                        newFile.mkdirs();
                    }
                } else {
                    // The exception is caught below, so extraction stops, files already written
                    // stay on disk, and onComplete is posted with no list.
                    throw new SecurityException();
                }
            }
            HandlerUtil.post(() -> callback.onComplete(unzippedFileList));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed extraction completes with no list, so the caller stops waiting.
            HandlerUtil.post(() -> callback.onComplete(null));
        }
    }


    public interface ZipInterface {

        void onStart();

        void onUpdate(int value);

        /** fileList is null when the extraction failed. */
        void onComplete(List<File> fileList);

    }

}
