package com.work.components.cityView.bean;

/**
 * A city of the city picker: its name, its pinyin (which orders the list and gives the index
 * letter) and its area code, whose first two digits name the province (e.g. 440300 for Shenzhen).
 */
public class City {

    private int id;
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public City(String name, String pinyin, int id) {
        this(name, pinyin);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Upper-case first letter of the pinyin, or "#" when it does not start with a letter.
     */
    public String getLetter() {
        if (pinyin != null && pinyin.length() > 0) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
