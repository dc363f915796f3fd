/*
 * Plain data record for one stream entry, filled from a database snapshot through its no-argument
 * constructor and public fields.
 */
package com.galdavan.galdavan;

public class Channel {
    public String Name;
    public int Id;
    public String Url;

    public Channel(String name, int id, String url, String type) {
        Name = name;
        Id = id;
        Url = url;
        Type = type;
    }

    public String Type;

    public Channel() {
    }
}
