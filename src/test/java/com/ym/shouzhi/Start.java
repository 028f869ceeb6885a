package com.ym.shouzhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: the host starts slide, then this plays the game's native code, ordering each of -Dorders. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Robolectric.buildActivity(slide.class).setup();
        System.out.println(ShadowToast.getTextOfLatestToast());
        for (String n : System.getProperty("orders", "").split(",")) {
            if (!n.isBlank()) {
                ((slide) slide.rtnActivity()).order(Integer.parseInt(n.trim()));
            }
        }
    }
}
