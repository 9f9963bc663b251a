/*
 * Lets the user watch rewarded video ads for credits kept under "nabbalance" in the "Data"
 * preferences, the same total the BottNav offers spend. Finishing a video adds REWARD and redraws
 * the balance, and closing it starts the next load, so the button plays an ad only after a load
 * has finished. Back returns to BottNav and finishes this screen.
 */
package ixrenex.freesmstextingworldwide.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/** Earn Unlimited Free Credits By Watching Ads: each rewarded video watched to its end adds REWARD credits. */
public class nabEarnGift extends AppCompatActivity {
    static final int REWARD = 20;
    private SharedPreferences sharedPreferences;
    private TextView balance;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nab_earn_gift);
        sharedPreferences = getApplicationContext().getSharedPreferences("Data", Context.MODE_PRIVATE);
        balance = findViewById(R.id.balance);
        showBalance();

        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_PLACEMENT_ID");
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Read, add, write on the stored total, so a stored 15 becomes 35 before
                // showBalance redraws it.
                sharedPreferences.edit().putInt("nabbalance", sharedPreferences.getInt("nabbalance", 0) + REWARD).commit();
                showBalance();
            }

            @Override
            public void onRewardedVideoClosed() {
                // Reloading here readies the next video; without it, later taps would find no ad
                // loaded and do nothing.
                rewardedVideoAd.loadAd();
            }
        });
        rewardedVideoAd.loadAd();

        findViewById(R.id.watchad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap made before a load completes is ignored.
                if (rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        });
    }

    private void showBalance() {
        balance.setText("Credits: " + sharedPreferences.getInt("nabbalance", 0));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BottNav.class));
        finish();
    }
}
