/*
 * Server reply model whose content is a list of type entries, each holding an id, a display name
 * and a type string.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class Type_Name extends BaseJson {
    public List<Content> content;

    public class Content {
        public String id;  //类 型id
        public String typeName; //类型名称
        public String type;

        @Override
        public String toString() {
            return "id" + id + ",typeName:" + typeName + ",type:" + type;
        }
    }
}
