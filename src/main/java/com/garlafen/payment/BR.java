package com.garlafen.payment;

/**
 * Binding variable ids of the payment module. The application build gives every module's BR the
 * same ids, so these match com.garlafen.dtdc.riderapp.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;

  public static final int taskData = 3;

  public static final int transactionData = 4;

  public static final int transactionInfo = 5;

  public static final int viewModel = 6;
}
