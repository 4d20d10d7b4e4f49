package com.zennerio.app.entity;

/**
 * A category of the app's own API (ClassifyFragment's left list); choice marks the selected one.
 */
public class TypeEntity {

  private int id;
  /**
   * cate_name follows the API key and must keep this spelling for parsing.
   */
  private String cate_name;
  private boolean choice;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getCate_name() {
    return cate_name;
  }

  public void setCate_name(String cate_name) {
    this.cate_name = cate_name;
  }

  public boolean isChoice() {
    return choice;
  }

  public void setChoice(boolean choice) {
    this.choice = choice;
  }
}
