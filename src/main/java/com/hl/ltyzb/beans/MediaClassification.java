/*
 * Keeps one classification's id and name; extending DBFlow's BaseModel lets it be saved and loaded
 * through MediaClassification_Table, keyed by id.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class MediaClassification extends BaseModel implements Serializable {
    public String id;   //分类ID
    public String name; //分类名

    @Override
    public String toString() {
        return "MediaClassification{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
