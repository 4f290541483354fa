package com.garlafen.dtdc.riderapp.models;

/**
 * Placeholder list item. Carries no data.
 */
public class DummyModel {
}
