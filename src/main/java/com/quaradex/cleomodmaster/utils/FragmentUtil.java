/*
 * Shows a fragment in the main container by replacing whatever is there. The transaction is
 * skipped when the container already holds a fragment with the same tag. The back-stack flag
 * decides whether Back returns to the previous screen.
 */
package com.quaradex.cleomodmaster.utils;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaradex.cleomodmaster.R;

public class FragmentUtil {

    //  -----------------------------------variables-----------------------------------------------


    private static final String TAG = FragmentUtil.class.getSimpleName();
    /**
     * Public and mutable: assigning another id moves both the replace and the duplicate check to
     * that container.
     */
    public static int CONTAINER_ID = R.id.main_container;


    //  -----------------------------------other---------------------------------------------------


    public static void onTransactionFragment(FragmentActivity activity, Fragment fragment, String tag, boolean isAdd2BackStack) {

        if (activity == null || fragment == null) return;
        try {
            // Only the fragment now in the container is compared, so a fragment with this tag
            // further down the back stack does not stop the replace.
            if (isFragmentAlreadyAdded(activity, tag)) {

                Log.d(TAG, "onTransactionFragment: isFragmentAlreadyAdded");
                return;
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // commitAllowingStateLoss does not throw when called after the activity saved its
            // state, but a change committed then may be lost if the activity is recreated.
            if (isAdd2BackStack)
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(CONTAINER_ID, fragment, tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            else
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(CONTAINER_ID, fragment, tag)
                        .disallowAddToBackStack()
                        .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static boolean isFragmentAlreadyAdded(FragmentActivity activity, String fragmentTag) {


        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (fragment != null) {
            String tag = fragment.getTag();
            if (tag != null) {
                // A null fragmentTag never matches here, so calls without a tag always replace.
                return tag.equals(fragmentTag);
            }
        }
        return false;

    }
}
