/*
 * Runs the app under Robolectric against the ad, database and PDF stubs. start() launches
 * MainActivity through the package's launch intent. open() builds SecondActivity and waits for its
 * title, "Chapter_N, Page p/n", to show that the PDF has loaded. tap() clicks a list row and opens
 * the intent that MainActivity started. The ad test shares the "firebase.database" system property
 * with the database stub and removes it at the end.
 */
package com.qualetia.ncertphysicsclass11solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launcher entry is MainActivity, so start() exercises the real entry
        // point.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private ActivityController<SecondActivity> open(Intent intent, String title) throws Exception {
        ActivityController<SecondActivity> reader = Robolectric.buildActivity(SecondActivity.class, intent).setup();
        // The title changes only after work posted to the main looper runs, so this polls up to
        // 100 × 50 ms = 5 s, draining the looper each round.
        for (int i = 0; i < 100 && !title.equals(reader.get().getTitle().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If time runs out, this fails with the last title seen.
        assertEquals(title, reader.get().getTitle().toString());
        return reader;
    }

    private ActivityController<SecondActivity> open(int id, String title) throws Exception {
        // The cast picks the same Serializable overload of putExtra that MainActivity uses.
        return open(new Intent(app, SecondActivity.class).putExtra("selectedId", (Integer) id), title);
    }

    private PDFView tap(MainActivity main, int position, String title) throws Exception {
        shadowOf((ListView) main.findViewById(R.id.chapters)).performItemClick(position);
        // getNextStartedActivity gives the intent the click produced; book is the reader's
        // PDFView.
        return open(shadowOf(main).getNextStartedActivity(), title).get().book;
    }

    @Test
    public void tappingAChapterOpensItsPages() throws Exception {
        MainActivity main = start();
        assertEquals("Chapter 4", ((ListView) main.findViewById(R.id.chapters)).getItemAtPosition(3));
        // Row 3 is labelled "Chapter 4" and opens "Chapter_4", whose 26 pages PdfiumCore counts
        // through PDFBox.
        assertEquals(26, tap(main, 3, "Chapter_4, Page 1/26").getPageCount());
    }

    @Test
    public void nightModeToggleReachesTheReader() throws Exception {
        MainActivity main = start();
        Field nightMode = PDFView.class.getDeclaredField("nightMode");
        nightMode.setAccessible(true);
        // Clicking the switch writes MainActivity.isNightMode before the chapter is opened.
        main.findViewById(R.id.nightMode).performClick();
        // nightMode is private in PDFView, so it is read by reflection to prove the flag reached
        // the viewer.
        assertEquals(true, nightMode.get(tap(main, 15, "Chapter_16, Page 1/16")));
    }

    @Test
    public void reopensEachChapterAtItsLastPage() throws Exception {
        ActivityController<SecondActivity> reader = open(3, "Chapter_4, Page 1/26");
        // jumpTo(5) is the zero-based sixth page, hence "Page 6/26" on reopening. Chapter 5 still
        // opens at page 1, so the position is kept per chapter.
        reader.get().book.jumpTo(5);
        // The full teardown runs before reopening, so whatever the reader writes on the way out is
        // in place.
        reader.pause().stop().destroy();
        open(3, "Chapter_4, Page 6/26");
        open(4, "Chapter_5, Page 1/30");
    }

    @Test
    public void upArrowClosesTheReader() throws Exception {
        SecondActivity reader = open(3, "Chapter_4, Page 1/26").get();
        // android.R.id.home is the action bar's up arrow.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void eachConfiguredNetworkShowsItsBanner() throws Exception {
        File database = File.createTempFile("database", ".json");
        // Three records: a has Google ids and isGAds "true", b has a Facebook placement and
        // "false", and c has a placement but no isGAds.
        Files.writeString(database.toPath(), "{\"AdNetwork\": {\"a\": {\"gsdkID\": \"app\", \"gbannerID\": \"unit\", "
                + "\"isGAds\": \"true\"}, \"b\": {\"fbbannerID\": \"p\", \"isGAds\": \"false\"}, \"c\": {\"fbbannerID\": \"p\"}}}");
        // The FirebaseDatabase stub reads this file on every getReference call.
        System.setProperty("firebase.database", database.getPath());
        ActivityController<SecondActivity> controller = open(0, "Chapter_1, Page 1/6");
        SecondActivity reader = controller.get();
        ViewGroup google = reader.findViewById(R.id.ad_View);
        assertEquals(ViewGroup.VISIBLE, google.getVisibility());
        assertEquals("unit", ((AdView) google.getChildAt(0)).getAdUnitId());
        assertTrue(((ViewGroup) reader.findViewById(R.id.fb_banner)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(140, ((ViewGroup.MarginLayoutParams) reader.book.getLayoutParams()).bottomMargin);
        ((AdView) google.getChildAt(0)).loadAd(null);
        // The Google banner stub logs pause, resume, pause and destroy under "AdView", while stop
        // logs nothing; that gives the 4 checked below.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(4, ShadowLog.getLogsForTag("AdView").size());
        // The reader is destroyed before the looper runs the posted database callbacks, and the
        // test checks that no Facebook banner is added afterwards.
        SecondActivity closed = Robolectric.buildActivity(SecondActivity.class, reader.getIntent()).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) closed.findViewById(R.id.fb_banner)).getChildCount());
        // Cleared so that later tests see an empty database.
        System.clearProperty("firebase.database");
    }
}
