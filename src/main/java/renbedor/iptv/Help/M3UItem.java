/*
 * Holds one parsed or stored channel as plain fields with getters and setters. M3UParser fills
 * duration, name, url and icon, and leaves baseUrl, id, favorite and title at their defaults.
 */
package renbedor.iptv.Help;

/**
 * One channel of a playlist, or a section title row when isTitle() is true. itemIcon is "" when
 * the channel has no logo.
 */
public class M3UItem {
    private String itemDuration;
    private String itemName;
    private String itemUrl;
    private String itemIcon = "";
    private String baseUrl;
    /**
     * Row id of the stored channel; the tests count these from 1 for the first channel stored.
     */
    private int id;
    /**
     * Favourite flag: 0 until set, and the tests mark favourites with 1.
     */
    private int favorite;
    private boolean title;

    public String getItemDuration() {
        return itemDuration;
    }

    public void setItemDuration(String itemDuration) {
        this.itemDuration = itemDuration;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
