/*
 * Robolectric tests drive BottNav and nabEarnGift by taps and check the shown tab, dialogs,
 * toasts, started activities and the "Data" preferences. In those preferences "nabbalance" holds
 * the credits, and "nab" is set to 1 once an offer is activated. The helpers idle the main looper
 * after each launch and tap, so posted work such as ad loads, fragment changes and ad callbacks
 * has run before anything is asserted. Credits are traced across screens: a first launch grants
 * 15, offers cost credits, and each watched ad adds nabEarnGift.REWARD.
 */
package ixrenex.freesmstextingworldwide.app;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BottNavTest {

    private static <T extends Activity> T start(Class<T> activity) {
        // setup runs create, start and resume, and the idle lets posted work finish, such as the
        // banner ad's onAdLoaded.
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            // Each click is followed by an idle, so the next id is looked up in the screen that
            // click produced, for example after a tab switch.
            activity.findViewById(id).performClick();
            idle();
        }
    }

    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    private static Class<?> shownTab(BottNav activity) {
        // Reads the fragment currently in frame_container, which the bottom tabs swap.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        // A dialog's widgets live in its own window, not in the activity, so lookups go through
        // the latest dialog's decor view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // Checks the started intent's target and the finishing source together, since both screens
        // leave by starting the other and finishing themselves.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void firstLaunchOpensContactsAndGrantsFifteenCreditsOnce() {
        BottNav activity = start(BottNav.class);
        assertEquals(NbContacte.class, shownTab(activity));
        assertEquals(15, data().getInt("nabbalance", 0));
        // Back on the contacts tab closes the activity rather than changing the tab.
        activity.onBackPressed();
        assertEquals(NbContacte.class, shownTab(activity));
        assertTrue(activity.isFinishing());
        // A lowered balance that survives the next launch shows that the 15-credit grant is given
        // only once.
        data().edit().putInt("nabbalance", 4).commit();
        start(BottNav.class);
        assertEquals(4, data().getInt("nabbalance", 0));
    }

    @Test
    public void nativeBannerShowsTheLoadedAd() {
        View banner = start(BottNav.class).findViewById(R.id.native_banner_ad_container);
        // These are the values the ad's getters return, so they appear only after onAdLoaded has
        // filled the banner.
        assertEquals("Placeholder Advertiser", text(banner, R.id.native_ad_title));
        assertEquals("Placeholder ad", text(banner, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(banner, R.id.native_ad_sponsored_label));
        assertEquals("Learn More", text(banner, R.id.native_ad_call_to_action));
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        BottNav activity = start(BottNav.class);
        // The arrays run in parallel, with tabs[i] expected to show screens[i]; ending on contacts
        // checks the return to it from another tab.
        int[] tabs = {R.id.nabcall, R.id.nabsms, R.id.nabgift, R.id.nabcontact};
        Class<?>[] screens = {NbCalle.class, NbSMSe.class, NbGifte.class, NbContacte.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity, tabs[i]);
            assertEquals(screens[i], shownTab(activity));
        }
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        BottNav activity = start(BottNav.class);
        ((NavigationView) activity.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        // The menu item above is fired without opening the drawer, and the view intent it starts
        // is read back here with the policy address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy"), intent.getData());
    }

    @Test
    public void dialPadKeysEditTheNumber() {
        BottNav activity = start(BottNav.class);
        View screen = activity.getWindow().getDecorView();
        tap(activity, R.id.nabcall);
        ((TextView) activity.findViewById(R.id.lblinfo)).setText("old");
        // Each key appends its character to the number and clears the info label that was set to
        // "old" above.
        tap(activity, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive, R.id.btnSix,
                R.id.btnSeven, R.id.btnEight, R.id.btnNine, R.id.btnZero, R.id.btnAterisk, R.id.btnHash);
        assertEquals("1234567890*#", text(screen, R.id.edtPhoneNumber));
        assertEquals("", text(screen, R.id.lblinfo));
        // btnClearAll removes only the last character, turning 1234567890*# into 1234567890*, and
        // btndel leaves for the contacts tab.
        tap(activity, R.id.btnClearAll);
        assertEquals("1234567890*", text(screen, R.id.edtPhoneNumber));
        tap(activity, R.id.btndel);
        assertEquals(NbContacte.class, shownTab(activity));
    }

    private static void assertWaitsThenToasts(String toast) {
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Advances the paused looper's clock by one second, enough for the wait dialog to close
        // and the toast to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wait.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callNeedsANumberAndAnActivePack() {
        BottNav activity = start(BottNav.class);
        // With no digits entered, the call is refused through the label text, not a dialog.
        tap(activity, R.id.nabcall, R.id.btnCall);
        assertEquals("Please enter a number to call on!", text(activity.getWindow().getDecorView(), R.id.lblinfo));
        tap(activity, R.id.btnFive, R.id.btnCall);
        // A number without an active pack opens the "Ops" dialog, whose second button leads to the
        // gift tab.
        assertEquals("Ops", text(dialog(), R.id.title));
        dialog().findViewById(R.id.secondbtn).performClick();
        idle();
        assertEquals(NbGifte.class, shownTab(activity));

        data().edit().putInt("nab", 1).commit();
        // The gift tab is showing now, so the call tab is reopened and a digit entered again
        // before calling with nab set to 1.
        tap(activity, R.id.nabcall, R.id.btnFive, R.id.btnCall);
        assertWaitsThenToasts("We Are unable to make the call , please check the phone number");
    }

    @Test
    public void smsNeedsBothFieldsAndAnActivePack() {
        BottNav activity = start(BottNav.class);
        tap(activity, R.id.nabsms);
        ((EditText) activity.findViewById(R.id.phonenume)).setText("555");
        // With only the number filled, a toast asks for both fields; once both are filled but no
        // pack is active, the "Ops" dialog appears.
        tap(activity, R.id.btnsend);
        assertEquals("Fill in the required fields", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.messa)).setText("hi");
        tap(activity, R.id.btnsend);
        assertEquals("Ops", text(dialog(), R.id.title));

        // With the pack flag set, the same filled form is sent after the wait, and btndelete then
        // returns to the contacts tab.
        data().edit().putInt("nab", 1).commit();
        tap(activity, R.id.btnsend);
        assertWaitsThenToasts("Sent");
        tap(activity, R.id.btndelete);
        assertEquals(NbContacte.class, shownTab(activity));
    }

    private static void answerOffer(BottNav activity, int offer, int answer) {
        // Opens the gift tab, taps an offer and answers its dialog, without idling afterwards.
        tap(activity, R.id.nabgift, offer);
        dialog().findViewById(answer).performClick();
    }

    @Test
    public void offersActivateOnlyWithEnoughCredits() {
        BottNav activity = start(BottNav.class);
        tap(activity, R.id.nabgift, R.id.offerone);
        assertEquals("Activation For 101 Credits Per Month", text(dialog(), R.id.desc));
        // The 15 credits from the first launch fall short of 101, so yes turns the dialog into the
        // insufficient-balance one and nab stays 0.
        dialog().findViewById(R.id.btnyes).performClick();
        assertTrue(text(dialog(), R.id.desc).startsWith("Insufficient Balance"));
        assertEquals(0, data().getInt("nab", 0));
        dialog().findViewById(R.id.secondbtn).performClick();
        assertStarted(activity, nabEarnGift.class);

        activity = start(BottNav.class);
        // Declining an offer leads to the "Free Credits" dialog, which also opens the earn screen.
        answerOffer(activity, R.id.offertwo, R.id.btnno);
        assertEquals("Free Credits", text(dialog(), R.id.title));
        dialog().findViewById(R.id.secondbtn).performClick();
        assertStarted(activity, nabEarnGift.class);

        // With 100 credits offertwo is bought: 100 minus 80 leaves the asserted 20, and nab
        // becomes 1. This launch keeps the 100 because the first-launch grant was already given.
        data().edit().putInt("nabbalance", 100).commit();
        answerOffer(start(BottNav.class), R.id.offertwo, R.id.btnyes);
        assertEquals(20, data().getInt("nabbalance", 0));
        assertEquals(1, data().getInt("nab", 0));
        assertEquals("Congratulations! Offer Activated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftPageOpensTheEarnScreen() {
        BottNav activity = start(BottNav.class);
        tap(activity, R.id.nabgift, R.id.giftpage);
        assertStarted(activity, nabEarnGift.class);
    }

    @Test
    public void watchedAdsEarnCreditsThatBuyAPack() {
        start(BottNav.class);
        nabEarnGift earn = start(nabEarnGift.class);
        // Each tap plays an ad that the previous idle finished loading, the first from onCreate
        // and the rest from the reload on close; after four taps the total is 15 + 4 × 20 = 95.
        for (int watched = 1; watched <= 4; watched++) {
            tap(earn, R.id.watchad);
            assertEquals(15 + watched * nabEarnGift.REWARD, data().getInt("nabbalance", 0));
        }
        assertEquals("Credits: 95", text(earn.getWindow().getDecorView(), R.id.balance));
        earn.onBackPressed();
        assertStarted(earn, BottNav.class);

        // 95 credits cover offertwo's 80, so the pack activates.
        answerOffer(start(BottNav.class), R.id.offertwo, R.id.btnyes);
        assertEquals(1, data().getInt("nab", 0));
    }

    private static void giveContacts() {
        RoboCursor contacts = new RoboCursor();
        // Two rows, each in the name-then-number column order of the fragment's query.
        contacts.setResults(new Object[][]{{"Ann", "555 0101"}, {"Bob", "555 0202"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
    }

    private static RecyclerView contactList(BottNav activity) {
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    @Test
    public void contactsTabListsThePhonesContacts() {
        giveContacts();
        // The permission is granted before launch, so the fragment loads in onCreateView without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BottNav activity = start(BottNav.class);
        assertEquals(2, contactList(activity).getAdapter().getItemCount());
        // Position 1 is the second row given, Bob.
        View bob = contactList(activity).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob\n555 0202", text(bob, R.id.textView));

        bob.findViewById(R.id.calle).performClick();
        idle();
        assertEquals(NbCalle.class, shownTab(activity));
        // The row view kept from before the tab switch is clicked again, and its message button
        // leads to the SMS tab.
        bob.findViewById(R.id.message).performClick();
        idle();
        assertEquals(NbSMSe.class, shownTab(activity));
    }

    @Test
    public void contactsFillOnlyOnceReadContactsIsGranted() {
        giveContacts();
        // Without a grant the launch asks for READ_CONTACTS; a denial leaves 0 rows, and a grant
        // loads both.
        assertEquals(0, contactList(answerPermission(PERMISSION_DENIED)).getAdapter().getItemCount());
        assertEquals(2, contactList(answerPermission(PERMISSION_GRANTED)).getAdapter().getItemCount());
    }

    private static BottNav answerPermission(int answer) {
        BottNav activity = start(BottNav.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The answer goes to the activity with the recorded request code, and the activity passes
        // it on to the fragment that asked, as the granted count of 2 shows.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        idle();
        return activity;
    }
}
