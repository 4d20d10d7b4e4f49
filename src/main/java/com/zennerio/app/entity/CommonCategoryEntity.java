package com.zennerio.app.entity;

/**
 * A fixed tab (id, title, count) of the downloads / favourites screen.
 */
public class CommonCategoryEntity {

  public final int id;
  public final String name;
  public final long count;

  public CommonCategoryEntity(int id, String name, long count) {
    this.id = id;
    this.name = name;
    this.count = count;
  }

  /**
   * Only name has a getter; id and count are read as public fields.
   */
  public String getName() {
    return name;
  }
}
