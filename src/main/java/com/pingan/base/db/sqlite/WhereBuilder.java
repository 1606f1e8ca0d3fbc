package com.pingan.base.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A WHERE condition of one column compared with a value. The value always goes in as a
 * parameter; only the checked column name and operator are written into the SQL.
 */
public final class WhereBuilder {

    private static final Pattern COLUMN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final String clause;
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder(String columnName, String op, Object value) {
        String operator = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (columnName == null || !COLUMN.matcher(columnName).matches()) {
            throw new IllegalArgumentException("bad column name: " + columnName);
        }
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("bad operator: " + op);
        }
        String column = "\"" + columnName + "\"";
        if (value == null) {
            // A null value can only be matched with IS NULL / IS NOT NULL.
            if ("=".equals(operator)) {
                clause = column + " IS NULL";
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                clause = column + " IS NOT NULL";
            } else {
                throw new IllegalArgumentException("null value with operator " + op);
            }
        } else {
            clause = column + " " + operator + " ?";
            args.add(toArg(value));
        }
    }

    /** The condition columnName op value, e.g. b("tocItemId", "=", id). */
    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName, op, value);
    }

    /** The condition as SQL with ? in place of the value. */
    public String getWhereClause() {
        return clause;
    }

    /** The values for the ? of getWhereClause, in order. */
    public String[] getWhereArgs() {
        return args.toArray(new String[args.size()]);
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
