/*
 * Holds a response listing districts. toString puts no separator before id, so district A with id
 * 7 gives "district:Aid:7".
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class District_list extends BaseJson {
	public List<District> content;

	public class District {
		public String district;
		public String id;
		
		public String toString(){
			return "district:"+district+"id:"+id;
		}
	}
}
