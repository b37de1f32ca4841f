/*
 * Serializable holder for two public strings, grade and parentIds, whose toString prints both
 * values in single quotes.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class UserGrade implements Serializable {
    public String grade;
    public String parentIds;

    public UserGrade() {
    }

    @Override
    public String toString() {
        return "UserGrade{" +
                "grade='" + grade + '\'' +
                ", parentIds='" + parentIds + '\'' +
                '}';
    }
}
