/*
 * Holds a response listing ports with id, portName and province; id 1, portName A and province B
 * print as "id:1,portName:A,province:B".
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class Port_list extends BaseJson {
	public List<Port> content;

	public class Port {
		public String id;
		public String portName;
		public String province;

		public String toString() {
			return "id:" + id + ",portName:" + portName + ",province:"
					+ province;
		}
	}
}
