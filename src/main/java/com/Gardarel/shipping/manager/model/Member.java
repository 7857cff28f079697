/*
 * Holds a response with a single member record rather than a list. companyName and shipsName are
 * private with no accessors, so outside this class only toString shows them; from memberstatus
 * onward, labels and values join with no colon.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class Member extends BaseJson {
	public Content content;

	public class Content {
		public String id;
		public String username;
		public String mobile;
		public String name;
		public String gender;
		public String email;
		public String qq;
		public String memberstatus;
		public String hiredate;
		public String leavedate;
		public String type;
		private String companyName;
		private String shipsName;
		
		public String toString(){
			return "id:"+id+",username:"+username+",mobile:"+mobile+",name:"+name
					+",gender:"+gender+",email:"+email+",qq:"+qq+",memberstatus"+memberstatus
					+",hiredate"+hiredate+",leavedate"+leavedate+",type"+type+",companyName"+companyName+",shipsName"+shipsName;
		}
	}
}
