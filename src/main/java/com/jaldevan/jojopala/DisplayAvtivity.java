/*
 * Builds a screen of five link images and five buttons whose ads and navigation depend on string
 * flags from MyPreference, each compared against "1". onCreate binds the views, starts loading the
 * shared interstitial, reveals the images, native ad and banner when their flags allow, and wires
 * the click handlers. Buttons iv3 and iv5 open OpenDataActivity at once. Buttons iv2, iv4 and iv6
 * show the card for one second and then either go through the interstitial, opening
 * OpenDataActivity once the ad closes or fails to load, or open it directly. The interstitial
 * field ad is created in onCreate, before any button path or Showgoogleadsc reads it.
 */
package com.jaldevan.jojopala;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class DisplayAvtivity extends Activity {
    /**
     * Created only when the Google flag is "1" and stays null otherwise.
     */
    AdView adView;
    /**
     * Shared by onCreate, Showgoogleadsc and the three delayed button handlers; each of those
     * clicks replaces its listener, so only the latest click's destination opens on close or
     * failure.
     */
    InterstitialAd ad;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    TemplateView template;
    Button iv2,iv3,iv4 ,iv5,iv6;
    /**
     * Shown during the one-second wait after iv2, iv4 or iv6 is tapped, and hidden again when the
     * delayed task runs.
     */
    CardView card;
    /**
     * Never assigned here; every preference read in this class goes through static MyPreference
     * methods instead.
     */
    MyPreference myPreference;
  /**
   * Read once when the activity object is constructed, before onCreate runs, so later changes in
   * MyPreference are not seen by the image links.
   */
  String url = MyPreference.getFacebookqreka();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.display_activity);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);
        template = findViewById(R.id.my_template);
        card = findViewById(R.id.card);
        // Create an ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // If creation or setup throws, the error is only logged; if the constructor itself throws,
        // ad stays null.
        try {
            ad = new InterstitialAd(this);
            // The unit id comes from MyPreference, and loading starts at once so an ad may be
            // ready by the first button tap.
            ad.setAdUnitId(MyPreference.getGoogleInter());
            ad.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The images appear only when the flag is exactly "1"; for any other value their
        // visibility from the layout is left unchanged.
        if (MyPreference.getFacebook().equals("1")){
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.VISIBLE);
            img5.setVisibility(View.VISIBLE);
        }
      // Listeners are attached whatever the flag, so images that stay hidden still carry a click
      // handler.
      Picclick();


        //nativ
        try {
            // The template is made visible before loading starts, so its slot shows even if no ad
            // arrives.
            if (MyPreference.getGoogle().equals("1")){
                template.setVisibility(View.VISIBLE);
                AdLoader adLoader = new AdLoader.Builder(this, MyPreference.getGoogleNativ())
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            // Never assigned, so the style below is built with a null background
                            // color.
                            private ColorDrawable background;

                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();

                                // Styles are applied before the ad is bound to the template.
                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);

                            }
                        }).build();
                // This native load uses its own request object, separate from the one shared by
                // the interstitial and the banner.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Gated by the same flag as the native ad; the outer try logs any failure so the click
            // handlers below are still wired.
            if (MyPreference.getGoogle().equals("1")){
                // adRequest is the same request already passed to the interstitial load; one
                // request object is reused for both ads.
                adView = new AdView(this);
                // banner
                try {
                    // A failure here is logged on its own, and the banner still gets its size,
                    // load and placement below.
                    adView.setAdUnitId(MyPreference.getGoogleBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                // The container is made visible and receives the banner only in this branch.
                LinearLayout linearLayout = findViewById(R.id.banner_container);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {

            }
        }, 1000);
        // Shows the card and, after 1000 ms, picks the route: with the Google flag "1" it goes
        // through the interstitial, else it opens OpenDataActivity with "datathree" and "TV Firma"
        // and may show a StartApp ad.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.GONE);
                        if (MyPreference.getGoogle().equals("1"))
                        {
                            // Shows the interstitial if it is already loaded, otherwise starts a
                            // new load. The listener set next covers both cases: it shows the ad
                            // when that load finishes and opens OpenDataActivity when the ad
                            // closes, since the close comes after this handler returns.
                            Showgoogleadsc();
                            ad.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // A load started by Showgoogleadsc ends here, so the ad is
                                    // displayed as soon as it is ready.
                                    if (ad.isLoaded()){
                                        ad.show();
                                    }
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // A failed load still sends the user on to the data screen
                                    // with this button's extras.
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datathree");
                                    i2.putExtra("upper","TV Firma");
                                    startActivity(i2);
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdOpened() {


                                    super.onAdOpened();
                                }

                                @Override
                                public void onAdClosed() {
                                    // The data screen opens only after the ad is dismissed, so the
                                    // ad is seen first.
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datathree");
                                    i2.putExtra("upper","TV Firma");
                                    startActivity(i2);
                                    super.onAdClosed();
                                }
                            });
                        }else {
                            // Without Google ads the data screen is started first, and the
                            // StartApp ad, if its flag is "1", is shown on top of it.
                            Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                            i2.putExtra("name","datathree");
                            i2.putExtra("upper","TV Firma");
                            startActivity(i2);
                            try {
                                // A StartApp failure is only logged and does not undo the
                                // navigation already started.
                                if (MyPreference.getStartapp().equals("1")){
                                    StartAppAd.showAd(DisplayAvtivity.this); // show the ad
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1000);
            }
        });

        // Sends the same extras as iv2, but skips the card delay and the interstitial.
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                i2.putExtra("name","datathree");
                i2.putExtra("upper","TV Firma");
                startActivity(i2);
                try {
                    if (MyPreference.getStartapp().equals("1")){
                        StartAppAd.showAd(DisplayAvtivity.this); // show the ad
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same flow as iv2, but sends "datafour" and "Reporter".
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.GONE);
                        if (MyPreference.getGoogle().equals("1"))
                        {
                            Showgoogleadsc();
                            ad.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    if (ad.isLoaded()){
                                        ad.show();
                                    }
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datafour");
                                    i2.putExtra("upper","Reporter");
                                    startActivity(i2);
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdOpened() {


                                    super.onAdOpened();
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datafour");
                                    i2.putExtra("upper","Reporter");
                                    startActivity(i2);
                                    super.onAdClosed();
                                }
                            });
                        }
                        else
                        {
                            Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                            i2.putExtra("name","datafour");
                            i2.putExtra("upper","Reporter");
                            startActivity(i2);
                            try {
                                if (MyPreference.getStartapp().equals("1")){
                                    StartAppAd.showAd(DisplayAvtivity.this); // show the ad
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1000);
            }
        });
        // Like iv3, it opens at once with "datafive" and "Escanner QR" and no interstitial.
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                i2.putExtra("name","datafive");
                i2.putExtra("upper","Escanner QR");
                startActivity(i2);
                try {
                    if (MyPreference.getStartapp().equals("1")){
                        StartAppAd.showAd(DisplayAvtivity.this); // show the ad
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same flow as iv2, with "datasix" and "Racer" as extras.
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.GONE);
                        if (MyPreference.getGoogle().equals("1"))
                        {
                            Showgoogleadsc();
                            ad.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    if (ad.isLoaded()){
                                        ad.show();
                                    }
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datasix");
                                    i2.putExtra("upper","Racer");
                                    startActivity(i2);
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdOpened() {


                                    super.onAdOpened();
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                                    i2.putExtra("name","datasix");
                                    i2.putExtra("upper","Racer");
                                    startActivity(i2);
                                    super.onAdClosed();
                                }
                            });
                        }
                        else {
                            Intent i2 = new Intent(DisplayAvtivity.this, OpenDataActivity.class);
                            i2.putExtra("name","datasix");
                            i2.putExtra("upper","Racer");
                            startActivity(i2);
                            try {
                                if (MyPreference.getStartapp().equals("1")){
                                    StartAppAd.showAd(DisplayAvtivity.this); // show the ad
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1000);
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            // The StartApp back handler runs before super.onBackPressed, which finishes the
            // activity.
            if (MyPreference.getStartapp().equals("1")){
                StartAppAd.onBackPressed(this); // show the ad
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();

    }

    /**
     * Shows an ad that is already loaded, else starts a fresh load; a load started here completes
     * later and is not shown by this call.
     */
    public void Showgoogleadsc() {
        // A null ad or null flag throws inside this try and is only logged, so the call then does
        // nothing.
        try {
            if (MyPreference.getGoogle().equals("1")){
                if (ad.isLoaded()){
                    ad.show();
                } else {
                    // The ad from this load is shown only if the caller's listener shows it on
                    // load, as the button handlers do.
                    ad.loadAd(new AdRequest.Builder().build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives all five images the same handler, which opens url and prefers Chrome.
     */
    public void Picclick(){
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Adds FLAG_ACTIVITY_NEW_TASK, so the browser starts in its own task.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the package makes startActivity throw ActivityNotFoundException when
                // Chrome is absent, and the catch uses that to retry.
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome Browser not installed
                    browserIntent.setPackage(null);
                    // With the package cleared, any browser may handle the link; if none can, this
                    // second call throws and nothing here catches it.
                    startActivity(browserIntent);
                }
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome Browser not installed
                    browserIntent.setPackage(null);
                    startActivity(browserIntent);
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome Browser not installed
                    browserIntent.setPackage(null);
                    startActivity(browserIntent);
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome Browser not installed
                    browserIntent.setPackage(null);
                    startActivity(browserIntent);
                }
            }
        });
        // Each handler reads the shared url field at click time, so all five images open the same
        // link.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome Browser not installed
                    browserIntent.setPackage(null);
                    startActivity(browserIntent);
                }
            }
        });
    }
   }
