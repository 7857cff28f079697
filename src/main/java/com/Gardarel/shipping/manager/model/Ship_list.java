/*
 * Server reply model for a list of ships: content is a list of Content records, each carrying one
 * ship's identity, registry, contact, dimension, tonnage, usage and company fields. All values
 * stay strings as received, so numeric fields such as lengths, tonnages or the completion year
 * must be converted by the caller.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class Ship_list extends BaseJson {
    /**
     * Hides BaseJson's String content field; through a Ship_list reference, content is this list.
     */
    public List<Content> content;

    /**
     * One element of the content list; its public fields are matched to reply keys by field name.
     */
    public class Content {
        public String shipsId; //    船舶主键ID
        public String shipsName;    // 船舶名称
        /**
         * referenceTonnage and referenceTons are separate fields, each filled from its own key.
         */
        public String referenceTonnage; //船舶参考吨位
        public String status; //船上状态
        public String arriveHarbor; //靠泊码头
        public String shipType; //船舶 类 型
        public String referenceTons; //船舶参考吨位
        public String totalSpace; //船舶总货位
        public String executePlan;  //限制要求
        public String navigationStatus; //航行状态
        /**
         * companyInfo, companyInfo1 and companyInfoId are three independent fields, with no link
         * kept between them in this class.
         */
        public String companyInfo; //船代 / 货代
        public String flagCountry; //船旗国
        public String flagHarbour;     //船籍港
        public String flag; //船籍
        public String callSign; //呼号
        public String imo; // imo号
        public String mmsi; //mmsi号码
        public String completedYear;  //建造完工年份
        public String shipMobile; //船舶电话
        public String shipEmail; //船舶email
        public String totalLength; //总长
        public String columnLength; //柱间长
        public String beam; //型宽
        public String depth; //型深
        public String fullDraft; //满载吃水
        public String airDraft; //空载吃水
        public String warehouseNumber; //货舱舱口数量
        public String totalTons; //总吨
        public String netTons; //净吨
        public String waterTons; //散油舱集装箱数量
        public String sailingArea; //船舶航区
        public String operationProperty; // 运营性质
        public String useType; //船舶用途
        public String approvedNumber; //船舶备案核准号
        public String cargoInformation; //装载货物信息
        public String isMast; //是否有吊桅
        public String iscrane; //是否有吊车
        public String companyInfo1; //公司名称
        public String companyInfoId;   //公司id

        @Override
        public String toString() {
            // Concatenates every field in declaration order into one line; a null field appears as
            // the text null.
            return "shipsId:" + shipsId + ",shipsName:" + shipsName + ",referenceTonnage:" + referenceTonnage + ",status:" + status +
                    "arriveHarbor:" + arriveHarbor + "shipType:" + shipType + "referenceTons:" + referenceTons + ",totalSpace" + totalSpace
                    + ",executePlan" + executePlan + ",navigationStatus" + navigationStatus + ",companyInfo" + companyInfo
                    + ",flagCountry" + flagCountry + ",flagHarbour" + flagHarbour + ",flag" + flag + ",callSign" + callSign
                    + ",imo" + imo + ",mmsi" + mmsi + ",completedYear" + completedYear + ",shipMobile" + shipMobile
                    + ",shipEmail" + shipEmail + ",totalLength" + totalLength + ",columnLength" + columnLength + ",beam" + beam
                    + ",depth" + depth + ",fullDraft" + fullDraft + ",airDraft" + airDraft + ",warehouseNumber" + warehouseNumber
                    + ",totalTons" + totalTons + ",netTons" + netTons + ",waterTons" + waterTons + ",sailingArea" + sailingArea
                    + ",operationProperty" + operationProperty + ",useType" + useType + ",kapprovedNumber" + approvedNumber
                    + ",cargoInformation" + cargoInformation + ",isMast" + isMast + ",iscrane" + iscrane + ",companyInfo1"
                    + companyInfo1 + ",companyInfoId" + companyInfoId;
        }

    }
}
