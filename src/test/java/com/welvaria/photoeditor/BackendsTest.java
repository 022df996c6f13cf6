/*
 * Runs the main activity's start against the local servers and checks what the backend jobs leave
 * behind: the auth token, the draw lists in Room, module loaders holding the activity's host
 * callbacks, pack downloads into filesDir, rating, feedback, session and event posts, Firebase
 * config and topics, renewal of a refused token, and behaviour with the server stopped. Every test
 * goes through start, which launches the activity and polls until the loaders have the host. block
 * runs Kotlin suspend calls from Java through runBlocking. waitFor polls a condition by idling the
 * main looper in 100 ms steps.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote;
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote;
import com.welvaria.photoeditor.retrofitUtils.helper.DatabaseUtil;
import com.welvaria.photoeditor.retrofitUtils.helper.PhotoEditorDatabase;
import com.welvaria.photoeditor.retrofitUtils.interfaces.ApiInterfaces;
import com.welvaria.stubserver.StubServers;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEventLogger;
import unnamed.ApiClientProvider;
import unnamed.DatabaseUtils2;
import unnamed.DrawRemoteSource;
import unnamed.EffectModuleLoader;
import unnamed.FilterModuleLoader;
import unnamed.Mp3Tables;
import unnamed.PurchaseFragmentItem;
import unnamed.StickerModuleLoader;
import unnamed.TemplateLoader;

/** The backends the jobs stand on (content server, analytics server, Firebase stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class BackendsTest {
    @BeforeClass
    public static void servers() throws Exception {
        // The servers keep running for the whole class, so a test that stops them must restart
        // them on the same port.
        TestSupport.startServers();
    }

    /**
     * Grants photo access, launches, then polls for up to 20 s until EffectModuleLoader's engine
     * is this activity's host callbacks. waitFor does not fail when it times out, so a handover
     * that never happens surfaces as a failure in the asserts that follow.
     */
    private static MainActivity start() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        // initRemoteData hands the host to the loaders after the sync of this start
        waitFor(20000, () -> EffectModuleLoader.INSTANCE.getEngine() == activity.getHostCallbacks());
        return activity;
    }

    @Test
    public void startLogsInAndSyncsTheDrawListsIntoRoomThenInitsTheModules() throws Exception {
        // Both draw tables are emptied first, so the id comparisons below can only pass if this
        // start's sync wrote the rows.
        block(cont -> dao().clearMagicDraws(cont));
        block(cont -> dao().clearMosaicDraws(cont));
        MainActivity activity = start();
        // The login at start must leave an auth key in the SpinKotlin preferences made of "Token "
        // followed by 40 lowercase hex digits.
        assertTrue(prefs().getString(DatabaseUtil.authKeyPreferenceName, "").matches("Token [0-9a-f]{40}"));
        assertTrue(StubServers.requests().contains("GET /photo-editor/v2/assets/last-modified/ 200"));
        // serverIds reads the ids from the server's JSON list, so Room must hold exactly those
        // ids, in the same order.
        assertEquals(serverIds("magic-draw"), ids(magicRows()));
        assertEquals(serverIds("mosaic-draw"), ids(BackendsTest.<List<MosaicDrawRemote>>block(cont -> dao().getMosaicDraws(cont))));
        assertSame(activity.getHostCallbacks(), EffectModuleLoader.INSTANCE.getEngine());
        assertSame(activity.getHostCallbacks(), FilterModuleLoader.INSTANCE.getFilterService());
        assertSame(activity.getHostCallbacks(), StickerModuleLoader.INSTANCE.getLoader());
        assertSame(activity.getHostCallbacks(), TemplateLoader.INSTANCE.getAuthProvider());
        // The loader's auth key is expected to be the canonical path of filesDir, compared as a
        // string, not the token checked above.
        assertEquals(app().getFilesDir().getCanonicalPath(), EffectModuleLoader.INSTANCE.getAuthKey());
        // the sticker and font lists (versions 1 and 2 on the server) each keep their own top version
        SharedPreferences stickerPrefs = app().getSharedPreferences("StickerPref", 0);
        // The sticker and font versions may be written after start returns, so this waits for the
        // font key before reading either version.
        waitFor(20000, () -> stickerPrefs.contains(DatabaseUtils2.FONT_PKG_LOCAL_KEY));
        assertEquals(1, stickerPrefs.getInt(DatabaseUtils2.STICKER_VERSION_KEY, -1));
        assertEquals(2, stickerPrefs.getInt(DatabaseUtils2.FONT_VERSION_KEY, -1));
        // a light fx category with no effects stops neither that list's sync (top version 2) nor the lists after it
        SharedPreferences effectPrefs = app().getSharedPreferences("EffectPref", 0);
        // The cutout-shape key belongs to a list synced after the light fx list. Its presence
        // shows the sync went past the category with no effects.
        waitFor(20000, () -> effectPrefs.contains("DATA_RET_KEY_CUTOUT_SHAPE_LOCAL"));
        assertEquals(2, effectPrefs.getInt("MX_VERSION_LIGHTFX", -1));
    }

    @Test
    public void aListedPackDownloadsUnderFilesDirAndABadLinkFailsWithoutAFile() throws Exception {
        start();
        // The first magic-draw row synced into Room supplies both the zip link and the id used for
        // the path and key.
        MagicDrawRemote pack = magicRows().get(0);
        List<String> done = new CopyOnWriteArrayList<>();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // download blocks until the suspend call returns, then waits for either callback to add to
        // done.
        download(pack.getAssets_zip(), "magic/" + pack.getId() + ".zip", "" + pack.getId(), done, progress);
        File zip = new File(app().getFilesDir(), "magic/" + pack.getId() + ".zip");
        // Success is checked three ways: the success callback got the key, the file begins with
        // the zip signature bytes 'P' 'K', and the last progress value reported is 100.
        assertEquals("ok " + pack.getId(), done.get(0));
        try (FileInputStream in = new FileInputStream(zip)) {
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }
        assertEquals(100, (int) progress.get(progress.size() - 1));

        done.clear();
        // Replacing ".zip" with "-gone.zip" gives a link the server does not serve. The failure
        // callback must fire and no file may be left at the target path.
        download(pack.getAssets_zip().replace(".zip", "-gone.zip"), "magic/gone.zip", "gone", done, progress);
        assertEquals("failed gone", done.get(0));
        assertFalse(new File(app().getFilesDir(), "magic/gone.zip").exists());
    }

    @Test
    public void ratingAndFeedbackWorkersDeliverTheirBodiesToTheAnalyticsServer() {
        MainActivity activity = start();
        // Cleared after start, so that only the posts from the rating and feedback below are
        // counted.
        StubServers.clearReceived();
        activity.setState(4);
        ArrayList<PurchaseFragmentItem> reasons = new ArrayList<>();
        reasons.add(new PurchaseFragmentItem("low_quality", "Low Quality"));
        // Sends one reason with code "low_quality" and the typed text "blurry"; together with the
        // rating of 4 set above, this leads to two posts to the ratings endpoint.
        activity.update(reasons, "blurry", true);
        waitFor(30000, () -> StubServers.received("photo-editor/v1/anonymous/ratings").size() >= 2);
        List<Map<String, Object>> posts = StubServers.received("photo-editor/v1/anonymous/ratings");
        // Exactly two posts, each answered 201. The first carries the rating and the second the
        // feedback.
        assertEquals(2, posts.size());
        for (Map<String, Object> post : posts) {
            assertEquals(201, ((Number) post.get("status")).intValue());
        }
        Map<?, ?> rating = (Map<?, ?>) posts.get(0).get("body");
        assertEquals(4, ((Number) rating.get("rating")).intValue());
        Map<?, ?> feedback = (Map<?, ?>) posts.get(1).get("body");
        // The feedback text puts a newline before the reason code and another before the typed
        // text.
        assertEquals("\nlow_quality\nblurry", feedback.get("feedback"));
        // the same feedback goes to the realtime database and the analytics event log
        DataSnapshot reports = FirebaseDatabase.getInstance().getReference()
                .child("android/production/bug_report/ChitroPhotoEditor/feedback/167/singleImage").get().getResult();
        // The realtime database must hold exactly one report under that path, containing the same
        // reason and text.
        assertEquals(1, reports.getChildrenCount());
        assertTrue(String.valueOf(reports.getChildren().iterator().next().getValue()).contains("low_quality\nblurry"));
        // eventNames reads the events the Firebase analytics library has recorded.
        assertTrue(eventNames().contains("click_on_feedback"));
    }

    @Test
    public void startSendsTheSessionAndEventsAndReadsFirebaseConfigAndTopics() {
        // Cleared before start, because the session and first events are posted during start.
        StubServers.clearReceived();
        MainActivity activity = start();
        waitFor(30000, () -> !StubServers.received("photo-editor/v1/user/sessions/new").isEmpty()
                && !StubServers.received("photo-editor/v1/user/events").isEmpty());
        // The session post must carry the api-secret header with the value the app is configured
        // with.
        assertEquals("YOUR_API_SECRET",
                ((Map<?, ?>) StubServers.received("photo-editor/v1/user/sessions/new").get(0).get("headers")).get("api-secret"));
        assertTrue(String.valueOf(StubServers.received("photo-editor/v1/user/events").get(0).get("body")).contains("nodes"));
        // remote config answers its in-app defaults; the start copies the event interval from it
        assertEquals(Mp3Tables.config.getLong("EVENT_SENDING_INTERVAL_TIME_MINUTES"), app()
                .getSharedPreferences("StatisticsPreference", 0).getInt("EVENT_SENDING_INTERVAL_TIME_MINUTES", -1));
        assertEquals(30, activity.getHostCallbacks().getCount());
        // Start must subscribe the device to this messaging topic.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("prod-chitro_photo_editor-general-free"));
    }

    @Test
    public void aLongSessionsEventsAllReachTheAnalyticsServerWhenTheAppIsLeft() {
        MainActivity activity = start();
        // more taps than one worker's input holds (WorkManager's 10 KB)
        for (int i = 0; i < 1500; i++) AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK);
        StubServers.clearReceived();
        // Stopping the activity is what sends the queued events. The received list was cleared
        // just before this.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        // Counts "eventId" in each post body and sums over all posts, so events split across
        // several posts still add up. split with limit -1 keeps trailing empty parts, so n
        // occurrences give n + 1 parts. For example, posts of 1000 and 500 events sum to 1500.
        waitFor(30000, () -> StubServers.received("photo-editor/v1/user/events").stream()
                .mapToInt(post -> String.valueOf(post.get("body")).split("\"eventId\"", -1).length - 1).sum() >= 1500);
    }

    @Test
    public void aRevokedTokenIsReplacedByResetAuthKeyAndTheFetchRepeats() throws Exception {
        start();
        // Reads the key stored by start's login, then revokes every token on the server, so the
        // next fetch with this key is refused.
        String old = DatabaseUtil.INSTANCE.readStoredAuthKey();
        StubServers.revokeTokens();
        ApiInterfaces api = ApiClientProvider.INSTANCE.getService().create(ApiInterfaces.class);
        // Calls the mosaic fetch directly with the stale key. It must log in again, store the new
        // key and repeat the fetch.
        block(cont -> DatabaseUtil.INSTANCE.fetchAndSaveMosaicDrawData(api, dao(), old, cont));
        String fresh = DatabaseUtil.INSTANCE.readStoredAuthKey();
        assertNotEquals(old, fresh);
        assertTrue(fresh.startsWith("Token "));
        List<String> requests = StubServers.requests();
        // lastIndexOf finds the latest refused fetch. The login and the successful repeat are
        // searched only after it, so requests made during start cannot satisfy the checks.
        int refused = requests.lastIndexOf("GET /photo-editor/v2/mosaic-draw/?state=3&get_all_assets=1 401");
        assertTrue(refused >= 0);
        assertTrue(requests.subList(refused, requests.size()).contains("POST /user/v1/login/ 200"));
        assertTrue(requests.subList(refused, requests.size()).contains("GET /photo-editor/v2/mosaic-draw/?state=3&get_all_assets=1 200"));
        assertEquals(serverIds("mosaic-draw"), ids(BackendsTest.<List<MosaicDrawRemote>>block(cont -> dao().getMosaicDraws(cont))));
    }

    @Test
    public void withTheServerDownTheStartStillInitsTheModulesAndDownloadsFail() throws Exception {
        // The port is kept so the finally block restarts the server on it. Later tests in the
        // class rely on the servers started once in servers().
        int port = StubServers.port();
        StubServers.stop();
        try {
            // Even with nothing listening, start must still hand the host to the loaders within
            // start's 20 s wait.
            MainActivity activity = start();
            assertSame(activity.getHostCallbacks(), EffectModuleLoader.INSTANCE.getEngine());
            List<String> done = new CopyOnWriteArrayList<>();
            download("http://localhost:" + port + "/files/art/square-red.png", "magic/red.png", "red", done,
                    new ArrayList<>());
            // A download from the stopped server must end in the failure callback with its key.
            assertEquals("failed red", done.get(0));
        } finally {
            StubServers.start(port);
        }
    }

    @Test
    public void withTheServerDownTheHomeScreenAsksForItsAssetsOnceAndRetriesOnce() throws Exception {
        int port = StubServers.port();
        StubServers.stop();
        try {
            start();
            // Idles 2 s so any further retries would have time to run and log.
            TestSupport.idle(2000);
            // each request logs this tag; without a bound the failed request repeats without end
            assertEquals(2, ShadowLog.getLogsForTag("initObservers").size());
        } finally {
            StubServers.start(port);
        }
    }

    // ---- helpers ----

    private static void download(String url, String path, String key, List<String> done, List<Integer> progress)
            throws Exception {
        // The engine's download is a suspend function taking success, failure and progress
        // callbacks, plus the continuation that block supplies. waitFor then allows 5 s for a
        // callback, since the result can arrive after the call returns.
        block(cont -> EffectModuleLoader.INSTANCE.getEngine().download(url, path, key,
                k -> add(done, "ok " + k), k -> add(done, "failed " + k), p -> add(progress, p), cont));
        waitFor(5000, () -> !done.isEmpty());
    }

    /**
     * Returns Unit.INSTANCE because the Kotlin callbacks are Function1 values whose result is
     * Unit.
     */
    private static <T> Unit add(List<T> list, T value) {
        list.add(value);
        return Unit.INSTANCE;
    }

    /**
     * runBlocking passes the coroutine's continuation to call. This lets Java invoke a Kotlin
     * suspend function, which it sees with a trailing Continuation parameter, and get back its
     * result typed as T.
     */
    private static <T> T block(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    private static void waitFor(long millis, BooleanSupplier condition) {
        // The condition is checked before each 100 ms idle, and the loop counts idle steps rather
        // than wall time. For example, 5000 allows at most 50 idles. On timeout it returns without
        // failing.
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) {
            TestSupport.idle(100);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // These are the preferences that hold the auth key checked by the tests.
        return app().getSharedPreferences("SpinKotlin", 0);
    }

    private static DrawRemoteSource dao() {
        return PhotoEditorDatabase.DatabaseProvider.INSTANCE.getDatabase(app()).getDrawingDao();
    }

    private static List<MagicDrawRemote> magicRows() {
        try {
            return block(cont -> dao().getMagicDraws(cont));
        } catch (InterruptedException e) {
            // Wraps InterruptedException so magicRows can be used inside expressions without
            // declaring throws.
            throw new AssertionError(e);
        }
    }

    private static List<Integer> ids(List<?> rows) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows) {
            // Rows must be one of the two draw types; any other type throws ClassCastException.
            ids.add(row instanceof MagicDrawRemote ? ((MagicDrawRemote) row).getId() : ((MosaicDrawRemote) row).getId());
        }
        return ids;
    }

    private static List<Integer> serverIds(String kind) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // The path is relative to the working directory that the tests run in.
        try (FileReader in = new FileReader("stubs/server/data/lists/" + kind + ".json")) {
            for (Object item : (List<?>) new Gson().fromJson(in, Map.class).get("items")) {
                // Gson parses untyped JSON numbers as Double, so intValue turns 12.0 into 12
                // before comparing with Room's ints.
                ids.add(((Number) ((Map<?, ?>) item).get("id")).intValue());
            }
        }
        return ids;
    }

    private static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.RecordedEvent e : FirebaseAnalytics.getRecordedEvents()) names.add(e.name);
        return names;
    }
}
