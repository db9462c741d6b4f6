/*
 * Part of the stand-in for the service's backend (see Backend.java): the payment provider behind
 * its payment page. The stand-in's own gateway answers every payment unpaid; only test code may
 * install another one, through Backend.setPaymentGateway.
 */
package server;

public interface PaymentGateway {
    /** Charges amount (VND) for the payment orderSn; true only when it was paid. */
    boolean charge(String orderSn, double amount);
}
