/*
 * Empty pay tab page; newInstance returns a fresh instance typed as BaseFragment.
 */
package com.normevo.brownson.fragments.statements;

import com.normevo.brownson.fragments.abstracts.BaseFragment;

public class PayStatementFragment extends BaseFragment {

    public static BaseFragment newInstance() {
        return new PayStatementFragment();
    }
}
