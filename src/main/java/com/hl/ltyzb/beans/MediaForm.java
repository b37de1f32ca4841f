/*
 * Holds an id and a name as a DBFlow BaseModel that is also Serializable; toString prints both
 * values quoted.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class MediaForm extends BaseModel implements Serializable {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "MediaForm{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
