/*
 * Mutable grid entry with an int id and a display name, both set by the caller after construction.
 */
package com.velrarel.mpapp.bean;

/**
 * Entry of the group manage grid.
 */
public class GroupManageGridBean {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
