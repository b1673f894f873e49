/*
 * Drives the app from the landing screen into Scores and then Trophies, after storing a timestamp
 * under "isShowFBEncourage" and marking Interactive.scoreGold as achieved in the GameState
 * singleton. It inflates every row of the trophy list through its adapter. It counts the row
 * titled with the gold trophy's name, checks that row's icon resource, and counts the rows with no
 * icon. A listener on the static content layout then records whether the trophy list is added
 * again while Back is tapped. The AppDriver field is created inside the test and stopped after it.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scores → Trophies lists the enabled trophies, an unlocked one with its icon; Back returns to Scores. */
@RunWith(RobolectricTestRunner.class)
public class TrophiesTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theTrophiesShowWithTheirIcons() throws Exception {
        app = new AppDriver().toLanding();
        // The value is a millisecond timestamp one minute in the past, written to the "config"
        // preferences before any navigation so the screens open with it already present.
        Preferences.putLong(RuntimeEnvironment.getApplication(), "config", "isShowFBEncourage", System.currentTimeMillis() - 60000);
        GameState.getInstance().markAchievement(Interactive.scoreGold);
        // The first tap opens Scores and the second opens Trophies; each waits three seconds for
        // the new screen to be laid out before anything is read.
        app.tap(181, 475);
        app.waitSeconds(3);
        app.tap(360, 680);
        app.waitSeconds(3);
        ListView list = (ListView) app.activity().findViewById(R.id.trophics_list);
        // Thirty-one rows are expected: the one earned trophy plus the thirty locked ones counted
        // below.
        assertEquals(31, list.getCount());
        int gold = 0;
        int locked = 0;
        for (int i = 0; i < list.getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for each position,
            // so rows scrolled off screen are checked too.
            View row = list.getAdapter().getView(i, null, list);
            ImageView icon = (ImageView) row.findViewById(R.id.trophics_icon);
            if (Interactive.scoreGold.equals(((TextView) row.findViewById(R.id.trophics_title)).getText().toString())) {
                gold++;
                // The row titled with the gold trophy's name must show an icon created from the
                // gold trophy drawable; shadowOf reports which resource id built it.
                assertEquals(R.drawable.trophies_gold_trophy, shadowOf(icon.getDrawable()).getCreatedFromResId());
            } else if (icon.getDrawable() == null) {
                // A locked trophy's row carries no icon drawable at all.
                locked++;
            }
        }
        assertEquals(1, gold);
        assertEquals(30, locked);
        // A one-element array lets the anonymous listener change the counter even though the
        // captured local must be effectively final.
        final int[] shownAgain = {0};
        // The listener must be registered before Back is tapped, so any trophy list that Back
        // rebuilt would be counted when it is added.
        MainActivity.contentLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                // Only added children that contain a trophy list are counted; other screens added
                // to the layout leave the count at zero.
                shownAgain[0] += child.findViewById(R.id.trophics_list) != null ? 1 : 0;
            }

            // Removals are ignored, because the trophy screen is expected to leave.
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        app.tap(60, 45);
        app.waitSeconds(3);
        // Zero means Back did not put the Trophies screen up again.
        assertEquals(0, shownAgain[0]);
        assertNull(app.activity().findViewById(R.id.trophics_list));
        // Back must land on Scores, with its list visible.
        assertTrue(app.activity().findViewById(R.id.score_LV).isShown());
    }
}
