/*
 * Holds an id and name pair; as a DBFlow BaseModel it is mapped to a table by HuaMianFenLei_Table.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class HuaMianFenLei extends BaseModel implements Serializable{
    public String id;
    public String name;

    @Override
    public String toString() {
        return "HuaMianFenLei{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
