/*
 * Adds points to a member's balance, one point type at a time. For each map entry it loads the
 * balance row matching the member and the point type, or starts a new row when none exists. It
 * then adds the points and saves the row. Each entry is a separate load and save.
 */
package kd.occ.ocric.business.point;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocric.business.point.vo.UpdatePointVO;

public class PointRightsServiceHelper {

    // 按积分类型增加会员的可用积分，没有余额行时从 0 建一行
    public static void increaseAvailablePoint(UpdatePointVO vo) {
        for (Map.Entry<Long, Integer> point : vo.getPointMap().entrySet()) {
            QFilter filter = new QFilter("memberid", "=", vo.getMemberId()).and("pointtypeid", "=", point.getKey());
            DynamicObject balance = BusinessDataServiceHelper.loadSingle("ocric_pointbalance", "id,availablepoint", filter.toArray());
            // A new row gets only the member and type keys and no id.
            if (balance == null) {
                balance = new DynamicObject();
                balance.put("memberid", vo.getMemberId());
                balance.put("pointtypeid", point.getKey());
            }
            // A new row has no availablepoint, which getIntValue reads as 0; for example, adding
            // 50 to a stored 100 saves 150.
            balance.put("availablepoint", balance.getIntValue("availablepoint") + point.getValue());
            // A new row has no id, so save assigns one, while a loaded row keeps its id and
            // replaces the stored row.
            BusinessDataServiceHelper.save("ocric_pointbalance", balance);
        }
    }
}
