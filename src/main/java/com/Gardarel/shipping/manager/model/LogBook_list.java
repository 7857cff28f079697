/*
 * Holds a response listing log book entries, each with ship status, create and change times,
 * Longitude and latitude, start and end ports, course, weather, cabin and Beside, all as strings.
 * toString joins all twelve fields as comma-separated name:value pairs.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class LogBook_list extends BaseJson{
	public List<LogBook> content;

	
	public class LogBook{
		public String id;
		public String shipstatus;
		public String createtime;
		public String Longitude;
		public String latitude;
		public String startport;
		public String endport;
		public String course;
		public String weather;
		public String cabin;
		public String Beside;
		public String changetime;
		
		
		public String toString(){
			return "id:"+id+",shipstatus:"+shipstatus+",createtime:"+createtime+",Longitude:"+Longitude+
					",latitude:"+latitude+",startport:"+startport+",endport:"+endport+",course:"+course
					+",weather:"+weather+",cabin:"+cabin+",Beside:"+Beside+",changetime:"+changetime;
		}
	}
}
