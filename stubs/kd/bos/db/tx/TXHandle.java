// Stand-in for the host platform.
package kd.bos.db.tx;

import com.alibaba.fastjson.JSON;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class TXHandle implements AutoCloseable {

    private final String saved = BusinessDataServiceHelper.store.toJSONString();
    private boolean rollback;

    public void markRollback() { rollback = true; }

    @Override
    public void close() {
        // Rollback here restores a JSON snapshot of the whole store, unlike a platform
        // transaction, which commits or rolls back database work.
        if (rollback) BusinessDataServiceHelper.store = JSON.parseObject(saved);
    }
}
