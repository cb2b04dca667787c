/*
 * Both values are set once in the constructor and have no setters, so an entry never changes after
 * it is built.
 */
package renbedor.iptv;

/**
 * One drawer or list entry: its text and the drawable resource id shown beside it.
 */
public class LeftMenuModel {
    private String text;
    private int image;

    public LeftMenuModel(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
