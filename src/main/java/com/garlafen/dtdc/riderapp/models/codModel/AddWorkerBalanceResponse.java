/*
 * Reply of addTransactionHistory; only the inherited status is parsed, so any other fields are
 * dropped.
 */
package com.garlafen.dtdc.riderapp.models.codModel;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;

public class AddWorkerBalanceResponse extends ResponseStatus {
}
