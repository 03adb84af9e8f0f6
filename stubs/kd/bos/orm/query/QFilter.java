// Stand-in for the host platform.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QFilter {

    private final List<Object[]> conditions = new ArrayList<>();

    public QFilter(String property, String cp, Object value) { and(property, cp, value); }

    public QFilter and(String property, String cp, Object value) {
        // The operator cp is dropped, so every condition tests equality, unlike the platform
        // QFilter, which applies cp.
        conditions.add(new Object[]{property, value});
        return this;
    }

    public QFilter[] toArray() { return new QFilter[]{this}; }

    // 按文本比较，读成 Integer 或 Long 的 id 都相等
    public boolean test(Object row) {
        for (Object[] c : conditions) {
            Object v = row;
            for (String name : ((String) c[0]).split("\\.")) v = v instanceof Map ? ((Map<?, ?>) v).get(name) : null;
            if (!String.valueOf(v).equals(String.valueOf(c[1]))) return false;
        }
        return true;
    }
}
