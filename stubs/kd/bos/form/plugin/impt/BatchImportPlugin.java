// Stand-in for the host platform.
package kd.bos.form.plugin.impt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BatchImportPlugin {

    private String entity;

    protected ApiResult save(List<ImportBillData> rowdatas, ImportLogger logger) {
        // Rows are stored unchecked, the logger is unused and success is always returned, whereas
        // the platform's save runs the save operation and can fail rows.
        for (ImportBillData data : rowdatas) BusinessDataServiceHelper.save(entity, data.getData());
        return new ApiResult(true);
    }

    // 插件类、单据实体、数据文件、导入文件（行号从 1 起）
    public static ImportLogger run(String... args) throws Exception {
        BusinessDataServiceHelper.store = JSON.parseObject(Files.readAllBytes(Paths.get(args[2])), JSONObject.class);
        BatchImportPlugin plugin = (BatchImportPlugin) Class.forName(args[0]).newInstance();
        plugin.entity = args[1];
        JSONArray rows = JSON.parseObject(Files.readAllBytes(Paths.get(args[3])), JSONArray.class);
        List<ImportBillData> rowdatas = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) rowdatas.add(new ImportBillData(rows.getJSONObject(i), i + 1));
        ImportLogger logger = new ImportLogger();
        plugin.save(rowdatas, logger);
        return logger;
    }

    public static void main(String[] args) throws Exception {
        run(args).lines.forEach(System.out::println);
        System.out.println(JSON.toJSONString(BusinessDataServiceHelper.store, true));
    }
}
