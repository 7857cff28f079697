/*
 * Server reply model whose content object holds one ship's id, name, type and status, hiding
 * BaseJson's String content field.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class SipName extends BaseJson {
    public Content content;

    public class Content {
        public String shipsId;    // 船舶主键ID
        public String shipsName;
        public String shipType; //船舶 类 型
        public String status; //船上状态

        @Override
        public String toString() {
            return "shipsId:" + shipsId + ",shipsName:" + shipsName + ",shipType:"
                    + shipType + ",status:" + status;
        }

    }
}
