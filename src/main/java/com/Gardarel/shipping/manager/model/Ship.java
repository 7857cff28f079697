/*
 * Holds a response with one ship record rather than a list, covering identity, dimension, tonnage,
 * draft, contact, flag and status values. Every value is a String, measures such as beam and depth
 * included. Content defines no toString, so printing it gives Object's default class-name-and-hash
 * form.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class Ship extends BaseJson {
	public Content content;

	public class Content {
		public String shipsId;
		public String mmsi;
		public String flag;
		public String shipsName;
		public String executePlan;
		public String arriveHarbor;
		public String approvedNumber;
		public String imo;
		public String callSign;
		public String shipType;
		public String isMast;
		public String columnLength;
		public String beam;

		public String companyInfo;
		public String totalTons;
		public String referenceTonnage;
		public String netTons;
		public String depth;
		public String totalSpace;

		public String completedYear;
		public String waterTons;

		public String fullDraft;
		public String airDraft;
		public String warehouseNumber;
		public String operationProperty;
		public String sailingArea;

		public String shipMobile;
		public String shipEmail;

		public String totalLength;
		public String flagCountry;
		public String flagHarbour;
		public String status;
		public String navigationStatus;

		public String iscrane;
		public String companyInfo1;
		public String useType;
		public String cargoInformation;
		public String referenceTons;
	}
}
