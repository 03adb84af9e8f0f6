/*
 * Imports opening member point balances in batch. save runs checkData on each row, which checks
 * the mobile, rewrites it with the +86 country code and gives the row a new bill number. checkData
 * then resolves the org, the member account, the point business type and the point type, and adds
 * an UpdatePointVO to a list that save shares with it. Rows that fail are logged and dropped
 * before the base batch save. Inside a new transaction, a successful save is followed by one point
 * increase per collected VO, and any exception marks the transaction for rollback and is rethrown.
 */
package kd.occ.ocric.formplugin.point;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocbase.common.util.CodeRuleUtil;
import kd.occ.ocbase.common.util.DateUtil;
import kd.occ.ocbase.common.util.MobileUtils;
import kd.occ.ocdbd.business.helper.UserServiceHelper;
import kd.occ.ocdbd.common.result.OcdbdResultCode;
import kd.occ.ocric.business.point.PointRightsServiceHelper;
import kd.occ.ocric.business.point.vo.UpdatePointVO;
import kd.occ.ocric.common.enums.PointRightsResultEnum;

import org.apache.commons.lang.StringUtils;

public class PointInitImportPlugin extends BatchImportPlugin {

    /**
     * Merged with the imported mobile before saving, so the saved row and the account lookup both
     * use the prefixed number.
     */
    private final static String CHINA_MOBILE_CODE = "+86";

    @Override
    protected ApiResult save(List<ImportBillData> rowdatas, ImportLogger logger) {
        //对每一个数据进行校验
        Iterator<ImportBillData> it = rowdatas.iterator();
        //会员扩展积分
        List<UpdatePointVO> pointVoList = new ArrayList<>();
        // Going through the iterator lets failing rows be removed from the list in place while it
        // is being traversed.
        while (it.hasNext()) {
            ImportBillData data = it.next();
            // checkData rewrites mobile and billno in the row before super.save, so the saved rows
            // carry the prefixed mobile and the generated bill number.
            String validMsg = checkData(data.getData(), pointVoList);
            // A row that fails at any step before setPonit returns null adds no VO, so failed rows
            // never reach the point increase.
            if (StringUtils.isNotBlank(validMsg)) {
                logger.log(data.getStartIndex(), validMsg).fail();
                it.remove();
            }
        }
        //数据没有问题走保存逻辑
        ApiResult result = null;
        // The base save and the point increases run in this new transaction. On any exception the
        // handle is marked for rollback and the exception is passed on to the caller.
        try (TXHandle h = TX.requiresNew()) {
            try {
                result = super.save(rowdatas, logger);
                // Points are added only when the base save reports success and at least one row
                // passed. A null or unsuccessful result is returned unchanged and no account is
                // touched.
                if (result != null && result.getSuccess()&&pointVoList.size()>0){
                    //保存成功时，再写入会员账户信息
                    for (UpdatePointVO updatePointVO:pointVoList){
                        PointRightsServiceHelper.increaseAvailablePoint(updatePointVO);
                    }
                }
            } catch (Exception ex) {
                h.markRollback();
                throw ex;
            }

        }
        return result;
    }

    /**
     * 校验单条数据，并转化为会员扩展积分vo
     */
    public String checkData(JSONObject data,List<UpdatePointVO> pointVoList) {
        //校验手机号是否正确
        String mobile = data.getString("mobile");
        // The raw imported mobile is validated before the country code is added.
        if (!MobileUtils.isValidMobile(mobile)) {
            return OcdbdResultCode.REGISTER_MOBILE_IS_INVALID.getMessage();
        }
        String checkMobile = UserServiceHelper.mergeCountryCodeAndMobile(CHINA_MOBILE_CODE,mobile);
        data.put("mobile",checkMobile);
        //生成单据号
        data.put("billno",CodeRuleUtil.batchCreateNumber("ocric_pointdetail",1)[0]);
        //获取组织id
        Map<String,String> orgMap = (Map<String, String>) data.get("org");
        // A missing org reference gives a null number. The row then fails with NOT_ORG whenever no
        // org loads.
        String orgNumber = orgMap==null ? null : orgMap.get("number");
        QFilter orgFilter = new QFilter("number", "=",orgNumber);
        DynamicObject orgObject = BusinessDataServiceHelper.loadSingle("bos_org", "id", orgFilter.toArray());
             if (orgObject==null){
                 return OcdbdResultCode.NOT_ORG.getMessage();
             }
        Long orgId = (Long) orgObject.getPkValue();

        // 根据组织和手机号查询详细信息
        QFilter qFilter = new QFilter("memberid.mobile","=",checkMobile);
        qFilter.and("memberid.org","=",orgId);
        //会员账户类型
        qFilter.and("typeid","=",965136725867305984L);
        DynamicObject ricaccount = BusinessDataServiceHelper.loadSingle("ocdbd_ricaccount", "id,memberid,typeid", qFilter.toArray());
        if (ricaccount==null){
            return PointRightsResultEnum.ERROR_EXIST_MOBILE.getMessage();
        }
        //赋值
        UpdatePointVO ponitVo=new UpdatePointVO();
        //对各个参数赋值
        String message =setPonit(ponitVo,data,ricaccount,orgId);
        if (StringUtils.isBlank(message)){
            pointVoList.add(ponitVo);
        }
        return message;
    }

    private String setPonit(UpdatePointVO ponitVo, JSONObject data, DynamicObject ricaccount, Long orgId) {
        //折算积分
        int qty = Integer.parseInt(data.getString("qty"));
        //memberid 会员id
        ponitVo.setMemberId( (Long) ricaccount.getDynamicObject("memberid").getPkValue());
        //业务发生时间
        ponitVo.setTransactionTime(DateUtil.getDateTimeFormat(new Date()));
        //积分业务类型
        Map<String,String> pointbiztype = (Map<String, String>) data.get("pointbiztype");
        String biztypeNumber = pointbiztype==null ? null : pointbiztype.get("number");
        QFilter biztypeFilter = new QFilter("number", "=",biztypeNumber);
        DynamicObject pointbiztypeObject = BusinessDataServiceHelper.loadSingle("ocdbd_mpointbiztype", "id", biztypeFilter.toArray());
        if (pointbiztypeObject==null){
            return PointRightsResultEnum.NOT_EXIST_BIZTYPE.getMessage();
        }
        ponitVo.setPointBizTypeId((Long) pointbiztypeObject.getPkValue());

        //积分类型
        Map<String,String> pointtype = (Map<String, String>) data.get("pointtype");
        String typeNumber = pointtype==null ? null : pointtype.get("number");
        QFilter pointtypeFilter = new QFilter("number", "=",typeNumber);
        DynamicObject pointtypeObject = BusinessDataServiceHelper.loadSingle("ocdbd_mpointtype", "id", pointtypeFilter.toArray());
        if (pointtypeObject==null){
            return PointRightsResultEnum.NOT_EXIST_POINTTYPE.getMessage();
        }
        Long pointtypeId = (Long) pointtypeObject.getPkValue();
        //累计积分分布
        Map<Long,Integer> pointMap = new HashMap<>();
        pointMap.put(pointtypeId,qty);
        ponitVo.setPointMap(pointMap);
        //操作组织
        ponitVo.setOrgId(orgId);
        //原始单据号
        ponitVo.setSrcNo(data.getString("billno"));
        return null;
    }
}
