/*
 * Callback that reports a click on an item by its position.
 */
package renbedor.iptv.Help;

public interface OnItemClickListener {
    void itemClick(int position);
}
