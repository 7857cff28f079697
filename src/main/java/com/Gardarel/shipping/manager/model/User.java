/*
 * Server reply model for a logged-in user: content holds the account id, contact details, company,
 * login type, session id, linked ship and credentials, all as strings.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class User extends BaseJson {
    /**
     * Hides BaseJson's String content field, so a User reference reaches this object.
     */
    public Content content;

    public class Content {
        public String id; //船东id
        public String email;
        public String mobile;
        public String companyName;
        public String loginType; //登陆类型
        public String sessionid;
        public String shipid;
        public String shipName;
        public String username;
        public String password;

        @Override
        public String toString() {
            return "id:" + id + ",email:" + email + ",mobile:" + mobile +
                    ",Company_name:" + companyName + ",loginType:" + loginType + ",sessionid:"
                    + sessionid + ",shipid:" + shipid + ",username" + username + ",password" + password + ",shipsName" + shipName;
        }
    }
}
