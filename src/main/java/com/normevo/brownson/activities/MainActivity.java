package com.normevo.brownson.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.normevo.brownson.R;
import com.normevo.brownson.fragments.user.MyAccountsFragment;

/**
 * The start: the top bar over the My Account screen, with a loader on top.
 */
public class MainActivity extends FragmentActivity {

    /** The title to show in the top bar; "My Accounts" when absent. */
    public static final String EXTRA_TITLE = "title";

    private MyAccountsFragment myAccountsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myAccountsFragment = (MyAccountsFragment) MyAccountsFragment.newInstance();
        // commit() only queues the transaction, so the fragment has no view yet during onCreate;
        // the top bar is therefore handed on in onPostCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, myAccountsFragment).commit();
        // The fragment handles side-menu button clicks itself, so it must implement
        // View.OnClickListener.
        findViewById(R.id.txtShowSideMenu).setOnClickListener(myAccountsFragment);
    }

    /**
     * By now the fragment's view exists; once its first tab is attached, it gets the top bar.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs the child transactions queued so far, so the tab fragment is attached before
        // setCustomTopBar runs.
        myAccountsFragment.getChildFragmentManager().executePendingTransactions();
        myAccountsFragment.setCustomTopBar(findViewById(R.id.customTopBar));
    }

    /**
     * Null when the intent has no title extra; the caller applies the fallback.
     */
    public String getTitleText() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }
}
