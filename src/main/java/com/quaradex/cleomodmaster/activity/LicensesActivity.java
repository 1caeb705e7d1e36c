/*
 * Shows the licenses screen: a toolbar titled from the licenses string resource, with a
 * LicensesFragment placed into the layout through FragmentUtil.onTransactionFragment when the
 * activity is created.
 */
package com.quaradex.cleomodmaster.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.fragement.LicensesFragment;
import com.quaradex.cleomodmaster.utils.FragmentUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

public class LicensesActivity extends AppCompatActivity {
    private static final String TAG = LicensesActivity.class.getSimpleName();
    private static final int LAYOUT = R.layout.activity_licenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        ToolbarUtil.setToolbar(this, getString(R.string.licenses), true);
        FragmentUtil.onTransactionFragment(this, new LicensesFragment(), null, false);
    }
}
