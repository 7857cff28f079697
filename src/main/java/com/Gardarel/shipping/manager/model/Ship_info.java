/*
 * Server reply model for one ship's current port call: berth, voyage, navigation state,
 * restriction text, and expected against actual arrival, berthing and unberthing times, all held
 * as strings.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class Ship_info extends BaseJson {
    /**
     * Declaring content here hides the String content field inherited from BaseJson, so code typed
     * as Ship_info sees this nested object.
     */
    public Content content;

    public class Content {
        public String arriveHarbor;     //靠泊码头
        public String voyage;        //航次
        public String navigationStatus; //航行状态
        public String executePlan;      //限制要求
        public String expectArrive;             //预计抵达时间
        public String expectBerthing;        //预计靠泊时间
        public String expectUnberthing;         //预计离泊时间
        public String realArrive;               //实际抵达时间
        public String realBerthing;          //实际靠泊时间
        public String realUnberthing;           //实际离泊时间

        @Override
        public String toString() {
            // A null field prints as the text null.
            return "arriveHarbor:" + arriveHarbor + ",voyage:" + voyage + ",navigationStatus:"
                    + navigationStatus + ",executePlan:" + executePlan + ",expectArrive" + expectArrive
                    + ",expectBerthing" + expectBerthing + ",expectUnberthing" + expectUnberthing
                    + ",realArrive" + realArrive + ",realBerthing" + realBerthing + ",realUnberthing" + realUnberthing;
        }

    }
}
