// Stand-in for DBFlow 4.x (not served by any registry), over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column; its toString() is the quoted column name. */
public interface IProperty {
}
