/*
 * Tests score submission through ScoreUpdateTask and FacebookHelper, the friend list built by
 * FriendsLoader, and the recycling of FacebookScoreAdapter rows. All of them run against an
 * in-process ScoreServer, started before each test and stopped after it. Setup points
 * MainActivity.appContext at the Robolectric application and stores LocalUser.id() as "userid" in
 * GameState; the tests then read submitted scores from server.scores under that id. Graph
 * responses are produced by running a GraphRequest and draining the main looper, then handed to
 * FriendsLoader.doInBackground directly.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LocalUser;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.adapter.FacebookScoreAdapter;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import servers.ScoreServer;

/** Rules of the score submission and the friends' scores, against the score server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FacebookRulesTest {
    /**
     * A fresh server is started for each test; its scores map is keyed by user id.
     */
    private ScoreServer server;
    /**
     * JUnit creates a new test instance per test, so each test starts with its own helper; the
     * friend-list test reuses one helper across two loads.
     */
    private final FacebookHelper helper = new FacebookHelper();

    @Before
    public void start() throws Exception {
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        server = ScoreServer.start();
        // The scores the tasks send are expected under this same id in server.scores.
        GameState.getInstance().putString("userid", LocalUser.id());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void onlyAScoreHigherThanTheStoredBestIsSent() {
        // The stored best is 120, so sending 100 must leave the server without a score for the
        // player and keep 120 locally.
        GameState.getInstance().putInt("score", 120);
        new ScoreUpdateTask(helper, "100").run();
        assertNull(server.scores.get(LocalUser.id()));
        assertEquals(120, GameState.getInstance().getInt("score", 0));

        // 150 is above the stored 120, so it is sent and becomes the new stored best.
        new ScoreUpdateTask(helper, "150").run();
        assertEquals(Integer.valueOf(150), server.scores.get(LocalUser.id()));
        assertEquals(150, GameState.getInstance().getInt("score", 0));
    }

    @Test
    public void anUpdateThatFailsDoesNotStopTheNext() {
        // "1.5" is not a whole-number score; whatever happens to this update must not keep the
        // next task, with 5000, from reaching the server.
        new ScoreUpdateTask(helper, "1.5").run();
        new ScoreUpdateTask(helper, "5000").run();
        assertEquals(Integer.valueOf(5000), server.scores.get(LocalUser.id()));
    }

    @Test
    public void theScoreListShowsAPlaceholderRowAndClearsARecycledRowsPhoto() {
        FacebookScoreAdapter adapter = new FacebookScoreAdapter(MainActivity.appContext,
                List.of(Map.of("name", "Alex Rivers", "score", "2500", "fb_id", "1001"), Map.of("name", "", "score", "")));
        ListView list = new ListView(MainActivity.appContext);
        // Row 0 has an "fb_id", so its photo view holds a drawable once the row is built.
        View row = adapter.getView(0, null, list);
        ImageView photo = row.findViewById(R.id.lv_blitz_photo);
        assertNotNull(photo.getDrawable());
        // Row 0's view is passed back as convertView for the placeholder, so the checks below read
        // the same recycled view objects.
        adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.lv_blitz_time)).getText().toString());
        // The tag and the drawable must both be cleared, or the recycled row would still show the
        // first friend's photo.
        assertNull(photo.getTag());
        assertNull(photo.getDrawable());
    }

    @Test
    public void theServerTakesOnlyTheKeyOfAnIssuedTimestamp() throws Exception {
        String key = helper.fetchTimestamp();
        // Replacing the key's first character with "x" gives a key the server never issued; the
        // request is refused and user 7 stays without a score.
        JSONObject refused = new JSONObject(helper.httpGet(FacebookHelper.apiUrl() + "x" + key.substring(1) + "/update/7/10"));
        assertFalse(refused.getBoolean("status"));
        assertNull(server.scores.get("7"));
        // The update URL has the form apiUrl + key + "/update/<id>/<score>", here storing 10 for
        // user 7.
        JSONObject taken = new JSONObject(helper.httpGet(FacebookHelper.apiUrl() + key + "/update/7/10"));
        assertTrue(taken.getBoolean("status"));
        assertEquals("User Added", taken.getString("result"));
        assertEquals(Integer.valueOf(10), server.scores.get("7"));
    }

    @Test
    public void theFriendListIsTheGraphFriendsAndThePlayerNamedByTheirScores() {
        // The player's server score is seeded at 300 before the friends are loaded.
        server.scores.put(LocalUser.id(), 300);
        AccessToken token = new AccessToken("token", LocalUser.id(), new Date());
        // doInBackground runs on the test thread with the response to a "/<id>/friends" GET.
        List<Map> rows = new FriendsLoader(helper).doInBackground(graph(token, "/" + LocalUser.id() + "/friends", HttpMethod.GET));
        // Four entries go into gameFriends, while the row list checked next holds three.
        assertEquals(4, helper.gameFriends.size());
        // The rows come ordered by score, highest first (2500, 900, 300), with the player named
        // "me".
        assertEquals("[Alex Rivers 2500, Sam Brooks 900, me 300]", names(rows));
        // The player's server score of 300 ends up as the stored "score" in GameState.
        assertEquals(300, GameState.getInstance().getInt("score", 0));

        // a response with no "data" array: no friends, the player alone
        rows = new FriendsLoader(helper).doInBackground(graph(token, "/me/scores", HttpMethod.POST));
        // Loading a response without friends leaves one entry in gameFriends.
        assertEquals(1, helper.gameFriends.size());
        assertEquals("[me 300]", names(rows));
    }

    /** Runs the graph request and returns its response. */
    private static GraphResponse graph(AccessToken token, String path, HttpMethod method) {
        // A one-element array lets the callback lambda hand the response out of the request.
        final GraphResponse[] response = new GraphResponse[1];
        new GraphRequest(token, path, new Bundle(), method, r -> response[0] = r).executeAsync();
        // Idling the main looper runs the queued async work and callback before returning; without
        // it response[0] would still be null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return response[0];
    }

    private static String names(List<Map> rows) {
        StringBuilder names = new StringBuilder();
        for (Map row : rows) {
            // Rows are joined as "[name score, name score]", the bracket opening before the first
            // row and a comma before each later one.
            names.append(names.length() == 0 ? "[" : ", ").append(row.get("name")).append(' ').append(row.get("score"));
        }
        return names.append(']').toString();
    }
}
