/*
 * DBFlow model holding three strings: id, hash and contnet. toString prints each of them.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Evidence extends BaseModel implements Serializable {

    public String id;
    public String hash;
    public String contnet;

    @Override
    public String toString() {
        return "Evidence{" +
                ", id='" + id + '\'' +
                ", hash='" + hash + '\'' +
                ", contnet='" + contnet + '\'' +
                '}';
    }
}
