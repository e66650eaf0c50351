/*
 * Tests for the Education screen, each seeding "stats" with save, opening the screen and clicking
 * its buttons. Enrolment charges a fixed fee. A session takes 20 energy and some game time and
 * adds one point of progress. Two degrees need another one finished first, and reaching a degree's
 * total ends it.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EducationTest extends GameTest {

    @Test
    public void enrollingPaysTheFeeAndEachSessionAddsProgress() throws Exception {
        // 1000 cash is exactly the Programming fee, so after enrolling the screen shows 0 cash.
        save("myGender", "male", "totalCash", 1000);
        Education education = open(Education.class);
        click(education, R.id.enrolProgramming);
        assertEquals("You enrol onto a Programming Degree!", toast());
        assertEquals("Attend (4 hours)", text(education, R.id.enrolProgramming));

        // Once enrolled, the same button attends; it stays disabled while the session runs, and
        // 4100 ms of game clock is enough for the session to end.
        click(education, R.id.enrolProgramming);
        assertFalse(education.findViewById(R.id.enrolProgramming).isEnabled());
        play(4100);
        assertEquals("Success!", toast());
        assertTrue(education.findViewById(R.id.enrolProgramming).isEnabled());
        // Labels are written by the refresh loop, so they are read only after refresh; energy 80
        // here and hunger 90 on close are one session's cost when no other stats were saved.
        refresh();
        assertEquals("1 / 20", text(education, R.id.programmingProgress));
        assertEquals("80 / 100", text(education, R.id.energyInt));
        assertEquals("Current Cash: 0", text(education, R.id.foodCash));

        click(education, R.id.closeEducation);
        assertEquals(MainActivity.class, startedScreen(education));
        assertTrue(stats().getBoolean("enrolledProgramming", false));
        assertEquals(1, stats().getInt("programmingProgress", -1));
        assertEquals(0, stats().getInt("totalCash", -1));
        assertEquals(90, stats().getInt("currentHunger", -1));
    }

    @Test
    public void everyEnrolmentNeedsItsFee() {
        // 35 Nursing and 20 Programming points meet the two prerequisites, while 34 and 19 fall
        // short in doctorateNeedsNursingAndBusinessNeedsProgramming.
        save("nursingProgress", 35, "programmingProgress", 20);
        Education education = open(Education.class);
        // Doctorate and Business first: enrolling on Nursing or Programming starts their progress again.
        int[] buttons = {R.id.enrolDoctorate, R.id.enrolBusiness, R.id.enrolProgramming, R.id.enrolManagement, R.id.enrolNursing, R.id.enrolScience};
        int[] fees = {6000, 15000, 1000, 2000, 3000, 10000};
        for (int k = 0; k < buttons.length; k++) {
            // One below the fee is refused, and the exact fee is taken in full: Doctorate fails at
            // 5999, and at 6000 it leaves 0.
            education.totalCash = fees[k] - 1;
            click(education, buttons[k]);
            assertEquals("Not enough cash!", toast());
            education.totalCash = fees[k];
            click(education, buttons[k]);
            assertTrue(toast(), toast().startsWith("You enrol onto a "));
            assertEquals(0, education.totalCash);
        }
    }

    @Test
    public void aSessionNeedsTwentyEnergy() {
        // 19 energy is refused and leaves the button usable; raising it to exactly 20 lets the
        // session run and end at 0 energy.
        save("enrolledManagement", true, "currentEnergy", 19);
        Education education = open(Education.class);
        click(education, R.id.enrolManagement);
        assertEquals("Not enough energy!", toast());
        assertTrue(education.findViewById(R.id.enrolManagement).isEnabled());
        education.currentEnergy = 20;
        click(education, R.id.enrolManagement);
        assertFalse(education.findViewById(R.id.enrolManagement).isEnabled());
        play(4100);
        assertEquals(0, education.currentEnergy);
        assertEquals(1, education.managementProgress);
    }

    @Test
    public void doctorateNeedsNursingAndBusinessNeedsProgramming() {
        // Each prerequisite is one point short, so both enrolments are refused, neither flag is
        // set and the 100000 cash is not charged.
        save("totalCash", 100000, "nursingProgress", 34, "programmingProgress", 19);
        Education education = open(Education.class);
        click(education, R.id.enrolDoctorate);
        assertEquals("You need a Nursing degree!", toast());
        click(education, R.id.enrolBusiness);
        assertEquals("You need a Programming degree!", toast());
        assertFalse(education.enrolledDoctorate || education.enrolledBusiness);
        assertEquals(100000, education.totalCash);
    }

    @Test
    public void theLastSessionCompletesTheDegree() throws Exception {
        // 69 of Science's 70 points, so one session completes it; afterwards the button reads
        // Complete! and a press only toasts, leaving the button enabled.
        save("enrolledScience", true, "scienceProgress", 69);
        Education education = open(Education.class);
        click(education, R.id.enrolScience);
        play(4100);
        assertEquals("You complete your degree!", toast());
        refresh();
        assertEquals("Complete!", text(education, R.id.enrolScience));
        assertEquals("70 / 70", text(education, R.id.scienceProgress));
        click(education, R.id.enrolScience);
        assertEquals("You have completed this degree!", toast());
        assertTrue(education.findViewById(R.id.enrolScience).isEnabled());
    }
}
