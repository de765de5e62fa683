/*
 * Shows one chapter of a bundled, password-protected PDF asset, and keeps the last page viewed for
 * each chapter in the activity's private preferences. The chapter index arrives as the
 * "selectedId" intent extra. It picks a contiguous page range for the PDF viewer, which reports
 * page changes back through onPageChanged to update the title. Separately, a Firebase listener on
 * the "AdNetwork" node reads ad identifiers and, depending on a flag, builds a Google or a
 * Facebook banner that is added to the layout once it loads. Lifecycle callbacks pause, resume and
 * destroy the ads and detach the listener.
 */
package com.qualetia.ncertphysicsclass11solution;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;

public class SecondActivity extends AppCompatActivity implements OnPageChangeListener {
    PDFView book;
    private AdView adView;
    Button btn_hint;
    AdRequest adRequest;
    /**
     * Page restored from or stored to preferences for the current chapter.
     */
    private int savedPage;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ChildEventListener adNetworkListener;
    public String BannerId, FullscreenId, SdkId, isGAds, FbBannerId, FbFullscreenId;
    private final String TAG = SecondActivity.class.getSimpleName();
    /**
     * Chapter index as an Integer, used to build the preferences key, e.g. "retrievedPage3" for
     * index 3.
     */
    Integer pageTrack = 0;
    Serializable selectedBook;
    /**
     * Zero-based position within the chapter's page subset; it seeds defaultPage and is updated on
     * every page change.
     */
    private int pageNumber = 0;
    private com.facebook.ads.AdView fbAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        FirebaseApp.initializeApp(this);
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference =
                firebaseDatabase.getReference("AdNetwork");
        // Registered before the PDF loads, so ad configuration can arrive at any point; the
        // returned listener is kept so onDestroy can remove it.
        adNetworkListener = databaseReference.addChildEventListener(new AdNetworkListener());

        SharedPreferences lastPage = getPreferences(MODE_PRIVATE);
        Intent intent = getIntent();
        selectedBook = intent.getSerializableExtra("selectedId");
        // The extra is used as an Integer chapter index, both for the preferences key and to
        // choose the page range below.
        pageTrack = (Integer) selectedBook;
        // The default of 0 means a chapter that was never opened starts at its first page.
        savedPage = lastPage.getInt("retrievedPage" + pageTrack.toString(), 0);
        pageNumber = savedPage;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toast.makeText(SecondActivity.this, "To Scroll use Page Number Button", Toast.LENGTH_LONG).show();

        // Page range of the selected chapter inside the combined PDF
        int startIndex = 0;
        int lastIndex = 0;
        // Indexes 0 to 14 map to successive ranges from 16 up to 335, and index 15 maps to 0 to
        // 16. Any other value leaves both bounds at 0, which gives an empty page array.
        if (selectedBook.equals(0)) {
            startIndex = 16;
            lastIndex = 22;
        } else if (selectedBook.equals(1)) {
            startIndex = 22;
            lastIndex = 41;
        } else if (selectedBook.equals(2)) {
            startIndex = 41;
            lastIndex = 65;
        } else if (selectedBook.equals(3)) {
            startIndex = 65;
            lastIndex = 91;
        } else if (selectedBook.equals(4)) {
            startIndex = 91;
            lastIndex = 121;
        } else if (selectedBook.equals(5)) {
            startIndex = 121;
            lastIndex = 146;
        } else if (selectedBook.equals(6)) {
            startIndex = 146;
            lastIndex = 173;
        } else if (selectedBook.equals(7)) {
            startIndex = 173;
            lastIndex = 196;
        } else if (selectedBook.equals(8)) {
            startIndex = 196;
            lastIndex = 217;
        } else if (selectedBook.equals(9)) {
            startIndex = 217;
            lastIndex = 237;
        } else if (selectedBook.equals(10)) {
            startIndex = 237;
            lastIndex = 256;
        } else if (selectedBook.equals(11)) {
            startIndex = 256;
            lastIndex = 273;
        } else if (selectedBook.equals(12)) {
            startIndex = 273;
            lastIndex = 290;
        } else if (selectedBook.equals(13)) {
            startIndex = 290;
            lastIndex = 313;
        } else if (selectedBook.equals(14)) {
            startIndex = 313;
            lastIndex = 335;
        } else if (selectedBook.equals(15)) {
            startIndex = 0;
            lastIndex = 16;
        }
        // lastIndex is exclusive, e.g. index 1 gives pages 22 through 40, 19 entries, which the
        // viewer then numbers 0 to 18.
        int[] pageArr = new int[lastIndex - startIndex];
        int indx = 0;
        for (int i = startIndex; i < lastIndex; i++) {
            pageArr[indx] = i;
            indx++;
        }


