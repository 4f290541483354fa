/*
 * Adds a list of AppVersionData to the shared ResponseStatus fields.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class AppVersionResponse extends ResponseStatus
{
  /**
   * The accessors say app_version_dat, but a field-based mapper uses this field's name,
   * old_version_dat.
   */
  ArrayList<AppVersionData> old_version_dat;

  public ArrayList<AppVersionData> getApp_version_dat() {
    return old_version_dat;
  }

  public void setApp_version_dat(ArrayList<AppVersionData> app_version_dat) {
    this.old_version_dat = app_version_dat;
  }
}
