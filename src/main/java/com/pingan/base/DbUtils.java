package com.pingan.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.pingan.base.db.annotation.Id;
import com.pingan.base.db.annotation.Table;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.db.sqlite.WhereBuilder;
import com.pingan.base.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores beans in an SQLite database, one table a bean class.
 * <p>
 * The table is named by {@link Table} or else by the class's simple name. Each non-static,
 * non-transient field of the class and its superclasses whose type is a String, a primitive or a
 * boxed primitive is a column of the same name; a field of a subclass hides a superclass field
 * of the same name. The id is the field marked {@link Id}, else a field named id or _id; a table
 * may have none. An int or long id is assigned by the database when it is 0 or null. Tables are
 * created on first use. Values always go to SQLite as parameters.
 */
public final class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final Context context;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

    private DbUtils(Context context, String dbName) {
        this.context = context;
        this.database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * The DbUtils of the named database, opened on first call. Later calls with the same name
     * share it while the application and the database are the same.
     */
    public static synchronized DbUtils create(Context context, String dbName) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || db.context != appContext || !db.database.isOpen()) {
            db = new DbUtils(appContext, dbName);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    /** Inserts the bean as a new row. A database-assigned id is written back to the bean. */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = getTable(entity.getClass());
        try {
            insert(table, entity, SQLiteDatabase.CONFLICT_ABORT);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the bean when it has no id yet (or its table has no id), otherwise replaces the row
     * with its id.
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = getTable(entity.getClass());
        try {
            int conflict = table.id != null && !table.id.isUnsetAutoId(entity)
                    ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_ABORT;
            insert(table, entity, conflict);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The rows the selector picks, in its order; an empty list when none match. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = getTable(selector.getEntityType());
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
        String[] args = null;
        WhereBuilder where = selector.getWhereBuilder();
        if (where != null) {
            sql.append(" WHERE ").append(where.getWhereClause());
            args = where.getWhereArgs();
        }
        String orderBy = selector.getOrderBy();
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args);
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** Deletes the rows of the type that match the condition. */
    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = getTable(entityType);
        try {
            if (whereBuilder == null) {
                database.delete(quote(table.name), null, null);
            } else {
                database.delete(quote(table.name), whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Deletes every row of the type. */
    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    private void insert(TableInfo table, Object entity, int conflict) throws DbException {
        ContentValues values = new ContentValues();
        for (ColumnInfo column : table.columns) {
            if (column == table.id && column.isUnsetAutoId(entity)) {
                continue;
            }
            column.put(values, entity);
        }
        long rowId;
        if (values.size() == 0) {
            // Only an unset id: let SQLite fill the row with its defaults.
            rowId = database.insertWithOnConflict(quote(table.name), quote(table.id.name), values, conflict);
        } else {
            rowId = database.insertWithOnConflict(quote(table.name), null, values, conflict);
        }
        if (rowId == -1) {
            throw new DbException("insert into " + table.name + " failed");
        }
        if (table.id != null && table.id.isUnsetAutoId(entity)) {
            table.id.setId(entity, rowId);
        }
    }

    /** The mapping of the type, its table created if this is the first use. */
    private TableInfo getTable(Class<?> type) throws DbException {
        TableInfo table = tables.get(type);
        if (table == null) {
            table = new TableInfo(type);
            try {
                database.execSQL(table.createSql());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            tables.put(type, table);
        }
        return table;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** A bean class mapped to its table. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        ColumnInfo id;

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            Table annotation = type.getAnnotation(Table.class);
            name = annotation != null && annotation.name().length() > 0 ? annotation.name() : type.getSimpleName();
            Set<String> seen = new HashSet<String>();
            Field namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !ColumnInfo.isSupported(field.getType()) || !seen.add(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Id idAnnotation = field.getAnnotation(Id.class);
                    if (idAnnotation != null && id == null) {
                        String column = idAnnotation.column().length() > 0 ? idAnnotation.column() : field.getName();
                        id = new ColumnInfo(field, column);
                        columns.add(0, id);
                        continue;
                    }
                    if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = field;
                    }
                    columns.add(new ColumnInfo(field, field.getName()));
                }
            }
            if (id == null && namedId != null) {
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).field == namedId) {
                        id = columns.remove(i);
                        columns.add(0, id);
                        break;
                    }
                }
            }
            if (columns.isEmpty()) {
                throw new DbException(type.getName() + " has no column fields");
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo column = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(column.name)).append(' ').append(column.sqlType());
                if (column == id) {
                    sql.append(column.isAutoIdType() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        Object read(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new DbException("can't create " + type.getName(), e);
            }
            for (ColumnInfo column : columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index >= 0) {
                    column.set(entity, cursor, index);
                }
            }
            return entity;
        }
    }

    /** A bean field mapped to a column. */
    private static final class ColumnInfo {
        final Field field;
        final String name;

        ColumnInfo(Field field, String name) {
            this.field = field;
            this.name = name;
        }

        static boolean isSupported(Class<?> t) {
            return t == String.class || t.isPrimitive() || t == Integer.class || t == Long.class
                    || t == Short.class || t == Byte.class || t == Boolean.class || t == Float.class
                    || t == Double.class || t == Character.class;
        }

        String sqlType() {
            Class<?> t = field.getType();
            if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            return "INTEGER";
        }

        boolean isAutoIdType() {
            Class<?> t = field.getType();
            return t == int.class || t == long.class || t == Integer.class || t == Long.class;
        }

        /** True for an int or long id that is still 0 or null. */
        boolean isUnsetAutoId(Object entity) throws DbException {
            if (!isAutoIdType()) {
                return false;
            }
            Object value = get(entity);
            return value == null || ((Number) value).longValue() == 0;
        }

        void setId(Object entity, long rowId) throws DbException {
            Class<?> t = field.getType();
            try {
                if (t == int.class || t == Integer.class) {
                    field.set(entity, Integer.valueOf((int) rowId));
                } else {
                    field.set(entity, Long.valueOf(rowId));
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        Object get(Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** Puts the field's value under the quoted column name, as SQLiteDatabase writes keys as given. */
        void put(ContentValues values, Object entity) throws DbException {
            Object value = get(entity);
            String name = quote(this.name);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Character) {
                values.put(name, value.toString());
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }

        void set(Object entity, Cursor cursor, int index) throws DbException {
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    setValue(entity, null);
                }
                return;
            }
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else {
                String s = cursor.getString(index);
                value = s.isEmpty() ? Character.valueOf('\0') : Character.valueOf(s.charAt(0));
            }
            setValue(entity, value);
        }

        private void setValue(Object entity, Object value) throws DbException {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
