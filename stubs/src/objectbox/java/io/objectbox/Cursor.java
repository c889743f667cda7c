// Stands in for objectbox-java on Arm (see BoxStore): the generated cursors hand an object's values to the collect
// calls by property id; the stand-in keeps them as the object's row in its box.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    Box<T> box;
    private Map<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    static <T> Cursor<T> open(Box<T> box) {
        // The handle is a counter, not a native cursor as in objectbox-java; it only keys OPEN so
        // the static collect calls can find this cursor.
        long handle = HANDLES.incrementAndGet();
        // The Transaction here is an empty object, whereas the real library runs each put inside a
        // write transaction.
        Cursor<T> c = box.info.getCursorFactory().createCursor(new Transaction(), handle, box.store);
        c.box = box;
        OPEN.put(handle, c);
        return c;
    }

    void close() {
        OPEN.remove(cursor);
    }

    /** One collect call: the values whose id is not 0, then the row is stored once the put is complete. */
    private static long collect(long handle, long id, int flags, Object... idsAndValues) {
        // In objectbox-java the collect calls are native and write to the database; here they only
        // gather values until the complete flag hands the row to the box.
        Cursor<?> c = OPEN.get(handle);
        if ((flags & PUT_FLAG_FIRST) != 0) c.row = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) c.row.put(propertyId, idsAndValues[i + 1]);
        }
        return (flags & PUT_FLAG_COMPLETE) != 0 ? c.box.store(id, c.row) : id;
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                        int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1, idInt2, valueInt2,
                idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags, int idStr1, String valueStr1,
                                        int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                                        int idLong2, long valueLong2, int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return collect(cursor, keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idFloat1, valueFloat1,
                idFloat2, valueFloat2, idFloat3, valueFloat3, idDouble1, valueDouble1, idDouble2, valueDouble2, idDouble3, valueDouble3);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                                        int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }
}
