// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL, with a ? for each value, and adds the values to args in the same order. */
public interface SQLOperator {
    void appendTo(StringBuilder sql, List<String> args);
}