        book = findViewById(R.id.pdfBook);
        // Because pages(pageArr) limits the document to the chapter, defaultPage and
        // getCurrentPage are positions inside that subset, not absolute PDF pages.
        book.fromAsset("oswaal11.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password("techrk")
                .pages(pageArr)
                .nightMode(MainActivity.isNightMode)
                .scrollHandle(new DefaultScrollHandle(this))
                .enableAnnotationRendering(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int pages) {
                        // Runs once, after the first render, so the restored page is fitted to the
                        // view width.
                        book.fitToWidth(book.getCurrentPage());
                    }
                })
                .load();
    }


    @Override
    public void onPageChanged(int page, int totalPages) {
        this.pageNumber = page;
        // The chapter label is one-based, so index 0 is shown as Chapter_1.
        String chapter = String.format("Chapter_%s", ((Integer) selectedBook + 1));
        // page is zero-based and totalPages counts only this chapter's pages, e.g. "Chapter_3,
        // Page 5/24".
        setTitle(String.format("%s, Page %s/%s", chapter, page + 1, totalPages));
    }

    /**
     * Firebase calls onChildAdded once for each existing child when the listener is attached, and
     * again for later additions. Each call overwrites the ad ID fields and prepares a new banner.
     */
    private class AdNetworkListener implements ChildEventListener {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            Model model = dataSnapshot.getValue(Model.class);
            SdkId = model.getGsdkID();
            BannerId = model.getGbannerID();
            FullscreenId = model.getGfsID();
            FbBannerId = model.getFbbannerID();
            FbFullscreenId = model.getFbfsID();
            String ads = model.getIsGAds();

            // Only the exact string "true" selects Google ads; null or any other value falls
            // through to the Facebook banner.
            if (ads != null && ads.equals("true")) {
                prepareGBanner();
            } else {
                prepareFbBanner();
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    }

    private void prepareGBanner() {
        // Initialises the Google ads SDK with the app id fetched from the database before the
        // banner is built.
        MobileAds.initialize(this, SdkId.toString());
        AdView mAdView = new AdView(this);
        // Kept in the field so onPause, onResume and onDestroy can reach the banner.
        adView = mAdView;
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerId);
        AdRequest request = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
            mAdView.loadAd(request);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the container and adds the banner only when it has no parent, so a second
                // load does not add it twice.
                findViewById(R.id.ad_View).setVisibility(View.VISIBLE);
                if (mAdView.getParent() == null) {
                    ((LinearLayout) findViewById(R.id.ad_View)).addView(mAdView);
                }
                PDFView pdfView = findViewById(R.id.pdfBook);
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                // Reserves 140 pixels below the PDF view for the banner, then requests a new
                // layout pass so the margin takes effect.
                marginParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    private void prepareFbBanner() {
        final LinearLayout adContainer = findViewById(R.id.fb_banner);
        // Facebook banner with the fixed 50-height size; unlike the Google path, no container
        // visibility is changed here.
        fbAdView = new com.facebook.ads.AdView(this, FbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the ad view to your activity layout
                if (fbAdView.getParent() == null) {
                    adContainer.addView(fbAdView);
                }
                // Same bottom margin as the Google path, so the PDF view is laid out the same way
                // whichever network served the ad.
                PDFView pdfView = findViewById(R.id.pdfBook);
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                marginParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbAdView.setAdListener(adListener);

        // Loading starts after the listener is attached, so the onAdLoaded callback above is
        // received.
        fbAdView.loadAd();
    }


    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences lastPage = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = lastPage.edit();
        // Reads the position straight from the viewer, which is relative to the chapter subset,
        // and saves it under the same chapter key that onCreate reads; apply writes
        // asynchronously.
        savedPage = book.getCurrentPage();
        editor.putInt("retrievedPage" + pageTrack.toString(), savedPage);
        editor.apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The home arrow enabled in onCreate closes this activity and returns to the previous
            // screen.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onPause() {
        // Only the Google banner is paused and resumed; adView stays null if the Google path never
        // ran.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Both banners are destroyed if they were created. The Firebase listener is then removed
        // so later child events do not build ads for a destroyed activity.
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        databaseReference.removeEventListener(adNetworkListener);
        super.onDestroy();
    }
}
