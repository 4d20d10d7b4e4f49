package com.zennerio.app.entity;

/**
 * An album of the app's own API (category sub grid, album grid); the thumb is relative to the host.
 */
public class ImageBean {

  private int id;
  /**
   * Field and accessor names follow the API's snake_case keys. Renaming them stops JSON parsing
   * from filling them.
   */
  private String album_name;
  private String album_thumb;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getAlbum_name() {
    return album_name;
  }

  public void setAlbum_name(String album_name) {
    this.album_name = album_name;
  }

  public String getAlbum_thumb() {
    return album_thumb;
  }

  public void setAlbum_thumb(String album_thumb) {
    this.album_thumb = album_thumb;
  }
}
