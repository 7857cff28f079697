/*
 * Holds a response whose content lists company records of contact, registration and address
 * strings, and both levels are Serializable. Content is an inner class, so serializing a record
 * also writes its enclosing CompanyInfo.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.io.Serializable;
import java.util.List;

public class CompanyInfo extends BaseJson implements Serializable {
	public List<Content> content;

	public class Content implements Serializable {
		public String id;
		public String company_name;
		public String members;
		public String type;
		public String province;
		public String enter_time;
		
		public String aName;
		public String aMobile;
		public String aEmail;
		public String document_type;
		public String document;
		public String address;
		public String fax;
		public String legalName;
		public String registration_code;
		public String organization_code;
		public String license_address;
		public String company_address;
		/**
		 * Boxed, so it can be null as well as true or false; toString then prints "null".
		 */
		public Boolean isChecked;
		public String aPhone;
		public String aQq;
		public String pid;

		
		/**
		 * From aMobile onward, each label joins its value with no colon, so aMobile 123 gives
		 * ",aMobile123".
		 */
		public String toString(){
			return "id:"+id+",company_name:"+company_name+",members:"+members+",type:"+type+",province:"+province
					+",enter_time:"+enter_time+",aName:"+aName+",aMobile"+aMobile+",aEmail"+aEmail+",document_type"+document_type
					+",document"+document+",address"+address+",fax"+fax+",legalName"+legalName+",registration_code"+registration_code
					+",organization_code"+organization_code+",license_address"+license_address+",company_address"+company_address
					+",isChecked"+isChecked+",aPhone"+aPhone+",aQq"+aQq+",pid"+pid;

		}
	}
}
