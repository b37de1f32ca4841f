/*
 * Holds an area attribute's id and name as public strings for DBFlow to store; it is Serializable,
 * and toString prints both fields.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class AreaAttribute extends BaseModel implements Serializable {

    public String id;

    public String name;

    @Override
    public String toString() {
        return "AreaAttribute{" +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
