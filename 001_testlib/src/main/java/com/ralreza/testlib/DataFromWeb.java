/*
 * Holds one parsed entry: a creation number, a type that starts as "img", a detail text, and a
 * user name and country. The last three live in two inner objects, and the outer getters and
 * setters reach through to them. Equality and hashing both go through toString, so two entries
 * match when every field prints the same.
 */
package com.ralreza.testlib;

import java.io.Serializable;

public class DataFromWeb implements Serializable {
    /**
     * These are inner (non-static) classes, so each instance belongs to its enclosing DataFromWeb
     * and is serialized with it.
     */
    class DetailData implements Serializable {
        private String text = "";

        public DetailData() { }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    class User implements Serializable {
        private String name = "";
        private String country = "";

        public User() { }

        public void setUserName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return name;
        }

        public void setUserCountry(String country) {
            this.country = country;
        }

        public String getUserCountry() {
            return country;
        }
    }

    private int created = 0;
    private String type = "img";
    private DetailData detailData = new DetailData();
    private User user = new User();

    public DataFromWeb() { }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailData() {
        return detailData.getText();
    }

    public void setDetailData(String text) {
        detailData.setText(text);
    }

    public String getUserName() {
        return user.getUserName();
    }

    public void setUserName(String name) {
        user.setUserName(name);
    }

    public String getUserCountry() {
        return user.getUserCountry();
    }

    public void setUserCountry(String country) {
        user.setUserCountry(country);
    }

    @Override
    public String toString() {
        // Every field appears in this string, and equals and hashCode depend on it, so a new field
        // must be added here or entries that differ only in that field will compare equal.
        return "created " + created + " type " + type + " data " + detailData.getText() + " userName " + user.getUserName() + " userCountry " + user.getUserCountry();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DataFromWeb) {
            DataFromWeb dataToBeCompared = (DataFromWeb) obj;
            // For example, two entries with created 5, type img, data "a" and empty user fields
            // both print "created 5 type img data a userName  userCountry ", so they are equal.
            if(this.toString().equals(dataToBeCompared.toString())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Hashing the same string keeps hashCode consistent with equals.
        return this.toString().hashCode();
    }
}
