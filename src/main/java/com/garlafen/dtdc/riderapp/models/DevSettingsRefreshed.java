package com.garlafen.dtdc.riderapp.models;

/**
 * Posted when the developer settings have been saved again. Carries no data.
 */
public class DevSettingsRefreshed {
}
