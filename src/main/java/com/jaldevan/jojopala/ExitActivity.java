/*
 * Shows an exit screen with optional ads and two ways out. When MyPreference's Google flag is "1",
 * onCreate adds a banner to the container and loads a native ad into the template. The rate button
 * opens SkipActivity and finishes this screen, the exit button ends the whole process, and the
 * back key opens SkipActivity and then finishes this screen.
 */
package com.jaldevan.jojopala;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitActivity extends AppCompatActivity {

    Button btnrate,btnexit;
    TemplateView template;
    /**
     * Created only when the Google flag is "1".
     */
    AdView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        btnexit = findViewById(R.id.btnexit);
        btnrate = findViewById(R.id.btnrate);
        template = findViewById(R.id.my_template);

        try {
            if (MyPreference.getGoogle().equals("1")){
                view = new AdView(ExitActivity.this);
                // banner
                try {
                    // A failure here is logged, but the banner is still sized, loaded and added to
                    // the container.
                    view.setAdUnitId(MyPreference.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.setAdSize(AdSize.BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                view.loadAd(adRequest);
                LinearLayout linearLayout = findViewById(R.id.banner_container);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //nativ
        try {
            // The template is made visible before the load, so its slot shows even if no ad
            // arrives.
            if (MyPreference.getGoogle().equals("1")){
                template.setVisibility(View.VISIBLE);
                AdLoader adLoader = new AdLoader.Builder(this, MyPreference.getGoogleNativ())
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            // Never assigned, so the style is built with a null background color.
                            private ColorDrawable background;

                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();

                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);

                            }
                        }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openC = new Intent(ExitActivity.this,SkipActivity.class);
                startActivity(openC);
                // finish removes this screen, so going back from SkipActivity does not return
                // here.
                finish();
            }
        });
        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the process directly instead of finishing activities, so lifecycle
                // callbacks such as onDestroy are not guaranteed to run.
                System.exit(0);

            }
        });
    }
    @Override
    public void onBackPressed() {
        // SkipActivity is started before super.onBackPressed finishes this screen, the same
        // destination as the rate button.
        Intent openexit = new Intent(ExitActivity.this,SkipActivity.class);
        startActivity(openexit);
        super.onBackPressed();
    }
}
