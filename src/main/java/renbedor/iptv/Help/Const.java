/*
 * Static mutable fields hold state shared across the whole process: credentials, a default server
 * address, the loaded playlist, a selected M3UItem and other values.
 */
package renbedor.iptv.Help;

public class Const{
    public static String username;
    public static String password;
    public static String domain="http://iptv.example:8000";
    public static int position;
    public static M3UPlaylist playlist;
    public static String path="";
    public static String url="";
    public static int favorite;

    public static M3UItem m3UItem=new M3UItem();
}
