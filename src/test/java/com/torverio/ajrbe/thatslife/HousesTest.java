/*
 * Tests for the Houses screen: a property can be bought only with its full price in cash, and a
 * bought one shows Owned, is disabled and is saved on close.
 */
package com.torverio.ajrbe.thatslife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HousesTest extends GameTest {

    @Test
    public void buyingAPropertyTakesItsPriceAndMarksItOwned() throws Exception {
        // 40000 is exactly the top house's price, so cash falls to 0 while the outlet, at 30,000,
        // still offers to buy.
        save("myGender", "male", "totalCash", 40000);
        Houses houses = open(Houses.class);
        click(houses, R.id.buyTopHouse);
        assertEquals("You bought the House", toast());
        refresh();
        assertEquals("Owned", text(houses, R.id.buyTopHouse));
        assertFalse(houses.findViewById(R.id.buyTopHouse).isEnabled());
        assertEquals("Buy (Cost 30,000)", text(houses, R.id.buyFFOutlet));
        assertEquals("Current Cash: 0", text(houses, R.id.housesCash));

        click(houses, R.id.closeHouses);
        assertEquals(MainActivity.class, startedScreen(houses));
        assertTrue(stats().getBoolean("ownTopHouse", false));
        assertEquals(0, stats().getInt("totalCash", -1));
        assertEquals("male", stats().getString("myGender", ""));
    }

    @Test
    public void eachPropertyNeedsItsFullPrice() {
        Houses houses = open(Houses.class);
        int[] buttons = {R.id.buyTopHouse, R.id.buyFFOutlet};
        int[] prices = {40000, 30000};
        for (int k = 0; k < buttons.length; k++) {
            // One under each price is refused and leaves cash as it was; afterwards exactly 30000
            // buys the outlet.
            houses.totalCash = prices[k] - 1;
            click(houses, buttons[k]);
            assertEquals("Not enough cash!", toast());
            assertEquals(prices[k] - 1, houses.totalCash);
        }
        assertFalse(houses.ownTopHouse || houses.ownFFOutlet);
        houses.totalCash = 30000;
        click(houses, R.id.buyFFOutlet);
        assertEquals("You bought the Outlet", toast());
        assertTrue(houses.ownFFOutlet);
    }
}
