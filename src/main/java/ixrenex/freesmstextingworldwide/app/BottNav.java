/*
 * Hosts a bottom-navigation screen that swaps fragments into R.id.frame_container, plus a side
 * drawer with a privacy-policy link and a native banner ad loaded at start-up. Public click
 * handlers take the clicked View, switch on its id and read input views from whichever fragment is
 * shown. A credit scheme lives in the "Data" shared preferences: "nabbalance" holds credits,
 * "nabfirst" marks the first-launch grant, and "nab" set to 1 unlocks send and call. Offer dialogs
 * spend the balance and set "nab"; until then, send and call open a dialog that leads to the gift
 * tab.
 */
package ixrenex.freesmstextingworldwide.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class BottNav extends AppCompatActivity{
    EditText phoneNoEdit;
    TextView infoLabel;
    BottomNavigationView  bottomNavigation;
    /**
     * Holds the dialog built most recently by nabshowDialog or nabshowDialogSec; each call
     * replaces it, and the click listeners dismiss whichever dialog the field holds at that
     * moment.
     */
    public Dialog nabdialog;
    EditText smsPhoneNum;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor prefsEditor;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private final String TAG = "tag";
    EditText messa;
    ProgressDialog progressDialog;
    /**
     * Read when the dialog's button is clicked, not when the dialog is built: 1 selects the gift
     * tab, and any other value opens nabEarnGift and finishes this activity.
     */
    public int nabDialogType;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    /**
     * Maps each bottom menu item to a new fragment instance passed to FragmentLoader; returning
     * true lets the view mark the item as selected, while false for any other id leaves the
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.nabcall:
                    Log.d(TAG, "contact page");
                    FragmentLoader(new NbCalle());
                    return true;

                case R.id.nabsms:
                    Log.d(TAG, "contact page");
                    FragmentLoader(new NbSMSe());
                    return true;

                case R.id.nabgift:
                    Log.d(TAG, "contact page");
                    FragmentLoader(new NbGifte());
                    return true;
                case R.id.nabcontact:
                    Log.d(TAG, "contact page");
                    FragmentLoader(new NbContacte());
                    return true;
            }
            return false;
        }
    };





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_navig);
        bottomNavigation = findViewById(R.id.nav_view);
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // On a fresh start the container is empty, so FragmentLoader shows the contacts fragment
        // without adding a back-stack entry.
        NbContacte fragment = new NbContacte();
        FragmentLoader(fragment);


        // Must be opened before the first PrefGet and PrefSave below; PrefGet falls back to 0
        // while this is null, but PrefSave calls edit() on it directly.
        sharedPreferences = getApplicationContext().getSharedPreferences("Data", Context.MODE_PRIVATE);

        // The ad SDK is initialized before the banner is created, and the listener is attached
        // before loadAd so the load callbacks reach it.
        AudienceNetworkAds.initialize(this);
        nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad other than the one held in the field, for example
                // if the field has been cleared or replaced.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();

        // Grant the starting balance on first launch
        if (PrefGet("nabfirst") != 1) {
            // PrefGet returns 0 for a missing key, so only a fresh install gets here. Example:
            // nabbalance becomes 15, which is below both offer costs (80 and 101), so a first
            // activation attempt ends in the insufficient-balance dialog.
            PrefSave("nabbalance", 15);
            PrefSave("nabfirst", 1);
        }

        navigationView  =findViewById(R.id.navigationview);
        drawerLayout =findViewById(R.id.drawer);
        // Only the privacy-policy item acts, opening the URI with ACTION_VIEW in whatever app
        // handles it; returning false means the item is not shown as checked.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.privacypolicy:
                        Uri uri = Uri.parse("https://policy.example/privacy");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Called from onAdLoaded. The layout is inflated with attachToRoot false so it can be added to
     * the container explicitly, and the ad's previous view binding is dropped first.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container before adding at index 0 keeps a single options view in
        // it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }




    /**
     * Handles the SMS screen's buttons. The input views are looked up on every click from the
     * activity's hierarchy, which includes the views of the fragment currently shown.
     */
    public void buttonClick(View view){
        smsPhoneNum = findViewById(R.id.phonenume);
        messa = findViewById(R.id.messa);
        final String num = smsPhoneNum.getText().toString();
        final String message = messa.getText().toString();
        switch (view.getId()){
            case R.id.btnsend:
                // Both fields must be non-empty; text of only spaces passes this check, unlike the
                // trimmed check in the call handler.
                if (num.length() > 0 && message.length() > 0) {
                    // "nab" becomes 1 only in nabshowDialogSec after a successful activation;
                    // until then dialog type 1 is shown, which jumps to the gift tab.
                    if (PrefGet("nab") == 1) {
                        progressDialog = ProgressDialog.show(BottNav.this, "", "wait...", true);

                        final Handler handler = new Handler();
                        // After 1000 ms the runnable dismisses the dialog held in the
                        // progressDialog field and shows the "Sent" toast.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Sent", Toast.LENGTH_LONG).show();
                            }
                        }, 1000);

                    } else {
                        nabshowDialog("Ops", "Please Activate At Least One Pack For Free", "Activate For Free Now", 1);
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Fill in the required fields",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btndelete:
                // Selecting the tab goes through the navigation listener, which loads a new
                // NbContacte.
                bottomNavigation.setSelectedItemId(R.id.nabcontact);
                break;

        }
    }
    /**
     * Used by MyListAdapter to switch tabs from a list row.
     */
    public BottomNavigationView getBottomNavigation(){
        return bottomNavigation;
    }
    /**
     * Dial-pad handler. Each key case clears the info label and appends its character, e.g. "12"
     * plus btnThree gives "123". The first switch handles keys and btndel; the second handles
     * btnClearAll and btnCall, and its default ignores every id already handled above.
     */
    public void buttonClickEvent(View view){
        Log.d("tagt", "button clickedkkk");
        infoLabel = findViewById(R.id.lblinfo);
        phoneNoEdit = findViewById(R.id.edtPhoneNumber);
        String phoneNo = phoneNoEdit.getText().toString();

        switch (view.getId()) {
            case R.id.btnAterisk:


                infoLabel.setText("");
                String oldStr = phoneNo;
                oldStr = oldStr + "*";
                phoneNoEdit.setText(oldStr);
                break;

            case R.id.btnEight:

                infoLabel.setText("");
                String oldStr2 = phoneNo;
                oldStr2 = oldStr2 + "8";
                phoneNoEdit.setText(oldStr2);
                break;

            case R.id.btnFive:

                infoLabel.setText("");
                String oldStr3 = phoneNo;
                oldStr3 = oldStr3 + "5";
                phoneNoEdit.setText(oldStr3);
                break;

            case R.id.btnFour:

                infoLabel.setText("");
                String oldStr4 = phoneNo;
                oldStr4 = oldStr4 + "4";
                phoneNoEdit.setText(oldStr4);
                break;

            case R.id.btnHash:

                infoLabel.setText("");
                String oldStr5 = phoneNo;
                oldStr5 = oldStr5 + "#";
                phoneNoEdit.setText(oldStr5);
                break;

            case R.id.btnNine:

                infoLabel.setText("");
                String oldStr6 = phoneNo;
                oldStr6 = oldStr6 + "9";
                phoneNoEdit.setText(oldStr6);
                break;

            case R.id.btnOne:

                infoLabel.setText("");
                String oldStr7 = phoneNo;
                oldStr7 = oldStr7 + "1";
                phoneNoEdit.setText(oldStr7);
                break;

            case R.id.btnSeven:

                infoLabel.setText("");
                String oldStr8 = phoneNo;
                oldStr8 = oldStr8 + "7";
                phoneNoEdit.setText(oldStr8);
                break;

            case R.id.btnSix:

                infoLabel.setText("");
                String oldStr9 = phoneNo;
                oldStr9 = oldStr9 + "6";
                phoneNoEdit.setText(oldStr9);
                break;

            case R.id.btnThree:

                infoLabel.setText("");
                String oldStr10 = phoneNo;
                oldStr10 = oldStr10 + "3";
                phoneNoEdit.setText(oldStr10);
                break;

            case R.id.btnTwo:

                infoLabel.setText("");
                String oldStr11 = phoneNo;
                oldStr11 = oldStr11 + "2";
                phoneNoEdit.setText(oldStr11);
                break;
            case R.id.btnZero:

                infoLabel.setText("");
                String oldStr12 = phoneNo;
                oldStr12 = oldStr12 + "0";
                phoneNoEdit.setText(oldStr12);
                break;
            case R.id.btndel:
                infoLabel.setText("");
                bottomNavigation.setSelectedItemId(R.id.nabcontact);
                break;

        }
                switch (view.getId()) {
                    case R.id.btnClearAll:


                        infoLabel.setText("");
                        // Removes the last character; the length check keeps an empty field from
                        // reaching substring(0, -1).
                        if (phoneNo != null && phoneNo.length() > 0) {
                            phoneNo = phoneNo.substring(0, phoneNo.length() - 1);
                        }
                        phoneNoEdit.setText(phoneNo);
                        break;

                    case R.id.btnCall:

                        // Trimming makes a number of only spaces count as empty, so it gets a
                        // message in the label rather than a dialog.
                        if (phoneNo.trim().equals("")) {
                            infoLabel.setText("Please enter a number to call on!");
                        } else {
                            // Same activation gate as sending; after one second the runnable shows
                            // the unable-to-call toast.
                            if (PrefGet("nab")==1) {
                                progressDialog = ProgressDialog.show(BottNav.this, "", "wait...", true);

                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(),"We Are unable to make the call , please check the phone number",Toast.LENGTH_LONG).show();
                                    }
                                }, 1000);

                            }else{
                                nabshowDialog("Ops", "Please Activate At Least One Pack For Free", "Activate For Free Now", 1);
                            }
                        }

                        break;

                    default:

                        break;
                }
    }
    /**
     * Handles the gift screen: giftpage opens nabEarnGift and finishes this activity, while each
     * offer opens the confirm dialog with the credit cost (101 or 80) charged on yes.
     */
    public void GiftClicker(View view) {

        switch (view.getId()) {
            case R.id.giftpage:


                startActivity(new Intent(this, nabEarnGift.class));
                finish();

                break;

            case R.id.offerone:


                nabshowDialogSec("Activation!", "Activation For 101 Credits Per Month",101);

                break;

            case R.id.offertwo:


                nabshowDialogSec("Activation!", "Activation For 80 Credits Per Month",80);

                break;


        }
}




    /**
     * Uses commit, which writes synchronously, so the value is stored before the next PrefGet
     * reads it; requires sharedPreferences to be set in onCreate.
     */
    public void PrefSave(String Key, int Val) {
        prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt(Key, Val);
        prefsEditor.commit();
    }

    /**
     * Returns 0 both for a missing key and while sharedPreferences is null, so callers treat 0 as
     * unset.
     */
    public int PrefGet(String Key) {
        int value = 0;
        if (sharedPreferences != null) {

            value = sharedPreferences.getInt(Key, 0);

        }
        return value;

    }

    /**
     * Builds a non-cancelable dialog from custom_dialog, so Back does not close it and its single
     * button is the way out. Callers pass type 1 (go to the gift tab) or 3 (open nabEarnGift).
     */
    public void nabshowDialog(String Title, String desc, String btnText, int type) {
        nabDialogType = type;
        nabdialog = new Dialog(this);
        nabdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nabdialog.setCancelable(false);
        nabdialog.setContentView(R.layout.custom_dialog);

        TextView title = nabdialog.findViewById(R.id.title);
        title.setText(Title);
        TextView descr = nabdialog.findViewById(R.id.desc);
        descr.setText(desc);
        TextView btnn = nabdialog.findViewById(R.id.secondtitle);
        btnn.setText(btnText);

        LinearLayout btnnextz = nabdialog.findViewById(R.id.secondbtn);

        btnnextz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setSelectedItemId fires the bottom navigation listener, which loads NbGifte.
                if (nabDialogType == 1) {
                    bottomNavigation.setSelectedItemId(R.id.nabgift);

                } else {
                    Intent m = new Intent(BottNav.this, nabEarnGift.class);
                    startActivity(m);
                    finish();
                }

                nabdialog.dismiss();
            }
        });


        nabdialog.show();

    }

    /**
     * Confirm dialog for an offer costing cost credits. Yes charges the balance and sets "nab" to
     * 1 when the balance covers it; otherwise, and on No, the dialog is replaced by a type-3
     * dialog leading to nabEarnGift.
     */
    public void nabshowDialogSec(String Title, String desc,int cost) {

        nabdialog = new Dialog(this);
        nabdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nabdialog.setCancelable(false);
        nabdialog.setContentView(R.layout.dialog_two);

        TextView title = nabdialog.findViewById(R.id.title);
        title.setText(Title);
        TextView descr = nabdialog.findViewById(R.id.desc);
        descr.setText(desc);

        LinearLayout btn_yes = nabdialog.findViewById(R.id.btnyes);
        LinearLayout btn_no = nabdialog.findViewById(R.id.btnno);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with the first-launch 15 credits and the 80-credit offer, 15 < 80, so
                // nothing is charged; with 120 credits the balance becomes 40 and "nab" is set.
                // The listener captures cost, which is allowed because the parameter is
                // effectively final.
                if (PrefGet("nabbalance") >= cost) {
                    PrefSave("nabbalance", PrefGet("nabbalance") - cost);
                    PrefSave("nab", 1);
                    Toast.makeText(getApplicationContext(), "Congratulations! Offer Activated", Toast.LENGTH_LONG).show();
                    nabdialog.dismiss();

                } else {
                    // Dismissed before nabshowDialog reassigns nabdialog, since after that this
                    // listener can no longer reach the old dialog through the field.
                    nabdialog.dismiss();
                    nabshowDialog("Ops", "Insufficient Balance, Earn Unlimited Free Credits By Watching Ads", "Earn Free Credits", 3);
                }

            }


        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nabdialog.dismiss();
                nabshowDialog("Free Credits", "Earn Unlimited Free Credits By Watching Ads", "Earn Free Credits", 3);

            }
        });


        nabdialog.show();

    }

    /**
     * Replaces whatever is in frame_container with f. A back-stack entry is added only when a
     * fragment was already shown, so Back cannot undo the first load and leave an empty container,
     * while later tab changes can be undone.
     */
    private void FragmentLoader(Fragment f) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        boolean shown = getSupportFragmentManager().findFragmentById(R.id.frame_container) != null;
        ft.replace(R.id.frame_container, f);
        if (shown) {
            ft.addToBackStack(null);
        }
        ft.commit();

    }
}
