/*
 * Provides path-string helpers and copy and delete routines for two kinds of storage: plain
 * java.io.File paths, and DocumentFile trees opened from a tree Uri. The string helpers split
 * absolute paths at the last "." or "/", and copyFile uses them to name and type the copied file
 * from its source path. The delete routines either walk File directories depth first, removing
 * children before their parent, or filter a DocumentFile tree by entry name and extension. Most
 * failures are printed or logged and then swallowed, so callers get no error signal except the
 * boolean from deleteDirectory.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class FileUtil {
    public static final String TAG = FileUtil.class.getSimpleName();

    public static String getExtensionFile(String path) {
        if (path == null) return "";
        // With no dot, lastIndexOf gives -1 and the whole string comes back, so "a/b.txt" gives
        // "txt" but "README" gives "README".
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public static String getExtensionFile(File file) {
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
    }
    public static String getFileName(File file) {
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1);
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getPathWithOutFileName(File file) {
        return file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("/") + 1);
    }

    /**
     * Keeps the trailing slash, so "/x/y/z.txt" gives "/x/y/"; a path with no slash gives an empty
     * string.
     */
    public static String getPathWithOutFileName(String path) {
        return path.substring(0, path.lastIndexOf("/") + 1);
    }

    public static String getPathWithOutRootFolderAndFileName(Context context, File file) {
        String path = String.valueOf(context.getExternalFilesDir(null));
        // Cuts the external files directory off by its length, so the file must lie under it: root
        // "/x/files" and file "/x/files/mods/a.cs" give "/mods/".
        return file.getAbsolutePath().substring(path.length(), file.getAbsolutePath().lastIndexOf("/") + 1);
    }

    public static String getMimeType(File file) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtensionFile(file));
        if (mimeType == null) {
            // Extensions that MimeTypeMap does not know fall back to a wildcard type.
            mimeType = "*/*";
        }
        return mimeType;
    }

    public static void copyFile(Context context, File file, String destinationPath, Uri rootTreeUri) {
        // === Получаем имя файла и mime-тип ===
        String fileName = getFileName(file);
        String mimeType = getMimeType(file);
        Log.d(TAG, "copyFile: name: " + fileName);
        Log.d(TAG, "copyFile: mimeType: " + mimeType);

        // Each non-empty piece below is one folder level under the tree root, found or created in
        // order.
        String[] folders = StringUtil.splitStringSlash(destinationPath);

        // === Получаем tree URI ===
        DocumentFile dirTree = DocumentFile.fromTreeUri(context, rootTreeUri);
        Log.d(TAG, "copyFile: tree folder: " + dirTree);

        // === Идем по папкам, находим или создаем каждую ===
        if (dirTree != null) {
            for (String folder : folders) {
                if (!folder.isEmpty() && dirTree != null) {
                    DocumentFile nextDir = dirTree.findFile(folder);
                    // If createDirectory fails it returns null, which ends the walk and skips the
                    // copy below.
                    if (nextDir == null) {
                        nextDir = dirTree.createDirectory(folder);
                    }
                    dirTree = nextDir;
                }
            }
        }

        // === Заменяем файл ===
        if (dirTree != null) {
            try {
                DocumentFile newFile = dirTree.findFile(fileName);
                if (newFile == null) {
                    newFile = dirTree.createFile(mimeType, fileName);
                } else {
                    try {
                        // An existing file is deleted and recreated rather than overwritten in
                        // place, so the new content never trails old bytes.
                        newFile.delete();
                        newFile = dirTree.createFile(mimeType, fileName);
                        Log.d(TAG, "copyFile: file exist: " + newFile.getUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(newFile.getUri());
                     InputStream inputStream = new FileInputStream(file)) {
                    // === Копируем файл ===
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at end of file;
                    // try-with-resources closes both streams even on failure.
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void deleteFile(Context context, Uri fileUri) {
        // The Uri is read as a tree, so its root document is what gets deleted.
        DocumentFile dirTree = DocumentFile.fromTreeUri(context, fileUri);
        if (dirTree != null) {
            dirTree.delete();
        }
    }

    public static void deleteAllFilesInFolder(Context context, Uri rootTreeUri) {
        DocumentFile folder = DocumentFile.fromTreeUri(context, rootTreeUri);
        if (folder != null) {
            Log.d(TAG, "folder: " + folder.getName());
            // Only acts when the chosen tree is the game's package folder; any other folder is
            // left untouched.
            if (Objects.equals(folder.getName(), "com.rockstargames.gtasa")) {
                for (DocumentFile file : folder.listFiles()) {
                    if (Objects.equals(file.getName(), "files")) {
                        for (DocumentFile child : file.listFiles()) {
                            // Keeps entries ending in .b or .set inside files, so x.set stays
                            // while x.txt is deleted; a null name yields an empty extension and is
                            // deleted.
                            if (Objects.equals(getExtensionFile(child.getName()), "b") || Objects.equals(getExtensionFile(child.getName()), "set")) {
                                Log.d(TAG, "Saved file: " + child.getName());
                            } else  {
                                Log.d(TAG, "file deleted: " + child.getName());
                                child.delete();
                            }
                        }
                    } else {
                        // Every top-level entry other than files is removed whole.
                        Log.d(TAG, "file deleted: " + file.getName());
                        file.delete();
                    }
                }
            } else {
                Log.d(TAG, "other folder");
            }
        }
    }

    /**
     * Tries a plain delete, then the canonical path, then, for a file in the app's private files
     * folder, Context.deleteFile by name. It stops as soon as the file is gone.
     */
    public static void deleteFile(Context context, File file) {
        try {
            file.delete();
            if (file.exists()){
                file.getCanonicalFile().delete();
                // Context.deleteFile takes a bare name resolved in getFilesDir, so it only fits a
                // file that sits directly in that folder.
                if (file.exists() && context.getFilesDir().equals(file.getParentFile())) {
                    context.deleteFile(file.getName());
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void deleteRecursive(Context context, File file) {
        // Children go first because File.delete does not remove a non-empty directory.
        if (file.isDirectory()){
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files){
                    deleteRecursive(context, child);
                }
            }
        }
        deleteFile(context, file);
    }

    public static boolean deleteDirectory(File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Results for nested entries are ignored; only the final delete decides
                        // the return value, which is false if the directory did not exist.
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
        return directory.delete();
    }
}
