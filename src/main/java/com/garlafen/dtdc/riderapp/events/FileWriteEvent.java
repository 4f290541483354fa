package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;

import org.json.JSONObject;

/**
 * One row for the event file: the event type ("gps", "login", "kmstart", "accepted",
 * "pickup_accepted", ...), the consignments (BulkArray) or pickup tasks (BulkPickupArray) it
 * concerns, a value (the km reading), the cached location and the event's timestamp.
 * GPSTrackerService writes it through EventsFileWriter.
 */
public class FileWriteEvent {
    private final String eventType;
    private BulkArray bulkArray;
    private BulkPickupArray bulkPickupArray;
    private final String value;
    private final CachedLocation cachedLocation;
    private final String eventTimestamp;
    private final JSONObject data;

    public FileWriteEvent(String eventType, BulkArray bulkArray, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject data) {
        this.eventType = eventType;
        this.bulkArray = bulkArray;
        this.value = value;
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.data = data;
    }

    public FileWriteEvent(String eventType, BulkPickupArray bulkPickupArray, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject data) {
        this.eventType = eventType;
        this.bulkPickupArray = bulkPickupArray;
        this.value = value;
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.data = data;
    }

    public String getEventType() {
        return eventType;
    }

    public BulkArray getBulkArray() {
        return bulkArray;
    }

    public BulkPickupArray getBulkPickupArray() {
        return bulkPickupArray;
    }

    public String getValue() {
        return value;
    }

    public CachedLocation getCachedLocation() {
        return cachedLocation;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }
}
