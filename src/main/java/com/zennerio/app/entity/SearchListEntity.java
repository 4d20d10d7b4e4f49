package com.zennerio.app.entity;

/**
 * One result of the wallpaper search API: the image URL.
 */
public class SearchListEntity {

  /**
   * The setter lets the JSON reader fill this field by its key name.
   */
  private String url;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
