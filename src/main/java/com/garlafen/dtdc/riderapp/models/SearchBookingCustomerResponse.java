/*
 * Reply of getBookingCustomer: the inherited status plus a BookingCustomer list that is null when
 * the reply has no data key.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Booking customers matching the rider's search text.
 */
public class SearchBookingCustomerResponse extends ResponseStatus {
    @SerializedName("data")
    private List<BookingCustomer> data;

    public List<BookingCustomer> getData() {
        return data;
    }
}
