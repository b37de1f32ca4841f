// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** All columns when none are given. */
    public static Select select(IProperty... properties) {
        return new Select(properties.length == 0 ? "*" : join(properties));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(" + (properties.length == 0 ? "*" : join(properties)) + ")");
    }

    private static String join(IProperty[] properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property);
        }
        return columns.toString();
    }
}
