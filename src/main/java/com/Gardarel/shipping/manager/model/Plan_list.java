/*
 * Holds a response listing navigation plans. PlanRightFragment shows the first entry: it uses Id
 * for update and delete requests and the six Expect and Real strings for its time fields, where a
 * null or empty value shows the placeholder.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class Plan_list extends BaseJson {

	public List<Plan> content;

	public class Plan {
		public String Id;
		public String modifyTime;
		public String executePlan;
		public String arriveHarbor;
		public String ExpectArrive;
		public String RealArrive;
		public String ExpectBerthing;
		public String RealBerthing;
		public String ExpectUnberthing;
		public String RealUnberthing;
		public String NavigationStatus;
		public String voyage;

		public String toString() {
			return "id:" + Id + ",modifyTime:" + modifyTime + ",executePlan:"
					+ executePlan + ",arriveHarbor:" + arriveHarbor
					+ ",ExpectArrive:" + ExpectArrive + ",RealArrive:"
					+ RealArrive + ",ExpectBerthing:" + ExpectBerthing
					+ ",RealBerthing:" + RealBerthing + ",ExpectUnberthing:"
					+ ExpectUnberthing + ",RealUnberthing:" + RealUnberthing
					+ ",NavigationStatus" + NavigationStatus + ",voyage" + voyage;

		}
	}
}
