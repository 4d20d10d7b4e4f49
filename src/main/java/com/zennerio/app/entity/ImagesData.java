package com.zennerio.app.entity;

import java.io.Serializable;

/**
 * One wallpaper (id, full image, thumb, description); travels to ImageDetailActivity as the
 * "imageEntity" extra and is stored as JSON in the favourites.
 */
public class ImagesData implements Serializable {

  /**
   * Every field must stay serializable for the Intent extra. Renaming a field changes the
   * favourites JSON already stored.
   */
  private String id;
  private String img;
  private String thumb;
  private String desc;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
}
