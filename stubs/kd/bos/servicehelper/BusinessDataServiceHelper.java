// Stand-in for the host platform.
package kd.bos.servicehelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.Arrays;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static JSONObject store;
    private static long newId = 1L << 40;

    public static DynamicObject loadSingle(String entity, String fields, QFilter[] filters) {
        for (Object row : store.getJSONArray(entity)) {
            // The fields argument is ignored and a copy of the whole row is returned, unlike the
            // platform, which loads only the listed properties.
            if (Arrays.stream(filters).allMatch(f -> f.test(row))) return new DynamicObject(JSON.parseObject(JSON.toJSONString(row)));
        }
        return null;
    }

    // 替换同 id 的行，没有 id 时以新 id 加入
    public static void save(String entity, JSONObject row) {
        if (row.get("id") == null) row.put("id", newId++);
        JSONArray rows = store.getJSONArray(entity);
        rows.removeIf(new QFilter("id", "=", row.get("id"))::test);
        rows.add(row);
    }
}
