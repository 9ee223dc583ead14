/*
 * Runs an account screen with three tabs: recent activity, monthly statements and pay. handleTabs
 * swaps the matching child fragment into frameChildContent. onViewCreated opens the tab held in
 * selectedIndex (statements, 1, by default), wires the click and swipe listeners, and requests
 * payment properties from PaymentManager. The pay tab is hidden when the payment option comes back
 * as 0. Swipe-to-refresh and item clicks only post local broadcasts for other receivers to act on.
 * The top bar is configured here and also handed to an attached MonthStatementFragment.
 */
package com.normevo.brownson.fragments.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.brownson.R;
import com.normevo.brownson.callbacks.OnFetchData;
import com.normevo.brownson.callbacks.OnItemClickCallback;
import com.normevo.brownson.customviews.AnyTextView;
import com.normevo.brownson.customviews.CustomTopBar;
import com.normevo.brownson.dao.Configuration;
import com.normevo.brownson.dao.Constants;
import com.normevo.brownson.dao.Response;
import com.normevo.brownson.dao.appconfigurations.AppConfigurationManager;
import com.normevo.brownson.dao.payment.PaymentManager;
import com.normevo.brownson.dao.statement.StatementManager;
import com.normevo.brownson.dialogs.ConfirmationDialog;
import com.normevo.brownson.fragments.abstracts.BaseFragment;
import com.normevo.brownson.fragments.statements.MonthStatementFragment;
import com.normevo.brownson.fragments.statements.PayStatementFragment;
import com.normevo.brownson.fragments.statements.RecentStatementFragment;
import com.normevo.brownson.model.payment.PaymentProperties;
import com.normevo.brownson.utils.Utilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class MyAccountsFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback {

    @BindView(R.id.swipeToRefresh)
    public SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.txtRecentTab)
    AnyTextView txtRecentTab;

    @BindView(R.id.txtStatementsTab)
    AnyTextView txtStatementsTab;

    @BindView(R.id.txtPayTab)
    AnyTextView txtPayTab;

    @BindView(R.id.viewScroll)
    ImageView viewScroll;

    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;

    @BindView(R.id.viewTab)
    View viewTab;

    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;

    @BindView(R.id.viewRecentTab)
    View viewRecentTab;

    @BindView(R.id.viewTxtStatementsTab)
    View viewTxtStatementsTab;

    @BindView(R.id.viewPaymentTab)
    View viewPaymentTab;

    /**
     * Tab last chosen by a tap, used by onClick to ignore repeat taps. It starts at 1 to match the
     * statements tab opened by default, and it is separate from selectedIndex, so setSelectedIndex
     * does not change it.
     */
    private int selectedFragmentIndex = 1;
    /**
     * Default pattern, returned by getDateFormat until onCreate replaces it from the stored
     * settings configuration.
     */
    private String dateFormat = "MM/dd";

    public PaymentProperties paymentProperties;
    private PaymentManager paymentManager;

    @BindView(R.id.relPayment)
    RelativeLayout relPayment;

    /**
     * Holds the last object passed to onItemClicked.
     */
    public Object object;

    private final String LABEL_TOPBAR="My Account";



    AppConfigurationManager appConfigurationManager;

    View view;
    private Unbinder unbinder;
    /**
     * Tab last opened by handleTabs; onCreate sets it to 1 before the view exists, and
     * onViewCreated opens that tab.
     */
    private int selectedIndex;
    StatementManager statementManager;

    public MyAccountsFragment() {

    }

    public static BaseFragment newInstance() {
        return new MyAccountsFragment();
    }

    /**
     * Gives the header row the secondary color and the three tab underlines the accent color. The
     * three tab labels get the group H2 text style and the secondary font color.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH1Bg);
        themeManager.applyAccentColor(viewRecentTab);
        themeManager.applyAccentColor(viewPaymentTab);
        themeManager.applyAccentColor(viewTxtStatementsTab);

        ArrayList<Object> views = new ArrayList<>();
        views.add(txtRecentTab);
        views.add(txtPayTab);
        views.add(txtStatementsTab);
        themeManager.applyGroupH2TextStyle(views);


        themeManager.applySecondaryFontColor(txtRecentTab);
        themeManager.applySecondaryFontColor(txtPayTab);
        themeManager.applySecondaryFontColor(txtStatementsTab);

    }

    /**
     * Turns the pull-to-refresh gesture off; enableSwipeToRefresh turns it back on.
     */
    public void disableSwipeToRefresh() {
        swipeToRefresh.setEnabled(false);
    }

    public void enableSwipeToRefresh() {
        swipeToRefresh.setEnabled(true);
    }



    public String getDateFormat() {
        return dateFormat;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the first attached child that is a MonthStatementFragment. handleTabs replaces the
     * frame content, so this is null while the recent or pay tab is showing.
     */
    public BaseFragment getStatementFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f instanceof MonthStatementFragment) {
                    return (BaseFragment) f;
                }
            }
        }
        return null;
    }

    /**
     * Maps 0 to recent, 1 to statements and 2 to pay. It shows only that tab's underline and
     * replaces the child frame with a new fragment instance each call. Any other number changes no
     * views.
     */
    public void handleTabs(int num) {

        BaseFragment fragment = null;
        switch (num) {
            case 0:
                viewRecentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                fragment = RecentStatementFragment.newInstance();
                replaceFragment(fragment, frameChildContent.getId(), false);
                break;
            case 1:
                viewRecentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.VISIBLE);
                viewPaymentTab.setVisibility(View.GONE);
                fragment = MonthStatementFragment.newInstance();
                replaceFragment(fragment, frameChildContent.getId(), false);
                break;
            case 2:
                viewRecentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.VISIBLE);
                fragment = PayStatementFragment.newInstance();
                replaceFragment(fragment, frameChildContent.getId(), false);
                break;
        }

        // Stored even when num matched no case, e.g. handleTabs(5) leaves the views alone but sets
        // selectedIndex to 5.
        selectedIndex = num;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * A tab tap rebuilds its fragment only when it differs from selectedFragmentIndex. Example:
     * with the index at 1, tapping txtPayTab sets it to 2 and calls handleTabs(2); tapping it
     * again does nothing. txtShowSideMenu opens the confirmation dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtRecentTab:
                if(selectedFragmentIndex!=0){
                    selectedFragmentIndex = 0;
                    handleTabs(selectedFragmentIndex);
                }
                break;
            case R.id.txtStatementsTab:
                if(selectedFragmentIndex!=1){
                    selectedFragmentIndex = 1;
                    handleTabs(selectedFragmentIndex);
                }
                break;
            case R.id.txtPayTab:
                if(selectedFragmentIndex!=2){
                    selectedFragmentIndex = 2;
                    handleTabs(selectedFragmentIndex);
                }
                break;

            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }


    /**
     * Creates the statement, payment and configuration managers with the host activity before any
     * view exists. The date format is overridden only when both the settings configuration and its
     * back-office date format are non-null, and the value stored is the trimmed date from that
     * configuration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedIndex = 1;
        statementManager = new StatementManager(getActivity());
        paymentManager = new PaymentManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
        if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null) {
            setDateFormat(prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
        view = null;
    }

    /**
     * Keeps the clicked object and posts the cards broadcast. Any exception is logged under the
     * package key instead of reaching the caller.
     */
    @Override
    public void onItemClicked(Object object) {
        try {
            this.object = object;
            sendCardBroadCast(object);
        } catch (Exception e) {
            Utilities.log(Constants.KEY_PACKAGE, e.getMessage());
        }
    }

    /**
     * The default tab is opened before listeners are attached, and the payment request starts
     * last. Its callback may hide the pay tab after this method returns.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleTabs(selectedIndex);
        setEventListeners();
        getPaymentProperties();
        initViews();
    }


    private void getRecentActivity() {
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {

            }
        });
    }


    private void initViews() {

    }

    /**
     * The loader is shown before the request and hidden for every response. The pay tab is only
     * touched when the response is valid.
     */
    private void getPaymentProperties() {
        showLoader();
        paymentManager.loadPaymentProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    showHidePaymentTab((PaymentProperties)response.getResponse());
                }
            }
        });
    }

    /**
     * Stores the properties, then hides the pay label, its container and viewTab when the payment
     * option is 0. Any other value leaves them in their current visibility, so nothing here shows
     * them again.
     */
    private void showHidePaymentTab(PaymentProperties paymentProperties){
        setPaymentProperties(paymentProperties);
        if(paymentProperties.getPaymentOption()==0){
            relPayment.setVisibility(View.GONE);
            txtPayTab.setVisibility(View.GONE);
            viewTab.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the "com.brownson.cards" action through LocalBroadcastManager, so only receivers
     * registered in this app process get it. The intent carries no extras.
     */
    public void sendCardBroadCast(Object obj) {
        Intent intent = new Intent("com.brownson.cards");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Posts the "com.brownson.refresh" action locally, again with no extras.
     */
    public void sendRefreshBroadCast() {
        Intent intent = new Intent("com.brownson.refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * After the base class stores the bar, it is expanded and its right icon hidden. Its title
     * becomes the main activity's title text, or "My Accounts" when that is null. The bar is then
     * passed on to the statements child if one is attached. An exception is logged and skips the
     * remaining steps.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try{
            expand(getCustomTopBar());
            customTopBar.hideRightIcon();
            customTopBar.setTitle(getMainActivity().getTitleText()!=null ? getMainActivity().getTitleText() : "My Accounts");
            BaseFragment fragment = getStatementFragment();
            if (fragment != null) {
                fragment.setCustomTopBar(getCustomTopBar());
            }
        }catch (Exception e){
            Utilities.log(Constants.KEY_PACKAGE,e.getMessage());
        }
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    protected void setEventListeners() {
        txtPayTab.setOnClickListener(this);
        txtRecentTab.setOnClickListener(this);
        txtStatementsTab.setOnClickListener(this);
        // The spinner is cleared at once, before the broadcast is sent, so it never waits for
        // whatever handles the refresh.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(false);
                sendRefreshBroadCast();
            }
        });
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Shows a new ConfirmationDialog on the activity's support fragment manager, tagged with the
     * dialog class's simple name.
     */
    public void showDialog(){
        new ConfirmationDialog().show(getActivity().getSupportFragmentManager(),ConfirmationDialog.class.getSimpleName());
    }
}
