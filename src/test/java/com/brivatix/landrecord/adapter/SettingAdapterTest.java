/*
 * Checks, under Robolectric, that SettingAdapter turns a section item into a header row and each
 * entry item into a row with title and subtitle, and that flipping a row's switch writes the new
 * state back into the very entry object that was passed to the adapter.
 */
package com.brivatix.landrecord.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.brivatix.landrecord.pojo.SettingEntryItems;
import com.brivatix.landrecord.pojo.SettingItem;
import com.brivatix.landrecord.pojo.SettingSectionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingAdapterTest {

    @Test
    public void showsHeaderAndEntriesAndKeepsEachSwitchState() {
        SettingEntryItems alerts = new SettingEntryItems("Alerts", "Notify on new records", true, false);
        SettingEntryItems sync = new SettingEntryItems("Sync", "Always on", false, true);
        // Each getView call below passes a null convertView, so every row is inflated fresh;
        // positions 0, 1 and 2 follow the list order of header, alerts and sync.
        SettingAdapter adapter = new SettingAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<SettingItem>(Arrays.asList(new SettingSectionItems("General"), alerts, sync)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View header = adapter.getView(0, null, parent);
        assertEquals("General", ((TextView) header.findViewById(R.id.tvHeader)).getText().toString());

        View alertsRow = adapter.getView(1, null, parent);
        assertEquals("Alerts", ((TextView) alertsRow.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Notify on new records", ((TextView) alertsRow.findViewById(R.id.tvSubTitle)).getText().toString());
        Switch alertsSwitch = alertsRow.findViewById(R.id.stToggle);
        assertEquals(View.VISIBLE, alertsSwitch.getVisibility());
        // Setting the switch to true and then to false shows that getOnOff follows the switch both
        // ways rather than keeping the value the entry was built with.
        alertsSwitch.setChecked(true);
        assertTrue(alerts.getOnOff());
        alertsSwitch.setChecked(false);
        assertFalse(alerts.getOnOff());

        View syncRow = adapter.getView(2, null, parent);
        assertEquals("Sync", ((TextView) syncRow.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Always on", ((TextView) syncRow.findViewById(R.id.tvSubTitle)).getText().toString());
        // The sync entry, built with false and true as its last two arguments, gets its switch set
        // to GONE, not merely INVISIBLE, so the switch takes no space in that row.
        assertEquals(View.GONE, syncRow.findViewById(R.id.stToggle).getVisibility());
    }
}
