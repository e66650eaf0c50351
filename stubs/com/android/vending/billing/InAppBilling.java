// Stand-in for the Play Store's in-app billing (a billing service, not rebuilt here): every
// purchase answers unpaid, unless a test's own call has set it to answer paid.
package com.android.vending.billing;

public final class InAppBilling {

    private static boolean answersPaid = false;

    private InAppBilling() {
    }

    /**
     * Only tests call this.
     */
    public static void setAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    /**
     * Buys the given item and tells whether it was paid for.
     */
    public static boolean purchase(String productId) {
        return answersPaid;
    }
}
