/*
 * Intercepts the five-argument query on every DocumentsProvider under Robolectric and answers it
 * through the same provider's Bundle-taking query. The provider's own code therefore builds the
 * cursor the resolver returns.
 */
package com.quaradex.cleomodmaster.host;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host fix for the start command and tests only (set in robolectric.properties): Robolectric's
 * ContentResolver hands query(uri, projection, selection, args, sort) to the provider's method of that
 * form, which DocumentsProvider leaves to throw; a device's resolver goes through the Bundle form.
 * Without this, DocumentFile cannot list or name documents of GameFolderProvider.
 */
@Implements(DocumentsProvider.class)
public class ShadowDocumentsProvider {

    /**
     * Robolectric injects the real provider being shadowed, so the call below reaches that
     * provider's overridden query.
     */
    @RealObject
    private DocumentsProvider provider;

    @Implementation
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and the sort order are not passed on: the Bundle form receives
        // null query arguments, so the provider returns its full, unsorted result for the uri and
        // projection.
        return provider.query(uri, projection, (Bundle) null, null);
    }
}
