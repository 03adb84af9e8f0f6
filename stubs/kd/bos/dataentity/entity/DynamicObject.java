// Stand-in for the host platform.
package kd.bos.dataentity.entity;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;

public class DynamicObject extends JSONObject {

    public DynamicObject() {}

    public DynamicObject(Map<String, Object> row) { super(row); }

    public Object getPkValue() { return get("id"); }

    public DynamicObject getDynamicObject(String name) { return new DynamicObject(getJSONObject(name)); }
}
