/*
 * Connects MyAccountsFragment's view fields to views in an inflated layout by id, and clears them
 * again. The constructor looks up each id in the source view, checking the type where the field is
 * a specific widget class. unbind nulls the same fields and may run only once per binding.
 */
package com.normevo.brownson.fragments.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.brownson.R;
import com.normevo.brownson.customviews.AnyTextView;

public class MyAccountsFragment_ViewBinding implements Unbinder {
    private MyAccountsFragment target;

    public MyAccountsFragment_ViewBinding(MyAccountsFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source view or the view has
        // the wrong type. The error message names the field given here.
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.txtRecentTab = Utils.findRequiredViewAsType(source, R.id.txtRecentTab, "field 'txtRecentTab'", AnyTextView.class);
        target.txtStatementsTab = Utils.findRequiredViewAsType(source, R.id.txtStatementsTab, "field 'txtStatementsTab'", AnyTextView.class);
        target.txtPayTab = Utils.findRequiredViewAsType(source, R.id.txtPayTab, "field 'txtPayTab'", AnyTextView.class);
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
        target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
        // Fields typed as plain View are looked up with no type check.
        target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
        target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
        target.viewRecentTab = Utils.findRequiredView(source, R.id.viewRecentTab, "field 'viewRecentTab'");
        target.viewTxtStatementsTab = Utils.findRequiredView(source, R.id.viewTxtStatementsTab, "field 'viewTxtStatementsTab'");
        target.viewPaymentTab = Utils.findRequiredView(source, R.id.viewPaymentTab, "field 'viewPaymentTab'");
        target.relPayment = Utils.findRequiredViewAsType(source, R.id.relPayment, "field 'relPayment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyAccountsFragment target = this.target;
        // The first call clears target, so a second call throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views, since the fragment
        // instance can outlive its view hierarchy.
        target.swipeToRefresh = null;
        target.txtRecentTab = null;
        target.txtStatementsTab = null;
        target.txtPayTab = null;
        target.viewScroll = null;
        target.frameChildContent = null;
        target.viewTab = null;
        target.linH1Bg = null;
        target.viewRecentTab = null;
        target.viewTxtStatementsTab = null;
        target.viewPaymentTab = null;
        target.relPayment = null;
    }
}
