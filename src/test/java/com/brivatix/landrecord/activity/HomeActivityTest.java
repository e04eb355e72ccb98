/*
 * Checks that each launcher button starts MainActivity with its own STATUS, and that only STATUS
 * "2" leaves the survey-number field enabled.
 */
package com.brivatix.landrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivatix.landrecord.R;

import org.junit.Test;

public class HomeActivityTest extends ActivityTestBase {

    @Test
    public void launcherButtonsOpenMainWithTheirStatus() {
        MainActivity currentLocation = startMain(R.id.btnCurrentLocation);
        assertEquals("1", currentLocation.getIntent().getStringExtra("STATUS"));
        assertFalse(currentLocation.etSurveyNo.isEnabled());

        // startMain builds a fresh HomeActivity each time, so the second launch shares nothing
        // with the first.
        MainActivity searchLand = startMain(R.id.btnSearchLand);
        assertEquals("2", searchLand.getIntent().getStringExtra("STATUS"));
        assertTrue(searchLand.etSurveyNo.isEnabled());
    }
}
