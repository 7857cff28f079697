/*
 * Holds a response listing hold records, each holding an id, holdId, totalSpace, holdL, holdB,
 * holdH, hatchwayB and hatchwayL as strings. toString joins them as name:value pairs.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class HoldList extends BaseJson {
	public List<Content> content;
	public class Content{
		public String holdId;
		public String totalSpace;
		public String holdL;
		public String holdB;
		public String holdH;
		public String hatchwayB;
		public String hatchwayL;
		public String id;
		
		
		public String toString(){
			return "holdId:"+holdId+",totalSpace:"+totalSpace+",holdL:"+holdL+",holdB:"+
					holdB+",holdH:"+holdH+",hatchwayB:"+hatchwayB+",hatchwayL:"
					+hatchwayL+",id"+id;
		}
	}
}
