package com.normevo.brownson.fragments.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.brownson.R;
import com.normevo.brownson.activities.MainActivity;
import com.normevo.brownson.fragments.abstracts.BaseFragment;
import com.normevo.brownson.fragments.statements.MonthStatementFragment;
import com.normevo.brownson.fragments.statements.PayStatementFragment;
import com.normevo.brownson.fragments.statements.RecentStatementFragment;
import com.normevo.brownson.utils.PrefHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountsFragmentTest {

    /** The back office at back_office_url's port; it answers once {@code answer} is counted down. */
    private static HttpServer backOffice;
    /**
     * These are volatile because the server's handler thread reads values the test thread writes.
     */
    private static volatile int status;
    private static volatile String body;
    /**
     * It starts with a count of zero, so await returns at once until launchAnswered swaps in a
     * count of one.
     */
    private static volatile CountDownLatch answer = new CountDownLatch(0);

    @BeforeClass
    public static void startBackOffice() throws Exception {
        // A backlog of 0 selects the system default.
        backOffice = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        // The root context handles every path, so each request gets the same status and body.
        backOffice.createContext("/", exchange -> {
            try {
                // Holds this reply until the test counts the latch down; with a count of zero it
                // goes straight on.
                answer.await();
            } catch (InterruptedException ignored) {
            }
            // The length is body.length() in chars, which equals the byte count only for ASCII
            // bodies like the ones used here.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            // Closing the exchange ends the response, so the client's readAllBytes sees end of
            // stream.
            exchange.close();
        });
        backOffice.start();
    }

    @AfterClass
    public static void stopBackOffice() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        backOffice.stop(0);
    }

    @Before
    public void answerPaymentOption1() {
        // Reset before every test, because tests change these static fields and the next test must
        // not inherit them.
        status = 200;
        body = "{\"paymentOption\": 1}";
    }

    private static MainActivity launch(Intent intent) {
        // setup drives create, start, postCreate, resume and visible, so onPostCreate has already
        // handed the top bar on.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MyAccountsFragment screen(MainActivity activity) {
        return (MyAccountsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment child(MyAccountsFragment fragment) {
        // Idling first runs pending transactions, such as a tab swap committed by a click, so the
        // lookup sees the current child.
        shadowOf(getMainLooper()).idle();
        return fragment.getChildFragmentManager().findFragmentById(R.id.frame_child_content);
    }

    /** Launches with the loader shown, lets the back office answer, and waits for the loader to hide. */
    private static MyAccountsFragment launchAnswered() throws InterruptedException {
        // A latch with a count of one keeps the server from replying, so the loader can be seen
        // still showing.
        answer = new CountDownLatch(1);
        MainActivity activity = launch(null);
        View loader = activity.findViewById(R.id.loader);
        assertEquals(View.VISIBLE, loader.getVisibility());
        answer.countDown();
        // Up to 250 rounds of 20 ms, about 5 seconds; each idle lets the Handler post from the
        // worker thread run and hide the loader.
        for (int i = 0; i < 250 && loader.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // If the answer never arrived, the loader is still visible and this assert fails.
        assertEquals(View.GONE, loader.getVisibility());
        return screen(activity);
    }

    private static List<Intent> receive(String action) {
        List<Intent> received = new ArrayList<>();
        // Local broadcasts are delivered through the main looper, so the list fills only after the
        // test idles it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    /**
     * With no wait for the back office, the first tab is statements: the child is
     * MonthStatementFragment, only its underline shows, and the header is in the secondary colour.
     */
    @Test
    public void startShowsThemedStatementsTab() {
        MyAccountsFragment fragment = screen(launch(null));
        assertTrue(child(fragment) instanceof MonthStatementFragment);
        assertEquals(View.VISIBLE, fragment.viewTxtStatementsTab.getVisibility());
        assertEquals(View.GONE, fragment.viewRecentTab.getVisibility());
        // The cast holds because ThemeManager sets a plain background colour, which makes a
        // ColorDrawable.
        assertEquals(fragment.requireContext().getColor(R.color.secondary), ((ColorDrawable) fragment.linH1Bg.getBackground()).getColor());
    }

    /**
     * Clicking the tab already shown must keep the same child instance; clicking another tab
     * replaces the child and moves the visible underline.
     */
    @Test
    public void tabsSwapChildAndAccentBarOnlyWhenChanged() {
        MyAccountsFragment fragment = screen(launch(null));
        Fragment statements = child(fragment);
        fragment.txtStatementsTab.performClick();
        assertSame(statements, child(fragment));
        fragment.txtRecentTab.performClick();
        assertTrue(child(fragment) instanceof RecentStatementFragment);
        assertEquals(View.VISIBLE, fragment.viewRecentTab.getVisibility());
        assertEquals(View.GONE, fragment.viewTxtStatementsTab.getVisibility());
        fragment.txtPayTab.performClick();
        Fragment pay = child(fragment);
        assertTrue(pay instanceof PayStatementFragment);
        assertEquals(View.VISIBLE, fragment.viewPaymentTab.getVisibility());
        assertEquals(View.GONE, fragment.viewRecentTab.getVisibility());
        fragment.txtPayTab.performClick();
        assertSame(pay, child(fragment));
    }

    /**
     * paymentOption 1 keeps the payment row; 0 hides the row, the pay tab and viewTab.
     */
    @Test
    public void paymentOptionZeroHidesPayTabOthersKeepIt() throws InterruptedException {
        MyAccountsFragment shown = launchAnswered();
        assertEquals(1, shown.paymentProperties.getPaymentOption());
        assertEquals(View.VISIBLE, shown.relPayment.getVisibility());
        // Changing only the body is enough, because the next launch makes a new request.
        body = "{\"paymentOption\": 0}";
        MyAccountsFragment hidden = launchAnswered();
        assertEquals(View.GONE, hidden.relPayment.getVisibility());
        assertEquals(View.GONE, hidden.txtPayTab.getVisibility());
        assertEquals(View.GONE, hidden.viewTab.getVisibility());
    }

    /**
     * A failed fetch must leave paymentProperties null and the payment row visible.
     */
    @Test
    public void failedPaymentFetchKeepsPayTab() throws InterruptedException {
        status = 500;
        // First pass: status 500 with valid JSON, so the request fails on status. Second pass:
        // status 200 with a body that is not JSON, so it fails on parsing.
        for (String reply : new String[] {"{\"paymentOption\": 0}", "not json"}) {
            body = reply;
            MyAccountsFragment fragment = launchAnswered();
            assertNull(fragment.paymentProperties);
            assertEquals(View.VISIBLE, fragment.relPayment.getVisibility());
            // Switching to 200 after the first pass is what moves the second failure from status
            // to parsing.
            status = 200;
        }
    }

    @Test
    public void pullToRefreshStopsSpinnerAndBroadcasts() throws Exception {
        MyAccountsFragment fragment = screen(launch(null));
        List<Intent> received = receive("com.brownson.refresh");
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field to call onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first, so the assert below shows onRefresh turned it off.
        fragment.swipeToRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeToRefresh)).onRefresh();
        shadowOf(getMainLooper()).idle();
        assertFalse(fragment.swipeToRefresh.isRefreshing());
        assertEquals(1, received.size());
    }

    @Test
    public void cardPickKeepsItemAndBroadcasts() {
        MyAccountsFragment fragment = screen(launch(null));
        List<Intent> received = receive("com.brownson.cards");
        // Any object can be a picked card; the fragment must keep that same instance in its object
        // field and send exactly one broadcast.
        Object card = new Object();
        fragment.onItemClicked(card);
        shadowOf(getMainLooper()).idle();
        assertSame(card, fragment.object);
        assertEquals(1, received.size());
    }

    @Test
    public void dateFormatIsSavedFormatWithoutYear() {
        // With no saved settings the format is MM/dd.
        assertEquals("MM/dd", screen(launch(null)).getDateFormat());
        // Each case saves settings and launches again. An empty object gives MM/dd, as with
        // nothing saved. yyyy-MM-dd loses its leading year and dash, giving MM-dd. dd.MM.yyyy
        // loses its trailing dot and year, giving dd.MM.
        String[][] cases = {{"{}", "MM/dd"}, {"{backOfficeDateFormat: 'yyyy-MM-dd'}", "MM-dd"}, {"{backOfficeDateFormat: 'dd.MM.yyyy'}", "dd.MM"}};
        for (String[] settings : cases) {
            // commit writes synchronously, so the next launch reads the new settings; unquoted
            // keys and single-quoted values parse because org.json's tokener is lenient.
            RuntimeEnvironment.getApplication().getSharedPreferences(PrefHelper.PREFS_NAME, 0).edit().putString(PrefHelper.KEY_SETTINGS, settings[0]).commit();
            assertEquals(settings[1], screen(launch(null)).getDateFormat());
        }
    }

    @Test
    public void sideMenuButtonOpensConfirmationDialog() {
        MainActivity activity = launch(null);
        activity.findViewById(R.id.txtShowSideMenu).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void topBarShowsTitleAndReachesStatementsTab() {
        MainActivity activity = launch(null);
        View topBar = activity.findViewById(R.id.customTopBar);
        assertEquals(View.VISIBLE, topBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgRightIcon).getVisibility());
        assertEquals("My Accounts", ((TextView) activity.findViewById(R.id.txtTopBarTitle)).getText().toString());
        // Checks that the bar reached the current child tab, not only the screen fragment.
        assertSame(topBar, ((BaseFragment) child(screen(activity))).getCustomTopBar());
        // A second launch with EXTRA_TITLE must show that title instead.
        Intent intent = new Intent(activity, MainActivity.class).putExtra(MainActivity.EXTRA_TITLE, "Cards");
        assertEquals("Cards", ((TextView) launch(intent).findViewById(R.id.txtTopBarTitle)).getText().toString());
    }

    @Test
    public void swipeToRefreshTurnsOffAndOn() {
        MyAccountsFragment fragment = screen(launch(null));
        fragment.disableSwipeToRefresh();
        assertFalse(fragment.swipeToRefresh.isEnabled());
        fragment.enableSwipeToRefresh();
        assertTrue(fragment.swipeToRefresh.isEnabled());
    }

    @Test
    public void unbindClearsEveryBoundFieldOnce() throws Exception {
        MyAccountsFragment fragment = screen(launch(null));
        Unbinder unbinder = ButterKnife.bind(fragment, fragment.requireView());
        List<Field> bound = new ArrayList<>();
        // getDeclaredFields lists only fields declared on MyAccountsFragment, not those inherited
        // from BaseFragment.
        for (Field field : MyAccountsFragment.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(BindView.class)) {
                assertSame(fragment.requireView().findViewById(field.getAnnotation(BindView.class).value()), field.get(fragment));
                bound.add(field);
            }
        }
        // This count must be updated whenever a @BindView field is added or removed.
        assertEquals(12, bound.size());
        unbinder.unbind();
        for (Field field : bound) {
            assertNull(field.getName(), field.get(fragment));
        }
        // ButterKnife's Unbinder throws IllegalStateException on a second unbind.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void detachedViewKeepsNoBoundView() throws InterruptedException {
        MyAccountsFragment fragment = launchAnswered();
        // commitNow runs the detach at once, so the asserts see its effect without idling.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertNull(fragment.txtPayTab);
        assertNull(fragment.view);
    }
}
