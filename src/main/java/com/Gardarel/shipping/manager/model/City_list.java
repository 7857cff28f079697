/*
 * Holds a response listing City records with one fullName each; a city named X prints as
 * "fullName:X".
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class City_list extends BaseJson {
	public List<City> content;

	public class City {
		public String fullName;

		
		public String toString(){
			return "fullName:"+fullName;
		}
	}
}
