/*
 * Turns a message and parameter pairs into one readable line with configurable separators,
 * printing maps, throwables and their cause chains in special forms. The stringify overloads call
 * getMessageString with no extra data, so they always take its parameter branch. processParamSmart
 * picks a printer for each value by its runtime type, and the stack trace helpers walk the cause
 * chain frame by frame.
 */
package appdata.android.lib.core.journal.utils;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.config.Setting;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;

import java.util.Map;

import javax.annotation.Nullable;

import org.javatuples.Pair;

public class SerializerUtils {
    public static final Setting.String FIELD_SPLIT = new Setting.String(" | ");
    public static final Setting.String VALUE_SPLIT = new Setting.String(" = ");

    public static String  stringify(Pair<?,?>[] params) {
        return getMessageString(Optional.absent(), new Object[0], params);
    }

    public static String  stringify(Object msg, Pair<?, ?>[] params) {
        return getMessageString(Optional.of(msg), new Object[0], params);
    }

    public static String  stringifySmart(Object msg, Pair<?, ?>[] params) {
        return stringify(msg, params);
    }

    /**
     * Separators are read from config on every call. Each field is followed by a separator, so the
     * output ends with one: message "status" with pairs (component, ui) and (status, ok) gives
     * "status | component = ui | status = ok | ". With no message and no params the result is "".
     */
    public static String getMessageString(Optional<Object> msg, Object[] extraData, Pair<?, ?>[] params) {
        String fieldSplit = Ablib.config().get(SerializerUtils.FIELD_SPLIT);
        String valueSplit = Ablib.config().get(SerializerUtils.VALUE_SPLIT);

        StringBuilder result = new StringBuilder();

        if (msg.isPresent()) {
            result.append(msg.get());
        }

        // extra data takes precedence; params are only written when there is none
        if (extraData.length > 0) {
            result.append(fieldSplit);
            for (Object o : extraData) {
                result.append(MoreObjects.firstNonNull(o, "null"));
                result.append(fieldSplit);
            }
        } else if (params.length > 0) {
            result.append(fieldSplit);
            for (Pair<?, ?> p : params) {
                // Null keys and values print as "null", so processParamSmart never receives null
                // from here.
                result.append(MoreObjects.firstNonNull(p.getValue0(), "null"));
                result.append(valueSplit);
                result.append(processParamSmart(MoreObjects.firstNonNull(p.getValue1(), "null")));
                result.append(fieldSplit);
            }
        }
        return result.toString();
    }

    /**
     * Maps and Throwables get their own printers; everything else uses toString().
     */
    public static String processParamSmart(Object param) {
        String result;
        if (param instanceof Map) {
            result = processMap((Map<?, ?>) param);
        } else if (param instanceof Throwable) {
            result = processStacktrace((Throwable) param, true);
        } else {
            result = param.toString();
        }
        return result;
    }

    /**
     * Entries follow the map's key iteration order, e.g. {a=1} gives "Map[ a -> 1; ]".
     */
    private static String processMap(Map<?, ?> map) {
        StringBuilder s = new StringBuilder();
        s.append("Map[ ");
        for (Object key : map.keySet()) {
            s.append(key);
            s.append(" -> ");
            s.append(map.get(key));
            s.append("; ");
        }
        s.append("]");
        return s.toString();
    }

    /**
     * Prints the top message when printMessage is set, then its frames, then each cause as "\n ->
     * message" followed by that cause's frames; a null Throwable gives "exception is null".
     */
    private static String processStacktrace(@Nullable Throwable e, boolean printMessage) {
        StringBuilder sb = new StringBuilder();
        if (e == null) {
            return sb.append("exception is null").toString();
        }

        Throwable t = e;

        if (printMessage) {
            sb.append(t.getMessage());
        }
        sb.append(processStacktrace(t.getStackTrace()));

        while ((t = t.getCause()) != null) {
            sb.append("\n -> " + t.getMessage());
            sb.append(processStacktrace(t.getStackTrace()));
        }

        return sb.toString();
    }

    /**
     * Each frame becomes "\n  --> Class.method:line", so an empty array gives an empty string.
     */
    private static String processStacktrace(StackTraceElement[] stacks) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement s : stacks) {
            sb.append("\n  --> " + s.getClassName() + "." + s.getMethodName() + ":" + s.getLineNumber());
        }
        return sb.toString();
    }
}
