package com.garlafen.dtdc.riderapp.models;

/**
 * Acknowledges a reported proof-file deletion.
 */
public class LogS3ErrorDeleteResponse extends ResponseStatus {
}
