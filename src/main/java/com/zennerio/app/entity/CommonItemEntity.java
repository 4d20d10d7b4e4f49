package com.zennerio.app.entity;

/**
 * One row of a picker list (photo / camera): id, label and text colour.
 */
public class CommonItemEntity {

  /**
   * All fields are final, so a row is built once and never changed.
   */
  public final int id;
  public final String name;
  public final int color;

  public CommonItemEntity(int id, String name, int color) {
    this.id = id;
    this.name = name;
    this.color = color;
  }
}
