/*
 * DBFlow model holding an id and a name string; ErrorParam_Table maps both fields, with id as the
 * primary key.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ErrorParam extends BaseModel implements Serializable {
    public String id;
    public String name;


    @Override
    public String toString() {
        return "ErrorParam{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
