/*
 * Adds nothing to ResponseStatus; it names the change-password reply type.
 */
package com.garlafen.dtdc.riderapp.models;

public class ChangePasswordResponse extends ResponseStatus {
}
