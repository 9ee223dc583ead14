/*
 * Lifecycle order matters here: onAttach builds ThemeManager and PrefHelper from the context
 * before any view exists, so subclasses can use both when onViewCreated calls the
 * applyFragmentTheme hook. The top bar stays null until a caller passes it in. The loader methods
 * change a view in the hosting activity's layout, so they need the fragment attached to a
 * MainActivity.
 */
package com.normevo.brownson.fragments.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normevo.brownson.R;
import com.normevo.brownson.activities.MainActivity;
import com.normevo.brownson.customviews.CustomTopBar;
import com.normevo.brownson.utils.PrefHelper;
import com.normevo.brownson.utils.ThemeManager;

/**
 * The app's fragments: theme and preferences at hand, the top bar handed on by the activity, and
 * child fragments swapped into a container.
 */
public abstract class BaseFragment extends Fragment {

    protected ThemeManager themeManager;
    protected PrefHelper prefHelper;
    private CustomTopBar customTopBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        themeManager = new ThemeManager(context);
        prefHelper = new PrefHelper(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass has inflated its view, so overrides can style the views they
        // found.
        applyFragmentTheme();
    }

    protected void applyFragmentTheme() {
    }

    protected void setEventListeners() {
    }

    public void replaceFragment(BaseFragment fragment, int containerId, boolean addToBackStack) {
        // Uses the child fragment manager, so containerId must be a view inside this fragment's
        // own layout, not the activity's.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            // A null name lets Back pop the entry, but it cannot be popped by name.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void showLoader() {
        // getMainActivity casts getActivity, so this fails when the host is another activity or
        // the fragment is detached.
        getMainActivity().findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        getMainActivity().findViewById(R.id.loader).setVisibility(View.GONE);
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        this.customTopBar = customTopBar;
    }

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    /**
     * Only makes the given bar visible; the stored customTopBar field is not used.
     */
    public void expand(CustomTopBar customTopBar) {
        customTopBar.setVisibility(View.VISIBLE);
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
