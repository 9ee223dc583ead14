/*
 * Immutable holder for the integer paymentOption that PaymentManager reads from the back office.
 */
package com.normevo.brownson.model.payment;

public class PaymentProperties {
    private final int paymentOption;

    public PaymentProperties(int paymentOption) {
        this.paymentOption = paymentOption;
    }

    public int getPaymentOption() {
        return paymentOption;
    }
}
