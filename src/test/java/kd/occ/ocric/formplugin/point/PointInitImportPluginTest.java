/*
 * Runs the import plugin through the stub runner on JSON fixtures, then checks the log and the
 * static store it leaves behind. The fixture paths are relative, so the test must run from the
 * project root. Each bad row must log its message followed by the failed mark. The pointdetail
 * list must then hold three rows, and the balances must end at 150 and 230.
 */
package kd.occ.ocric.formplugin.point;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONPath;
import java.util.Arrays;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import org.junit.Test;

public class PointInitImportPluginTest {

    @Test
    public void importSavesGoodRowsAddsPointsAndRejectsBadRows() throws Exception {
        assertEquals(Arrays.asList("row 4: 手机号不合法 (failed)", "row 5: 组织不存在 (failed)", "row 6: 该组织下不存在此手机号的会员积分账户 (failed)",
                "row 7: 积分业务类型不存在 (failed)", "row 8: 积分类型不存在 (failed)"),
                BatchImportPlugin.run(PointInitImportPlugin.class.getName(), "ocric_pointdetail", "stubs/store.json", "stubs/import.json").lines);
        JSONArray bills = BusinessDataServiceHelper.store.getJSONArray("ocric_pointdetail");
        assertEquals(3, bills.size());
        // The mobile is stored with the country code joined in front, so "+86" and "13900139000"
        // become one string.
        assertEquals("+8613900139000", bills.getJSONObject(2).getString("mobile"));
        // A CodeRuleUtil number is 16 digits long: the current milliseconds times 1000, plus a
        // small count.
        assertEquals(16, bills.getJSONObject(2).getString("billno").length());
        // JSONPath collects availablepoint from every balance row in store order, so exactly two
        // rows must exist.
        assertEquals("[150,230]", JSONPath.eval(BusinessDataServiceHelper.store, "$.ocric_pointbalance.availablepoint").toString());
    }
}
