// Stand-in for LitePal's FluentQuery: a later where() replaces the earlier conditions, as in LitePal.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String[] conditions = new String[0];

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> list = new ArrayList<>();
        String selection = conditions.length > 0 ? conditions[0] : null;
        // Rows always come sorted by id here; LitePal adds no ORDER BY unless order() was called.
        try (Cursor cursor = LitePal.database(modelClass).query(LitePal.tableName(modelClass), null, selection,
                LitePal.arguments(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                list.add(LitePal.read(modelClass, cursor));
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
