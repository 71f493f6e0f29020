/*
 * Checks that TestAct fetches a Lottie composition from the test backend and that each click of
 * the record button alternates between playing and pausing it. The test uses animation progress to
 * tell real playback from a paused state.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.evrevik.thethreecharacterclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class TestActTest {

    @Test
    public void animationLoadsFromTheBackendAndTheButtonPlaysAndPausesIt() {
        Backend.server();
        TestAct act = Robolectric.buildActivity(TestAct.class).setup().get();
        LottieAnimationView animation = act.findViewById(R.id.lav);
        View toggle = act.findViewById(R.id.btn_record);
        // The clicks are made only after the composition has arrived from the backend.
        Backend.waitFor(() -> animation.getComposition() != null);

        toggle.performClick();
        assertTrue(animation.isAnimating());
        toggle.performClick();
        assertFalse(animation.isAnimating());
        // Robolectric's Choreographer runs every pending frame on idle: a paused animation has none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Progress still at 0 after a second of looper time shows that the pause stopped frame
        // updates, not just the flag.
        assertEquals(0f, animation.getProgress(), 0f);

        // A third click resumes the animation, and one second of frames must move progress above
        // 0.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(animation.getProgress() > 0);
    }
}
