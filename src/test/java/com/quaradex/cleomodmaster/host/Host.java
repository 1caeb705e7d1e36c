package com.quaradex.cleomodmaster.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import androidx.lifecycle.ViewModelProvider;

import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The host's part of a run, for the start command and tests only: what a device would give the
 * app. A primary storage volume whose documents provider works over a local folder, the game's
 * package with a launcher activity, the content servers on loopback (a copy of src/test/host),
 * and a folder picker that grants the game's folder.
 */
public class Host {

    public static final String GAME_PACKAGE = "com.rockstargames.gtasa";
    public static final String GAME_TREE_ID = "primary:Android/data/" + GAME_PACKAGE;

    /** The game's folder on the stand-in storage. */
    public static File gameFolder;

    public static void install(File work) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Each test has its own Application; drop singletons that keep an earlier test's one.
        ReflectionHelpers.setStaticField(SharedPreferenceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        File storage = new File(work, "storage");
        gameFolder = new File(storage, "Android/data/" + GAME_PACKAGE);
        gameFolder.mkdirs();
        GameFolderProvider.storage = storage;

        ProviderInfo info = new ProviderInfo();
        info.authority = GameFolderProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(GameFolderProvider.class).create(info);

        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());

        PackageInfo game = new PackageInfo();
        game.packageName = GAME_PACKAGE;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName gameActivity = new ComponentName(GAME_PACKAGE, GAME_PACKAGE + ".GameActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gameActivity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gameActivity, launcher);

        File served = new File(work, "host");
        copyTree(new File("src/test/host").toPath(), served.toPath());
        ContentHost.start(served);
    }

    public static Uri gameTreeUri() {
        return DocumentsContract.buildTreeDocumentUri(GameFolderProvider.AUTHORITY, GAME_TREE_ID);
    }

    /** Plays the system folder picker: answers a pending ACTION_OPEN_DOCUMENT_TREE with the game's folder. */
    public static boolean answerFolderPicker(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.intent.getAction())) {
            return false;
        }
        Intent result = new Intent().setData(gameTreeUri())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        return true;
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(target);
                else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
