/*
 * Holds a response listing person records with Member's fields, where companyName is public, plus
 * shipsId, fax and two contact numbers but no shipsName. toString joins all sixteen fields and
 * drops the colon from memberstatus onward.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class Sailor extends BaseJson {
	public List<Content> content;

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
		public String companyName;
		public String shipsId;
		public String fax;
		public String contactNumber;
		public String aContactNumber;

		
		public String toString(){
			return "id:"+id+",username:"+username+",mobile:"+mobile+",name:"+name
					+",gender:"+gender+",email:"+email+",qq:"+qq+",memberstatus"+memberstatus
					+",hiredate"+hiredate+",leavedate"+leavedate+",type"+type+",companyName"+companyName+",shipsId"+shipsId
					+",fax"+fax+",contactNumber"+contactNumber+",aContactNumber"+aContactNumber;
		}
	}
}
