/*
 * Holds one category's id and name as public strings for DBFlow to store; it is Serializable so a
 * whole object can be passed along, and toString prints both fields.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class AdCategory extends BaseModel implements Serializable {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "AdCategory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
