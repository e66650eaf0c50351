package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Leaving a screen by any route keeps every value for the next screen and the next launch. */
public class ProgressTest extends GameTest {

    @Test
    public void valuesSavedOnLeavingAreReadByTheNextScreenAndAfterARestart() throws Exception {
        save("myGender", "female", "currentJob", "Cleaner", "totalCash", 40000, "currentEnergy", 30);
        ActivityController<Houses> houses = Robolectric.buildActivity(Houses.class).setup();
        click(houses.get(), R.id.buyTopHouse);
        houses.pause().stop().destroy(); // left without its close button

        Food food = open(Food.class);
        click(food, R.id.haveNightSleep); // free in the owned house
        refresh();
        assertEquals("100 / 100", text(food, R.id.energyInt));
        click(food, R.id.closeFood);

        Activity main = follow(food);
        refresh();
        assertEquals("Total Cash: 0", text(main, R.id.current_bank));
        assertEquals("100 / 100", text(main, R.id.energyInt));
        assertEquals("Current Job: Cleaner", text(main, R.id.current_job));
        assertNull(startedScreen(main));
    }
}
