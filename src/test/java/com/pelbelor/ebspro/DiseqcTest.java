/*
 * Checks the motor controls against a connected server. East and West send the step bar's value, a
 * long press on West sends zero steps and Stop sends 12. Storing a position needs a Yes, and USALS
 * sends the angle negated when the box reads West.
 */
package com.pelbelor.ebspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import org.junit.Test;

/** The DiSEqC motor. */
public class DiseqcTest extends AppHarness {
    @Test
    public void eastAndWestSendTheBarsStepsAndALongPressSendsZero() throws Exception {
        connected();
        SeekBar steps = app._seeksteps.getObject();
        steps.setProgress(7);
        assertEquals("Steps: 7", app._lblsteps.getText());
        app._btneast.getObject().performClick();
        sent("11/c/7");
        assertTrue(app._btneast.getObject().isEnabled());
        // The bar does not go below 1, so setting 0 raises it to 1 and the label follows.
        steps.setProgress(0);
        assertEquals(1, steps.getProgress());
        assertEquals("Steps: 1", app._lblsteps.getText());
        app._btnwest.getObject().performClick();
        sent("10/c/1");
        // A long press sends 0 steps whatever the bar shows.
        app._btnwest.getObject().performLongClick();
        sent("10/c/0");
        main._timersignal_tick();
        until(() -> app._lbltunerinfo.getText().startsWith("Motor moving"));
        app._btnstop.getObject().performClick();
        sent("12");
        until(() -> app._lstview.getObject().getAdapter().getItem(app._lstview.getObject().getCount() - 1)
                .toString().startsWith("Motor stopped at"));
    }

    @Test
    public void storeAsksFirstAndOnlyYesStoresThePosition() throws Exception {
        connected();
        app._txtpos.setText("6");
        // The answer is queued before the click; a No sends nothing, which the count of one below
        // relies on.
        answerNext("No");
        app._btnstorepos.getObject().performClick();
        answerNext("Yes");
        app._btnstorepos.getObject().performClick();
        sent("14/c/6");
        assertEquals(1, count("14/c/6"));
        app._btngotopos.getObject().performClick();
        sent("13/c/6");
    }

    @Test
    public void usalsSendsTheAngleSignedByTheEastWestBox() throws Exception {
        connected();
        app._txtangle.setText("30.0");
        // One click turns the box to West, so the angle 30.0 goes out as -30.0.
        app._chkeastwest.getObject().performClick();
        assertEquals("West", app._chkeastwest.getText());
        app._btngotousals.getObject().performClick();
        sent("16/c/-30.0");
        app._chkeastwest.getObject().performClick();
        assertEquals("East", app._chkeastwest.getText());
        app._btngotousals.getObject().performClick();
        sent("16/c/30.0");
    }
}
