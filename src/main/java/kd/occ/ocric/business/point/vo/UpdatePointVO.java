/*
 * Carries one point change for a member: the member id and a map from point type id to points,
 * which increaseAvailablePoint applies one entry at a time.
 */
package kd.occ.ocric.business.point.vo;

import java.util.Map;

public class UpdatePointVO {

    /**
     * memberId is matched against the memberid column of balance rows.
     */
    private Long memberId, pointBizTypeId, orgId;
    private String transactionTime, srcNo;
    // 积分类型 id 到积分数
    private Map<Long, Integer> pointMap;

    public Long getMemberId() { return memberId; }

    public void setMemberId(Long memberId) { this.memberId = memberId; }

    public void setTransactionTime(String transactionTime) { this.transactionTime = transactionTime; }

    public void setPointBizTypeId(Long pointBizTypeId) { this.pointBizTypeId = pointBizTypeId; }

    /**
     * The map is returned as is, not copied; a null map makes increaseAvailablePoint throw when it
     * iterates.
     */
    public Map<Long, Integer> getPointMap() { return pointMap; }

    public void setPointMap(Map<Long, Integer> pointMap) { this.pointMap = pointMap; }

    public void setOrgId(Long orgId) { this.orgId = orgId; }

    public void setSrcNo(String srcNo) { this.srcNo = srcNo; }
}
