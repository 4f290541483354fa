/*
 * Reply of getTransactionHistory, carrying the inherited status and its own message as two
 * separate text fields. totalPages is a primitive int, so a reply without it reads as 0 pages,
 * while a missing statement stays null.
 */
package com.garlafen.dtdc.riderapp.models.codModel;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the rider's settlement statement; message is "SUCCESS" when it was read.
 */
public class WorkerTransactionHistoryModel extends ResponseStatus {
    @SerializedName("message")
    private String message;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("statement")
    private ArrayList<WorkerStatement> statement;

    public String getMessage() {
        return message;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<WorkerStatement> getStatement() {
        return statement;
    }
}
