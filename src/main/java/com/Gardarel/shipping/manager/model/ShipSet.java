/*
 * Holds one ship setting response as flat fields, not a content wrapper, with a getter and setter
 * for each field. Only ShipId is private, so its accessors are the only way in; every other field
 * is public and can be used directly or through its accessors.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

public class ShipSet extends BaseJson {
	private String ShipId;
	public String status;
	public String arriveHarbor;
	public String executePlan;
	public String voyage;
	public String expectArrive;
	public String isConfirm;
	/**
	 * The suffixed fields arriveHarbor1, status3, executePlan2, isConfirm2 and voyage1 are
	 * separate values from their unsuffixed names; nothing here links them.
	 */
	public String arriveHarbor1;
	public String status3;
	public String executePlan2;
	public String isConfirm2;

	/**
	 * voyage1 is declared after its accessors, which Java allows because methods may use fields
	 * declared later.
	 */
	public String getVoyage1() {
		return voyage1;
	}

	public void setVoyage1(String voyage1) {
		this.voyage1 = voyage1;
	}

	public String voyage1;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getArriveHarbor() {
		return arriveHarbor;
	}

	public void setArriveHarbor(String arriveHarbor) {
		this.arriveHarbor = arriveHarbor;
	}

	public String getExecutePlan() {
		return executePlan;
	}

	public void setExecutePlan(String executePlan) {
		this.executePlan = executePlan;
	}

	public String getVoyage() {
		return voyage;
	}

	public void setVoyage(String voyage) {
		this.voyage = voyage;
	}

	public String getExpectArrive() {
		return expectArrive;
	}

	public void setExpectArrive(String expectArrive) {
		this.expectArrive = expectArrive;
	}

	public String getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(String isConfirm) {
		this.isConfirm = isConfirm;
	}

	public String getArriveHarbor1() {
		return arriveHarbor1;
	}

	public void setArriveHarbor1(String arriveHarbor1) {
		this.arriveHarbor1 = arriveHarbor1;
	}

	public String getStatus3() {
		return status3;
	}

	public void setStatus3(String status3) {
		this.status3 = status3;
	}

	public String getExecutePlan2() {
		return executePlan2;
	}

	public void setExecutePlan2(String executePlan2) {
		this.executePlan2 = executePlan2;
	}

	public String getIsConfirm2() {
		return isConfirm2;
	}

	public void setIsConfirm2(String isConfirm2) {
		this.isConfirm2 = isConfirm2;
	}

	public String getShipId() {
		return ShipId;
	}

	/**
	 * The parameter is named shipId, so this plain assignment reaches the field ShipId without
	 * this.
	 */
	public void setShipId(String shipId) {
		ShipId = shipId;
	}
}
