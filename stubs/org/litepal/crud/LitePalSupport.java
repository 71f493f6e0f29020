// Stand-in for LitePal's LitePalSupport: save, update, delete and saveAsync of a model row.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

import java.lang.reflect.Field;

public class LitePalSupport {
    private long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
        for (Field field : LitePal.columns(getClass())) {
            if (field.getName().equalsIgnoreCase("id")) {
                try {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, (int) id);
                    } else {
                        field.set(this, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Unlike LitePal, which also saves the associated models of a row, this stub inserts or
     * updates only this object's own columns.
     */
    public synchronized boolean save() {
        if (isSaved()) {
            return update(baseObjId) > 0;
        }
        long id = LitePal.database(getClass()).insert(LitePal.tableName(getClass()), null, LitePal.values(this, false));
        if (id > 0) {
            assignBaseObjId(id);
        }
        return id > 0;
    }

    /** Writes the fields that hold other than default values into the row with the given id, as LitePal does. */
    public synchronized int update(long id) {
        android.content.ContentValues values = LitePal.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.database(getClass()).update(LitePal.tableName(getClass()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * LitePal's delete also removes rows tied to this one through associations; this stub deletes
     * only the row with this object's id.
     */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.database(getClass()).delete(LitePal.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        new Thread(() -> {
            boolean success = save();
            executor.finish(success);
        }).start();
        return executor;
    }

    public static class SaveExecutor {
        private SaveCallback callback;
        private Boolean result;

        public synchronized void listen(SaveCallback callback) {
            this.callback = callback;
            if (result != null) {
                deliver(result);
            }
        }

        synchronized void finish(boolean success) {
            result = success;
            if (callback != null) {
                deliver(success);
            }
        }

        private void deliver(boolean success) {
            final SaveCallback target = callback;
            new Handler(Looper.getMainLooper()).post(() -> target.onFinish(success));
        }
    }
}
