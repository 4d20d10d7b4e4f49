/*
 * A plain holder for one ad impression's eCPM data, with four string fields and a getter and
 * setter for each.
 */
package com.zennerio.app.entity;

/**
 * One shown ad's eCPM record, stored as JSON under "eCpmRecord".
 */
public class ECpmEntity {

  private String advertId;
  private String advertEcpm;
  private String advertTime;
  private String advertType;

  /**
   * The no-argument constructor lets a JSON reader such as fastjson create the object and then
   * fill it through the setters.
   */
  public ECpmEntity() {
  }

  /**
   * All four values are kept as given strings; nothing is parsed or checked here, so nulls pass
   * through.
   */
  public ECpmEntity(String advertId, String advertEcpm, String advertTime, String advertType) {
    this.advertId = advertId;
    this.advertEcpm = advertEcpm;
    this.advertTime = advertTime;
    this.advertType = advertType;
  }

  public String getAdvertId() {
    return advertId;
  }

  public void setAdvertId(String advertId) {
    this.advertId = advertId;
  }

  public String getAdvertEcpm() {
    return advertEcpm;
  }

  public void setAdvertEcpm(String advertEcpm) {
    this.advertEcpm = advertEcpm;
  }

  public String getAdvertTime() {
    return advertTime;
  }

  public void setAdvertTime(String advertTime) {
    this.advertTime = advertTime;
  }

  public String getAdvertType() {
    return advertType;
  }

  public void setAdvertType(String advertType) {
    this.advertType = advertType;
  }
}
