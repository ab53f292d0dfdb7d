package com.elrizo.customer.model;

/**
 * One row of a payment options list: the logo resource, the title, the balance shown beside it and
 * whether it is the chosen option.
 */
public class PaymentOption {
    private int paymentLogo;
    private String paymentTitle;
    private double paymentBalance;
    private boolean paymentOptionSelected;

    public PaymentOption(int paymentLogo, String paymentTitle, double paymentBalance, boolean paymentOptionSelected) {
        this.paymentLogo = paymentLogo;
        this.paymentTitle = paymentTitle;
        this.paymentBalance = paymentBalance;
        this.paymentOptionSelected = paymentOptionSelected;
    }

    public int getPaymentLogo() {
        return paymentLogo;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public double getPaymentBalance() {
        return paymentBalance;
    }

    public void setPaymentBalance(double paymentBalance) {
        this.paymentBalance = paymentBalance;
    }

    public boolean isPaymentOptionSelected() {
        return paymentOptionSelected;
    }
}
