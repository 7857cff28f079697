/*
 * Server reply model whose content object carries one total, kept as a string.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class TotalCount extends BaseJson {

    public Content content;

    public class Content {
        public String total ;

        @Override
        public String toString() {
            return "total:" + total;
        }

    }
}
