package com.text.image;

/**
 * Stand-in for the rich-text image library's ImageConfig (how a picture in text is shown).
 * The app only names the type, in ErrorImageDrawable.getDrawable, so it has no members.
 */
public class ImageConfig {
}
