package com.text.image;

/**
 * Stand-in for the rich-text image library's ImageSpec (one picture inside a TextView's text).
 * The app only names the type, in ErrorImageDrawable.getDrawable, so it has no members.
 */
public class ImageSpec {
}
