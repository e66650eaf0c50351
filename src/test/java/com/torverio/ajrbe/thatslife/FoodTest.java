/*
 * Tests for the Food screen, which sells food, rest and medicine for cash and raises hunger,
 * energy or health up to 100. A purchase is refused when the stat is already full or the cash is
 * short, and some owned properties make an item free. Values are seeded with save and read back
 * from the labels after refresh, or from "stats" after the close button saves them.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FoodTest extends GameTest {

    @Test
    public void foodRestAndMedicineCostCashAndRestoreStatsUpToTheirMax() throws Exception {
        // 200 cash pays for basic food at 15, a quick nap at 15 and medicine at 60, leaving 110;
        // hunger and energy rise from 40 to 90, and health rises from 50 to its cap of 100.
        save("myGender", "male", "totalCash", 200, "currentHunger", 40, "currentEnergy", 40, "currentHealth", 50);
        Food food = open(Food.class);
        click(food, R.id.buyBasicFood);
        click(food, R.id.haveQuickNap);
        click(food, R.id.medicine);
        refresh();
        assertEquals("Current Cash: 110", text(food, R.id.foodCash));
        assertEquals("90 / 100", text(food, R.id.hungerInt));
        assertEquals("90 / 100", text(food, R.id.energyInt));
        assertEquals("100 / 100", text(food, R.id.healthInt));

        click(food, R.id.closeFood);
        assertEquals(MainActivity.class, startedScreen(food));
        assertEquals(110, stats().getInt("totalCash", -1));
        assertEquals(90, stats().getInt("currentHunger", -1));
        assertEquals(100, stats().getInt("currentHealth", -1));
        // myGender is never changed on this screen, so this checks that closing keeps keys written
        // by earlier screens.
        assertEquals("male", stats().getString("myGender", ""));
    }

    @Test
    public void eachPurchaseNeedsItsPrice() {
        save("currentHunger", 0, "currentEnergy", 0, "currentHealth", 1);
        Food food = open(Food.class);
        int[] buttons = {R.id.buyBasicFood, R.id.buyGoodFood, R.id.buyFastFood, R.id.haveQuickNap, R.id.haveNightSleep, R.id.sleepHotel, R.id.medicine};
        int[] prices = {15, 25, 40, 15, 25, 40, 60};
        for (int k = 0; k < buttons.length; k++) {
            // One under the price is refused; then the stats are emptied again (health 1, so
            // medicine is still needed) so that the paying click can only succeed, and the exact
            // price leaves 0.
            food.totalCash = prices[k] - 1;
            click(food, buttons[k]);
            assertEquals("Not enough cash", toast());
            food.currentHunger = 0;
            food.currentEnergy = 0;
            food.currentHealth = 1;
            food.totalCash = prices[k];
            click(food, buttons[k]);
            assertEquals(0, food.totalCash);
        }
    }

    @Test
    public void aFullPlayerIsRefused() {
        // With only cash saved, the player counts as full on every stat, and none of the four
        // refusals charges anything.
        save("totalCash", 100);
        Food food = open(Food.class);
        click(food, R.id.buyGoodFood);
        assertEquals("You're not hungry!", toast());
        click(food, R.id.haveNightSleep);
        assertEquals("You're at max energy!", toast());
        click(food, R.id.medicine);
        assertEquals("You're at max health!", toast());
        click(food, R.id.earnEnergyButton);
        assertEquals("Energy and Hunger are both max!", toast());
        assertEquals(100, food.totalCash);
    }

    @Test
    public void rewardedAdGivesTwentyEnergyAndHunger() throws Exception {
        // 50 energy rises to 70, but 90 hunger stops at 100 rather than 110.
        save("currentEnergy", 50, "currentHunger", 90);
        Food food = open(Food.class);
        click(food, R.id.earnEnergyButton);
        assertEquals("Earned 20 Energy and Hunger!", toast());
        refresh();
        assertEquals("70 / 100", text(food, R.id.energyInt));
        assertEquals("100 / 100", text(food, R.id.hungerInt));
    }

    @Test
    public void theOutletFeedsAndTheTopHouseRestsForFree() throws Exception {
        // No cash is saved, so these two items succeed at 0 cash with no toast at all, not even a
        // refusal.
        save("ownFFOutlet", true, "ownTopHouse", true, "currentHunger", 10, "currentEnergy", 10);
        Food food = open(Food.class);
        click(food, R.id.buyFastFood);
        click(food, R.id.sleepHotel);
        assertNull(toast());
        refresh();
        assertEquals("100 / 100", text(food, R.id.hungerInt));
        assertEquals("100 / 100", text(food, R.id.energyInt));
        assertEquals("FREE", text(food, R.id.buyFastFood));
        assertEquals("FREE", text(food, R.id.sleepHotel));
        assertEquals("Current Cash: 0", text(food, R.id.foodCash));
    }

    @Test
    public void aButtonLabelledFreeChargesNothing() throws Exception {
        // ownCafe, ownRestaurant, ownBasicHouse and ownMedHouse free the other four items; hunger
        // and energy go back to 0 between the two pairs so the second pair is not refused as full,
        // and cash stays at 100.
        save("ownCafe", true, "ownRestaurant", true, "ownBasicHouse", true, "ownMedHouse", true,
                "totalCash", 100, "currentHunger", 0, "currentEnergy", 0);
        Food food = open(Food.class);
        click(food, R.id.buyBasicFood);
        click(food, R.id.haveQuickNap);
        food.currentHunger = 0;
        food.currentEnergy = 0;
        click(food, R.id.buyGoodFood);
        click(food, R.id.haveNightSleep);
        refresh();
        for (int button : new int[] {R.id.buyBasicFood, R.id.buyGoodFood, R.id.haveQuickNap, R.id.haveNightSleep}) {
            assertEquals("FREE", text(food, button));
        }
        assertEquals("Current Cash: 100", text(food, R.id.foodCash));
        assertEquals("100 / 100", text(food, R.id.hungerInt));
    }
}
