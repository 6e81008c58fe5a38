// Stand-in for LitePal (org.litepal), not the library: written from this app's callers.
package org.litepal.crud;

import java.util.List;

/** A query being built by DataSupport.where(...); find() runs it. */
public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, null, null);
    }
}
