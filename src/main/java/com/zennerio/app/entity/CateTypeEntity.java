package com.zennerio.app.entity;

/**
 * One wallpaper category from the wallpaper API's "category" list (home tabs).
 */
public class CateTypeEntity {

  /**
   * The id is kept as a string, unlike TypeEntity's int id.
   */
  private String id;
  private String name;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
