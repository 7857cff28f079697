/*
 * Builds the request parameters for each server operation the app calls and hands them to
 * HttpRequest, one static method per operation, with no state kept between calls. Every method
 * except getCommonlyResblock sends a GET to DataUrls.WEB_ROOT, where the methodName parameter
 * picks the operation, and the reply is parsed into the model class the listener is typed for,
 * BaseJson for writes. Most methods read the session id from the UILApplication instance and send
 * it as sessionid; loginRequest, regiest, Faregiest, sendMsg and getCommonlyResblock do not. All
 * methods return void, so results reach the caller only through the RequestListener.
 */
package com.Gardarel.shipping.manager.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.City_list;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.model.District_list;
import com.Gardarel.shipping.manager.model.HoldList;
import com.Gardarel.shipping.manager.model.LogBook_list;
import com.Gardarel.shipping.manager.model.News_list;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.Port_list;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.model.ShipSet;
import com.Gardarel.shipping.manager.model.Ship_info;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.model.Type_Name;
import com.Gardarel.shipping.manager.model.User;
import com.Gardarel.shipping.manager.util.DateUtil;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.util.Utilities;
import com.android.volley.Request;

/**
 * 网络请求类
 */
public class RequestsManger {

	/**
	 * 网络请求样例
	 * @param context
	 * @param isShowLoadingDialog
	 * @param requestListener
	 */
	public static void getCommonlyResblock(Context context,boolean isShowLoadingDialog,RequestListener  requestListener){
		// The path is the WEB_ROOT constant with a full address string appended to it. This is the
		// only method that does not use WEB_ROOT alone, and the only one sent as POST.
		String path=DataUrls.WEB_ROOT+ "http://interfaces.ziroom.com/index.php?_p=api_mobile&_a=tabData";
		// ArrayMap accepts null values, so any null field put into this or the later maps is
		// stored rather than rejected. How a null value is then encoded is decided inside
		// HttpRequest.
		ArrayMap<String,String> paramMap = new ArrayMap<String, String>();
		String apikey = "YOUR_API_KEY";
		// The numeric value from DateUtil is turned into a string and cut to its first ten
		// characters. substring throws StringIndexOutOfBoundsException if that string is shorter
		// than ten.
		String timestamp = String.valueOf(DateUtil.TimeS2L(DateUtil.GetNowDateTime(),DateUtil.TIME_FORMAT)).substring(0,10);
		// sign is Utilities.toMd5 over the city code, then the timestamp, then apikey,
		// concatenated in that order and encoded with the platform default charset. The city code
		// literal here must stay equal to the city_code value put below, or the two would
		// disagree.
		String sign = Utilities.toMd5(("110000"+timestamp+apikey).getBytes());
		paramMap.put("timestamp", timestamp);
		paramMap.put("sign", sign);
		paramMap.put("city_code", "110000");
		// requestListener is a raw RequestListener, so its reply type is not checked against
		// BaseJson at compile time. isShowLoadingDialog passes straight through.
		new HttpRequest<BaseJson>().request(context, path,Request.Method.POST,paramMap,
				BaseJson.class, isShowLoadingDialog, requestListener);
	}
	/**
	 * 区域筛选列表
	 */
	public static void AreaFilterList(Context context,int pageNumber,String areaName,RequestListener<BaseJson>  requestListener){
		// pageNumber comes from the caller, while pageSize is fixed at 10, so each page holds at
		// most ten areas. areaName is sent unconverted, unlike the search strings of getShipList
		// and similar methods.
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		// The cast throws ClassCastException unless the application object is a UILApplication.
		// Every method that sends sessionid relies on this same cast.
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","AreaFilterList");
		paramMap.put("sessionid",sessionId);
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 10 + "");
		paramMap.put("areaName", areaName);
		// This overload takes no loading-dialog flag, so what happens to the dialog is decided
		// inside HttpRequest.
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, requestListener);
	}

		/*
		筛选船舶列表
		 */
	public static void getFilterShipList(Context context, Bundle bundle, boolean isShowProgress, RequestListener<Ship_list> requestListener){
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		String sessionId=((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName", "getFilterShipList");
		paramMap.put("sessionid", sessionId);
		// The status filter is encoded in the key, not the value: a bundle status of 2 yields the
		// pair status2=on. Bundle.getInt returns 0 for an absent key, so a missing status still
		// sends status0=on.
		paramMap.put("status" + bundle.getInt("status"), "on");
		paramMap.put("harbors", bundle.getString("harbors"));
		// Each bound is read as a string and passed through StringUtil.convertTrim.
		// Bundle.getString gives null for an absent key, so convertTrim receives null for every
		// bound the caller leaves unset. The keys come in pairs such as expectBerthing and
		// expectBerthing1, including expectUnberthinge as spelled here, and are sent under exactly
		// these names.
		paramMap.put("expectUnberthinge", StringUtil.convertTrim(bundle.getString("expectUnberthinge")));
		paramMap.put("expectUnberthing1", StringUtil.convertTrim(bundle.getString("expectUnberthing1")));
		paramMap.put("realUnberthing1", StringUtil.convertTrim(bundle.getString("realUnberthing1")));
		paramMap.put("realUnberthing", StringUtil.convertTrim(bundle.getString("realUnberthing")));
		paramMap.put("expectBerthing1", StringUtil.convertTrim(bundle.getString("expectBerthing1")));
		paramMap.put("expectBerthing", StringUtil.convertTrim(bundle.getString("expectBerthing")));
		paramMap.put("realBerthing", StringUtil.convertTrim(bundle.getString("realBerthing")));
		paramMap.put("realBerthing1", StringUtil.convertTrim(bundle.getString("realBerthing1")));
		paramMap.put("expectArrive", StringUtil.convertTrim(bundle.getString("expectArrive")));
		paramMap.put("expectArrive1", StringUtil.convertTrim(bundle.getString("expectArrive1")));
		paramMap.put("realArrive", StringUtil.convertTrim(bundle.getString("realArrive")));
		paramMap.put("realArrive1", StringUtil.convertTrim(bundle.getString("realArrive1")));
		// isShowProgress controls the loading dialog. The reply is parsed as Ship_list, the same
		// type getShipList and getShipName use.
		new HttpRequest<Ship_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap, Ship_list.class, isShowProgress, requestListener);
	}
	/**
	 * 企业资料信息查看
	 */
	public static void companyInfo(Context context,RequestListener<CompanyInfo> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","companyInfo");
		paramMap.put("sessionid",sessionId);
		// Only methodName and sessionid are sent, with no company id, and no loading dialog is
		// shown.
		new HttpRequest<CompanyInfo>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,CompanyInfo.class, false,listener);
	}
	/**
	 * 企业资料修改
	 */
	public static void updateCompanyInfo(Context context,CompanyInfo.Content info,RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","updateCompanyInfo");
		paramMap.put("sessionid",sessionId);
		// Free-text fields (name, province, both addresses and the contact name) pass through
		// StringUtil.stringToUnicode. Codes, phone numbers, email, fax, QQ and id are sent as
		// given. A new text field should follow the same split as these lines.
		paramMap.put("company_name", StringUtil.stringToUnicode(info.company_name));
		paramMap.put("province", StringUtil.stringToUnicode(info.province));
		paramMap.put("registration_code", info.registration_code);
		paramMap.put("license_address", StringUtil.stringToUnicode(info.license_address));
		paramMap.put("company_address", StringUtil.stringToUnicode(info.company_address));
		paramMap.put("organization_code", info.organization_code);
		paramMap.put("aName", StringUtil.stringToUnicode(info.aName));
		paramMap.put("aMobile", info.aMobile);
		paramMap.put("aEmail", info.aEmail);
		paramMap.put("aPhone", info.aPhone);
		paramMap.put("fax", info.fax);
		paramMap.put("aQq", info.aQq);
		// id is copied from info, so a Content object whose id is null sends a null id.
		paramMap.put("id", info.id);
		// The loading dialog is always shown here, whatever the caller wants.
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}

	/**
	 * 登录请求
	 * @param context
	 * @param username
	 * @param pwd
	 * @param isShowLoadingDialog
	 * @param requestListener
	 */
	public static void loginRequest(Context context,String username,String pwd, boolean isShowLoadingDialog,RequestListener<User> requestListener){
		// No sessionid is sent here, unlike most methods in this class.
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "login");
		// loginAgentID comes from Utilities.getUUID and location from Utilities.getLocation. mac,
		// phoneType and phoneNumber are fixed literals, not values read from the device.
		paramMap.put("loginAgentID", Utilities.getUUID(context));
		paramMap.put("mac", "100,2002");
		paramMap.put("phoneType", "aa");
		paramMap.put("phoneNumber", "a");
		paramMap.put("osType", "android");
		paramMap.put("username", username);
		// username and pwd go into the map exactly as passed, with no conversion or trimming.
		paramMap.put("password", pwd);
		paramMap.put("location", Utilities.getLocation(context));
		// The reply is parsed as User, the same type memberList uses.
		new HttpRequest<User>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap, User.class, isShowLoadingDialog, requestListener);
	}
	/*
	获取会员列表
	 */
	public static void memberList(Context context,RequestListener<User> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","memberList");
		paramMap.put("sessionid",sessionId);
		// No dialog is shown and no paging parameters are sent, unlike getCompanyList.
		new HttpRequest<User>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,User.class, false,listener);
	}

	/**
	 * 更改密码
	 */
	public static void memberedit(Context context,String password,String passwordagin,RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","memberedit");
		paramMap.put("sessionid",sessionId);
		// Both the new password and its repeat are sent, and this method does not compare them.
		paramMap.put("password", password);
		paramMap.put("passwordagin", passwordagin);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, false,listener);
	}
	/**
	 * 获取公司名称列表
	 */
	public static void getCompanyList(Context context,int pageNumber,String querystr,boolean isShowDialog,RequestListener<CompanyInfo> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// The operation sent is getCompanyInfoByMember, not a name matching this method. querystr
		// goes unconverted here, whereas relatedCompanyInfo passes its query through
		// stringToUnicode.
		paramMap.put("methodName","getCompanyInfoByMember");
		paramMap.put("sessionid",sessionId);
		paramMap.put("pageNumber",pageNumber+"");
		paramMap.put("pageSize",10+"");
		paramMap.put("querystr",querystr);
		new HttpRequest<CompanyInfo>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,CompanyInfo.class,isShowDialog,listener);
	}

	/**
	 * 添加新船
	 */
	public static void getShipsAdd(Context context, Ship_list.Content content,RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// No ship id is sent for an add, whereas getShipsedit sends content.shipsId as ShipId.
		paramMap.put("methodName","getShipsAdd");
		paramMap.put("sessionid",sessionId);
		// Every field, including free text such as shipsName and cargoInformation, is sent as
		// entered, without stringToUnicode. The list is the union of the two groups getShipsedit
		// splits by contype, so a new ship field belongs here and in one of those groups.
		paramMap.put("shipsName",content.shipsName);
		paramMap.put("companyInfo1",content.companyInfo1);
		paramMap.put("flagCountry",content.flagCountry);
		paramMap.put("flagHarbour",content.flagHarbour);
		paramMap.put("flag",content.flag);
		paramMap.put("imo",content.imo);
		paramMap.put("mmsi",content.mmsi);
		paramMap.put("completedYear",content.completedYear);
		paramMap.put("shipType",content.shipType);
		paramMap.put("sailingArea",content.sailingArea);
		paramMap.put("operationProperty",content.operationProperty);
		paramMap.put("useType",content.useType);
		paramMap.put("approvedNumber",content.approvedNumber);
		paramMap.put("cargoInformation",content.cargoInformation);
		paramMap.put("callSign",content.callSign);
		paramMap.put("shipMobile",content.shipMobile);
		paramMap.put("shipEmail",content.shipEmail);
		paramMap.put("totalLength",content.totalLength);
		paramMap.put("columnLength",content.columnLength);
		paramMap.put("beam",content.beam);
		paramMap.put("depth",content.depth);
		paramMap.put("fullDraft",content.fullDraft);
		paramMap.put("airDraft",content.airDraft);
		paramMap.put("totalSpace",content.totalSpace);
		paramMap.put("warehouseNumber",content.warehouseNumber);
		paramMap.put("isMast",content.isMast);
		paramMap.put("iscrane",content.iscrane);
		paramMap.put("totalTons",content.totalTons);
		paramMap.put("netTons",content.netTons);
		paramMap.put("referenceTons",content.referenceTons);
		paramMap.put("waterTons",content.waterTons);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,false,listener);
	}
	/**
	 * 更新船舶信息
	 */
	public static void getShipsedit(Context context, Ship_list.Content content, String contype, RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getShipsedit");
		paramMap.put("sessionid",sessionId);
		// ShipId and contype are sent on every edit. Which ship fields follow depends on contype.
		paramMap.put("ShipId",content.shipsId);
		paramMap.put("contype",contype);

		// A switch on a String throws NullPointerException when contype is null. Value "1" sends
		// the identity and registration fields and "2" the dimension and tonnage fields. Any other
		// value sends no ship fields, only ShipId and contype.
		switch (contype){
			case "1":
				paramMap.put("shipsName",content.shipsName);
				paramMap.put("companyInfo1",content.companyInfo1);
				paramMap.put("flagCountry",content.flagCountry);
				paramMap.put("flagHarbour",content.flagHarbour);
				paramMap.put("flag",content.flag);
				paramMap.put("imo",content.imo);
				paramMap.put("mmsi",content.mmsi);
				paramMap.put("completedYear",content.completedYear);
				paramMap.put("shipType",content.shipType);
				paramMap.put("sailingArea",content.sailingArea);
				paramMap.put("operationProperty",content.operationProperty);
				paramMap.put("useType",content.useType);
				paramMap.put("approvedNumber",content.approvedNumber);
				paramMap.put("cargoInformation",content.cargoInformation);
				paramMap.put("callSign",content.callSign);
				paramMap.put("shipMobile",content.shipMobile);
				paramMap.put("shipEmail",content.shipEmail);
				break;
			case "2":
				paramMap.put("totalLength",content.totalLength);
				paramMap.put("columnLength",content.columnLength);
				paramMap.put("beam",content.beam);
				paramMap.put("depth",content.depth);
				paramMap.put("fullDraft",content.fullDraft);
				paramMap.put("airDraft",content.airDraft);
				paramMap.put("totalSpace",content.totalSpace);
				paramMap.put("warehouseNumber",content.warehouseNumber);
				paramMap.put("isMast",content.isMast);
				paramMap.put("iscrane",content.iscrane);
				paramMap.put("totalTons",content.totalTons);
				paramMap.put("netTons",content.netTons);
				paramMap.put("referenceTons",content.referenceTons);
				paramMap.put("waterTons",content.waterTons);
				break;
		}

		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,false,listener);
	}
	/**
	 *仓位信息列表展示
	 */
	public static void getShipHoldList(Context context,String ShipId,String pageNumber,RequestListener<HoldList> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getShipHoldList");
		paramMap.put("sessionid",sessionId);
		paramMap.put("ShipId",ShipId);
		// pageNumber arrives as a String and is sent as is, whereas most list methods take an int
		// and append an empty string. pageSize is fixed at 10.
		paramMap.put("pageNumber",pageNumber);
		paramMap.put("pageSize",10+"");
		new HttpRequest<HoldList>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,HoldList.class,false,listener);
	}
	/*
	添加舱位
	 */
	public static void getShipHoldAdd(Context context,HoldList.Content content,String ShipId,RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getShipHoldAdd");
		paramMap.put("sessionid",sessionId);
		paramMap.put("ShipId",ShipId);
		// holdId is sent as ordinary data on both add and edit. The record key used for edit and
		// delete is a different value, content.id, sent as ShipHoldId.
		paramMap.put("holdId",content.holdId);
		paramMap.put("totalSpace",content.totalSpace);
		paramMap.put("hatchwayL",content.hatchwayL);
		paramMap.put("hatchwayB",content.hatchwayB);
		paramMap.put("holdL",content.holdL);
		paramMap.put("holdB",content.holdB);
		paramMap.put("holdH",content.holdH);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,false,listener);
	}
	/**
	 *更新舱位
	 */
	public static void getShipHoldedit(Context context,HoldList.Content content,String ShipId,RequestListener<BaseJson> listener) {
		ArrayMap<String, String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName", "getShipHoldedit");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", ShipId);
		// ShipHoldId carries content.id, the same key getdelectShipHold fills from its id
		// argument.
		paramMap.put("ShipHoldId", content.id);
		paramMap.put("holdId", content.holdId);
		paramMap.put("totalSpace", content.totalSpace);
		paramMap.put("hatchwayL", content.hatchwayL);
		paramMap.put("hatchwayB", content.hatchwayB);
		paramMap.put("holdL", content.holdL);
		paramMap.put("holdB", content.holdB);
		paramMap.put("holdH", content.holdH);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap, BaseJson.class, false, listener);
	}

	/**
	 * 删除船舶的仓位
	 */
	public static void getdelectShipHold(Context context,String id,String ShipId,RequestListener<BaseJson> listener){
	ArrayMap<String,String> paramMap = new ArrayMap<>();
	String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
	paramMap.put("methodName","getdelectShipHold");
	paramMap.put("sessionid",sessionId);
	// The id argument goes out as ShipHoldId, matching content.id in getShipHoldedit, with ShipId
	// alongside it.
	paramMap.put("ShipHoldId",id);
	paramMap.put("ShipId",ShipId);
	new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
			paramMap,BaseJson.class,false,listener);
	}
	/**
	 * 获取船舶类型列表
	 */
	public static void getShipTypeList(Context context,RequestListener<Type_Name> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getShipTypeList");
		paramMap.put("sessionid",sessionId);
		// The reply is parsed into Type_Name with the loading dialog forced on. getTypeList
		// returns the same type for code tables chosen by its Type argument.
		new HttpRequest<Type_Name>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,Type_Name.class,true,listener);
	}

	/**
	 * 获取企业注册
	 */
	public static void regiest(Context context, Register regiest,RequestListener<BaseJson> listener){
		// No sessionid is sent, as in Faregiest. The operation is addPersonCompanyInfo. Beyond
		// Faregiest's fields, it adds document_type, document, fax and address. All values go out
		// as the getters return them, with no stringToUnicode.
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		paramMap.put("methodName","addPersonCompanyInfo");
		paramMap.put("legalName",regiest.getLegalName());
		paramMap.put("province",regiest.getProvince());
		paramMap.put("document_type",regiest.getDocument_type());
		paramMap.put("document",regiest.getDocument());
		paramMap.put("aName",regiest.getaName());
		paramMap.put("aPhone",regiest.getaPhone());
		paramMap.put("aEmail",regiest.getaEmail());
		paramMap.put("aQq",regiest.getaQq());
		paramMap.put("fax",regiest.getFax());
		paramMap.put("address",regiest.getAddress());
		paramMap.put("username",regiest.getUsername());
		paramMap.put("phone",regiest.getPhone());
		paramMap.put("email",regiest.getEmail());
		// password and passwordagin are both sent, and this method does not compare them.
		paramMap.put("password",regiest.getPassword());
		paramMap.put("passwordagin",regiest.getPasswordagin());
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}

	/**
	 * 企业注册
	 */
	public static void Faregiest(Context context, Register regiest,RequestListener<BaseJson> listener){
		// Sends operation addCompanyInfo with a subset of the Register fields that regiest uses:
		// no document, document type, fax or address. No session id is included.
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		paramMap.put("methodName","addCompanyInfo");
		paramMap.put("legalName",regiest.getLegalName());
		paramMap.put("province",regiest.getProvince());
		paramMap.put("aName",regiest.getaName());
		paramMap.put("aPhone",regiest.getaPhone());
		paramMap.put("aEmail",regiest.getaEmail());
		paramMap.put("aQq",regiest.getaQq());
		paramMap.put("username",regiest.getUsername());
		paramMap.put("phone",regiest.getPhone());
		paramMap.put("email",regiest.getEmail());
		paramMap.put("password",regiest.getPassword());
		paramMap.put("passwordagin",regiest.getPasswordagin());
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}
	/**
	 * 重置密码
	 */
	public static void resetPas(Context context,String id, RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		// Only the target id and the session are sent. This method takes no new password value.
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","resetPassword");
		paramMap.put("sessionid", sessionId);
		paramMap.put("id",id);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}

	/**
	 * 添加对应编码
	 */
	public static void getShipFlagTypeAdd(Context context,String Type,String typeName, RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getShipFlagTypeAdd");
		paramMap.put("sessionid",sessionId);
		// Type selects the code table and typeName is the new entry. getTypeList sends its own
		// type argument under this same Type key.
		paramMap.put("Type",Type);
		paramMap.put("typeName",typeName);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}

	/**
	 * 删除船舶
	 */
	public static void getdelectShips(Context context,String  shipsId, RequestListener<BaseJson> listener){
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		paramMap.put("methodName","getdelectShips");
		paramMap.put("sessionid",sessionId);
		// The shipsId argument goes out under the key ShipId, the same key getShipsedit and the
		// hold methods use.
		paramMap.put("ShipId",shipsId);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}
	public static void getShipName(Context context, String sid,RequestListener<Ship_list> requestListener) {
		ArrayMap<String,String> params = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// Requests operation shipIdByship for one ship id and parses the reply as Ship_list. No
		// dialog flag is passed, so the overload without one is used.
		params.put("methodName", "shipIdByship");
		params.put("sessionid",sessionId);
		params.put("ShipId", sid);
		new HttpRequest<Ship_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				params, Ship_list.class,requestListener);
	}

	public static void getShip_info(Context context,String sid,RequestListener<Ship_info> requestListener){
		ArrayMap<String,String> params = new ArrayMap<>();
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// The operation is findNavigationPlanByShipId, yet the reply is parsed into Ship_info. By
		// contrast, findNavigationPlanById parses into Plan_list.
		params.put("methodName","findNavigationPlanByShipId");
		params.put("ShipId", sid);
		params.put("sessionid",sessionId);
		new HttpRequest<Ship_info>().request(context,DataUrls.WEB_ROOT,Request.Method.GET,params,
				Ship_info.class,requestListener);
	}
	public static void getNewsList(Context context,int pageNumber,boolean isShowLoadingDialog,RequestListener<News_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName","infoManage");
		paramMap.put("sessionid", sessionId);
		paramMap.put("pageNumber", pageNumber+"");
		// The page size is 8, the only list in this class that uses 8.
		paramMap.put("pageSize", 8+"");
		new HttpRequest<News_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap,News_list.class, isShowLoadingDialog, requestListener);
	}
	public static void getTypeList(Context context,String type,RequestListener<Type_Name> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName","getShipFlagTypeList");
		paramMap.put("sessionid", sessionId);
		paramMap.put("Type", type);
		// Page 0 with size 10000 asks for up to ten thousand entries in one reply, so callers do
		// no paging. The loading dialog is always shown.
		paramMap.put("pageNumber", 0 + "");
		paramMap.put("pageSize", 10000 + "");
		new HttpRequest<Type_Name>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap,Type_Name.class, true, requestListener);
	}
	public static void getLogBookList(Context context,int pageNumber,boolean isShowLoadingDialog, String ShipId,RequestListener<LogBook_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName","GetShipsLogList");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", ShipId);
		paramMap.put("pageNumber", pageNumber + "");
		// Five entries per page. pageNumber is turned into text by concatenation, so 3 is sent as
		// "3".
		paramMap.put("pageSize", 5 + "");
		new HttpRequest<LogBook_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, LogBook_list.class, isShowLoadingDialog, requestListener);
	}

	/*
	公示公告处理
	 */
	public static void getSystemArticleList(Context context,int pageNumber,boolean isShow,RequestListener<News_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "getSystemArticleList");
		paramMap.put("sessionid", sessionId);
		paramMap.put("pageNumber", pageNumber + "");
		// Shares News_list with getNewsList, but sends operation getSystemArticleList and asks for
		// five items per page instead of eight.
		paramMap.put("pageSize", 5 + "");
		new HttpRequest<News_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, News_list.class,isShow,  requestListener);
	}

	public static void addLogBook(Context context, LogBook_list.LogBook book,boolean isShowLoadingDialog,String ShipId,RequestListener<BaseJson>  requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "ShipsLogAdd");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", ShipId);
		String shipstatus = book.shipstatus;
		// The label in book.shipstatus becomes a numeric code from 1 to 5 by exact equals
		// matching. A label outside these five, or null, leaves shipstatus out of the request
		// entirely. updateLogBook repeats the same table, so the two must change together.
		if ("正常".equals(shipstatus)) {
			paramMap.put("shipstatus", "1");
		} else if ("偏航".equals(shipstatus)){
			paramMap.put("shipstatus", "2");
		}else if ("停靠".equals(shipstatus)){
			paramMap.put("shipstatus", "3");
		}else if ("卸货".equals(shipstatus)){
			paramMap.put("shipstatus", "4");
		}else if ("航行".equals(shipstatus)){
			paramMap.put("shipstatus", "5");
		}
		// Spaces and hyphens are stripped, so a value shaped like yyyy-MM-dd HH:mm is sent as
		// yyyyMMddHH:mm, with the colon kept. replaceAll takes a regex, but neither a space nor a
		// hyphen is special there. A null createtime throws NullPointerException before the
		// request is sent.
		String createtime = book.createtime.replaceAll(" ", "").replaceAll("-", "");
		// The stripped creation time is sent under the key changetime, not createtime.
		paramMap.put("changetime", createtime);
		paramMap.put("longitude", book.Longitude);
		paramMap.put("latitude", book.latitude);
		// The text fields from startport through Beside pass through stringToUnicode, while
		// longitude and latitude go as entered.
		paramMap.put("startport", StringUtil.stringToUnicode(book.startport));
		paramMap.put("endport", StringUtil.stringToUnicode(book.endport));
		paramMap.put("course", StringUtil.stringToUnicode(book.course));
		paramMap.put("weather", StringUtil.stringToUnicode(book.weather));
		paramMap.put("cabin", StringUtil.stringToUnicode(book.cabin));
		paramMap.put("beside", StringUtil.stringToUnicode(book.Beside));
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class,isShowLoadingDialog, requestListener);

	}

	public static void updateLogBook(Context context,LogBook_list.LogBook book,boolean isShowLoadingDialog,String ShipId,RequestListener<BaseJson> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "ShipsLogUpdate");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", ShipId);
		String shipstatus = book.shipstatus;
		if ("正常".equals(shipstatus)) {
			paramMap.put("shipstatus", "1");
		} else if ("偏航".equals(shipstatus)){
			paramMap.put("shipstatus", "2");
		}else if ("停靠".equals(shipstatus)){
			paramMap.put("shipstatus", "3");
		}else if ("卸货".equals(shipstatus)){
			paramMap.put("shipstatus", "4");
		}else if ("航行".equals(shipstatus)){
			paramMap.put("shipstatus", "5");
		}
		// Applies the same stripping and status table as addLogBook. A null createtime throws here
		// too.
		String createtime = book.createtime.replaceAll(" ", "").replaceAll("-", "");
		paramMap.put("changetime", createtime);
		// shipsLogId from book.id is the one parameter addLogBook does not send. It names the log
		// entry this update applies to.
		paramMap.put("shipsLogId", book.id);
		paramMap.put("longitude", book.Longitude);
		paramMap.put("latitude", book.latitude);
		paramMap.put("startport", StringUtil.stringToUnicode(book.startport));
		paramMap.put("endport", StringUtil.stringToUnicode(book.endport));
		paramMap.put("course", StringUtil.stringToUnicode(book.course));
		paramMap.put("weather", StringUtil.stringToUnicode(book.weather));
		paramMap.put("cabin", StringUtil.stringToUnicode(book.cabin));
		paramMap.put("beside", StringUtil.stringToUnicode(book.Beside));
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class,isShowLoadingDialog, requestListener);
	}

	public static void deleteLogBook(Context context,String shipsLogId, String shipid,boolean isShowLoadingDialog,RequestListener<BaseJson>  requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "ShipsLogDelete");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", shipid);
		// The signature takes the log id before the ship id; both are sent as plain strings.
		paramMap.put("shipsLogId",shipsLogId);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class,isShowLoadingDialog, requestListener);

	}

	/*
		获取通航计划的总数
		 */
	public static void getPlanTotalCount(Context context,String shipid,boolean isShowLoadingDialog, RequestListener<BaseJson> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		// Sends the same operation and parameters as findTop. The difference is that this method
		// lets the caller choose the loading dialog, while findTop never shows it.
		paramMap.put("methodName", "findNavigationPlanTotalSize");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", shipid);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class,isShowLoadingDialog, listener);
	}
	/*
	根据id获取航线
	 */
	public static void findNavigationPlanById(Context context,String id, RequestListener<Plan_list> listener ){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("methodName", "findNavigationPlanById");
		params.put("sessionid",sessionId);
		// The plan id goes under the key Id with a capital I, the same key deleteplan uses. The
		// dialog-less overload of request is called.
		params.put("Id", id);
		new HttpRequest<Plan_list>().request(context,DataUrls.WEB_ROOT,Request.Method.GET,params,Plan_list.class,listener);
	}

	public static void GetnavigationPlanList(Context context,int pageNumber, String pageSize, String sid,boolean isShowLoadingDialog,RequestListener<Plan_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// The ship id from the application object is read every time, but it is only sent when sid
		// is empty.
		String ShipId=((UILApplication)context.getApplicationContext()).getShipid();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "GetnavigationPlanList");
		paramMap.put("sessionid", sessionId);
		// TextUtils.isEmpty is true for both null and "", so either one makes the request fall
		// back to the application's ship id. Any other sid, even whitespace, is sent as given.
		if(TextUtils.isEmpty(sid))
			paramMap.put("ShipId",ShipId);
		else
			paramMap.put("ShipId",sid);
		paramMap.put("pageNumber", pageNumber + "");
		// pageSize is a caller-supplied string, so this is the one list method here whose page
		// size is not fixed.
		paramMap.put("pageSize", pageSize);
		new HttpRequest<Plan_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, Plan_list.class,isShowLoadingDialog, requestListener);
	}

	public static void navigationPlanUpdate(Context context,String navigationPlanId,String sid,String contentType,String newTime,boolean isShowLoadingDialog,RequestListener<BaseJson> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		String ShipId=((UILApplication)context.getApplicationContext()).getShipid();
		// newTime is stripped of spaces and hyphens, like the log book times. A null newTime
		// throws NullPointerException before any parameter is built.
		String strippedTime = newTime.replaceAll(" ", "").replaceAll("-", "");
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "NavigationPlanUpdate");
		paramMap.put("sessionid", sessionId);
		// Uses the same fallback to the application's ship id as GetnavigationPlanList.
		if(TextUtils.isEmpty(sid))
			paramMap.put("ShipId",ShipId);
		else
			paramMap.put("ShipId",sid);
		paramMap.put("navigationPlanId", navigationPlanId);
		// contentType and the stripped time are passed on as given, without checks.
		paramMap.put("contentType", contentType);
		paramMap.put("newTime", strippedTime);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap,BaseJson.class, isShowLoadingDialog, requestListener);
	}

	public static void getShipList(Context context,int pageNumber,boolean isShowLoadingDialog, String querystr,RequestListener<Ship_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "getShipList");
		paramMap.put("sessionid", sessionId);
		// The search string goes through stringToUnicode before sending, as in relatedCompanyInfo,
		// getEmployeeList and findPortsList.
		paramMap.put("querystr", StringUtil.stringToUnicode(querystr));
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 10 + "");
		new HttpRequest<Ship_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, Ship_list.class,isShowLoadingDialog, requestListener);
	}

	/*
	关联企业的企业资料
	 */
	public static void relatedCompanyInfo(Context context,int pageNumber, String queryStr, RequestListener<CompanyInfo> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "relatedCompanyInfo");
		paramMap.put("sessionid", sessionId);
		paramMap.put("querystr", StringUtil.stringToUnicode(queryStr));
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 10 + "");
		// Ten items per page, and no loading dialog.
		new HttpRequest<CompanyInfo>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,CompanyInfo.class, false,listener);
	}
	/*
	获取关联企业的信息
	 */
	public static void viewRelateCompany(Context context, String id, RequestListener<CompanyInfo> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "viewRelateCompany");
		paramMap.put("sessionid", sessionId);
		paramMap.put("id", id);
		// Fetches one related company by id and parses the reply into CompanyInfo, the same type
		// companyInfo uses, with the dialog on.
		new HttpRequest<CompanyInfo>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,CompanyInfo.class, true,listener);
	}

	/*
	编辑关联企业的信息
	 */
	public static void editRelateCompany(Context context,CompanyInfo.Content content,String type,String id, RequestListener<BaseJson> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "editRelateCompany");
		paramMap.put("sessionid", sessionId);
		paramMap.put("id", id);
		// A null type throws NullPointerException in this String switch. A type other than company
		// or person sends only id and session, with no company fields.
		switch (type){
			case "company":
				// The name and address fields are converted as in addRelateCompany. The codes are
				// sent as entered.
				paramMap.put("company_name", StringUtil.stringToUnicode(content.company_name));
				paramMap.put("province", StringUtil.stringToUnicode(content.province));
				paramMap.put("registration_code", content.registration_code);
				paramMap.put("license_address", StringUtil.stringToUnicode(content.license_address));
				paramMap.put("company_address", StringUtil.stringToUnicode(content.company_address));
				paramMap.put("organization_code", content.organization_code);
				break;
			// Person records send name, province, the document pair and a single address instead
			// of the registration, organization and two address fields. The document type goes
			// under the key documentType, whereas regiest uses document_type.
			case "person":
				paramMap.put("company_name", StringUtil.stringToUnicode(content.company_name));
				paramMap.put("province", StringUtil.stringToUnicode(content.province));
				paramMap.put("documentType", content.document_type);
				paramMap.put("document", content.document);
				paramMap.put("address", StringUtil.stringToUnicode(content.address));
				break;
		}
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}

	/*
	添加关联企业
	 */
	public static void addRelateCompany(Context context, CompanyInfo.Content content, String type, RequestListener<BaseJson> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "addRelateCompany");
		paramMap.put("sessionid", sessionId);
		// Uses the same branches and conversions as editRelateCompany but sends no id. An
		// unmatched or null type behaves the same way.
		switch (type){
			case "company":
				paramMap.put("company_name", StringUtil.stringToUnicode(content.company_name));
				paramMap.put("province", StringUtil.stringToUnicode(content.province));
				paramMap.put("registration_code", content.registration_code);
				paramMap.put("license_address", StringUtil.stringToUnicode(content.license_address));
				paramMap.put("company_address", StringUtil.stringToUnicode(content.company_address));
				paramMap.put("organization_code", content.organization_code);
				break;
			case "person":
				paramMap.put("company_name", StringUtil.stringToUnicode(content.company_name));
				paramMap.put("province", StringUtil.stringToUnicode(content.province));
				paramMap.put("documentType", content.document_type);
				paramMap.put("document", content.document);
				paramMap.put("address", StringUtil.stringToUnicode(content.address));
				break;
		}
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}
	/**
	 * 获取员工列表
	 */
	public static void getEmployeeList(Context context,String MemberType,int pageNumber,String queryStr,boolean isShowDialog,RequestListener<Sailor> listener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "employee");
		paramMap.put("sessionid", sessionId);
		paramMap.put("querystr", StringUtil.stringToUnicode(queryStr));
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 10 + "");
		// MemberType is passed through unchanged and selects which employees the list holds,
		// alongside the converted querystr and fixed ten-item pages.
		paramMap.put("MemberType", MemberType);
		new HttpRequest<Sailor>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,Sailor.class, isShowDialog,listener);
	}
	public static void getEmployeeById(Context context,String id,RequestListener<Sailor> listener){
		String sessionId = ((UILApplication)context.getApplicationContext()).getSessionId();
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		paramMap.put("methodName","viewEmployee");
		paramMap.put("sessionid",sessionId);
		// Fetches one employee by id through operation viewEmployee and parses the reply as
		// Sailor, with the dialog on.
		paramMap.put("id",id);
		new HttpRequest<Sailor>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,Sailor.class, true,listener);
	}
	public static void deleteEmployee(Context context,String id,RequestListener<BaseJson>  listener){
		String sessionId = ((UILApplication)context.getApplicationContext()).getSessionId();
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		paramMap.put("methodName","deleteEmployee");
		paramMap.put("sessionid",sessionId);
		// Deletes by the id alone. No ship or company key is sent.
		paramMap.put("id",id);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}
	/**
	 * 删除相关企业的资料
	 */
	public static void delRelateCompany(Context context,String id,RequestListener<BaseJson>  listener){
		String sessionId = ((UILApplication)context.getApplicationContext()).getSessionId();
		ArrayMap<String,String> paramMap = new ArrayMap<>();
		paramMap.put("methodName","delRelateCompany");
		paramMap.put("sessionid",sessionId);
		// Removes a related company by the same id that viewRelateCompany and editRelateCompany
		// take.
		paramMap.put("id",id);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class,true,listener);
	}
	/**
	 * 修改员工
	 */
	public static void updateEmployee(Context context,Sailor.Content content,RequestListener<BaseJson> listener){
		String sessionId = ((UILApplication)context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "editEmployee");
		paramMap.put("sessionid", sessionId);
		paramMap.put("id",content.id);
		paramMap.put("shipsId",content.shipsId);
		// The regex " +" removes every run of spaces, so "ab  c d" is sent as "abcd". Unlike
		// addEmployee, username and name here skip stringToUnicode. A null username or name throws
		// NullPointerException.
		paramMap.put("userName",content.username.replaceAll(" +",""));
		paramMap.put("mobile",content.mobile);
		paramMap.put("name",content.name.replaceAll(" +",""));
		paramMap.put("gender",content.gender);
		paramMap.put("email",content.email);
		paramMap.put("qq",content.qq);
		paramMap.put("memberstatus",content.memberstatus);
		paramMap.put("hiredate",content.hiredate);
		paramMap.put("leavedate",content.leavedate);
		// For sailor, this put repeats the shipsId already stored with the same value, leaving the
		// map unchanged. For bankStaff it adds the two contact numbers, and any other type adds
		// nothing. TextUtils.equals returns false for a null type.
		if (TextUtils.equals(content.type,"sailor")){
			paramMap.put("shipsId",content.shipsId);
		}else if (TextUtils.equals(content.type,"bankStaff")){
			paramMap.put("contactNumber",content.contactNumber);
			paramMap.put("aContactNumber",content.aContactNumber);
		}
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}

	/**
	 * 添加员工
	 */
	public static void addEmployee(Context context, Sailor.Content content, RequestListener<BaseJson> listener){
		String sessionId = ((UILApplication)context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "addEmployee");
		paramMap.put("sessionid", sessionId);
		// type and fax are sent here but not by updateEmployee, and no id is sent, because a new
		// record is created.
		paramMap.put("type",content.type);
		// username and name go through stringToUnicode without space stripping, the opposite of
		// what updateEmployee does.
		paramMap.put("userName",StringUtil.stringToUnicode(content.username));
		paramMap.put("email",content.email);
		paramMap.put("mobile",content.mobile);
		paramMap.put("name",StringUtil.stringToUnicode(content.name));
		paramMap.put("gender",content.gender);
		paramMap.put("fax",content.fax);
		paramMap.put("qq",content.qq);
		paramMap.put("memberstatus",content.memberstatus);
		paramMap.put("hiredate",content.hiredate);
		paramMap.put("leavedate",content.leavedate);
		// shipsId is sent only for the sailor type, whereas updateEmployee sends it for every
		// type.
		if (TextUtils.equals(content.type,"sailor")){
			paramMap.put("shipsId",content.shipsId);
		}else if (TextUtils.equals(content.type,"bankStaff")){
			paramMap.put("contactNumber",content.contactNumber);
			paramMap.put("aContactNumber",content.aContactNumber);
		}
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,
				paramMap,BaseJson.class, true,listener);
	}
	public static void findPortsList(Context context,int pageNumber, boolean isShowLoadingDialog,String querystr, RequestListener<Port_list> requestListener) {
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "findPorts");
		paramMap.put("sessionid", sessionId);
		paramMap.put("querystr", StringUtil.stringToUnicode(querystr));
		paramMap.put("pageNumber", pageNumber + "");
		// Ports, provinces and districts all use a page size of 13.
		paramMap.put("pageSize", 13 + "");
		new HttpRequest<Port_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, Port_list.class, isShowLoadingDialog, requestListener);
	}


	public static void findProvince(Context context,int pageNumber, boolean isShowLoadingDialog,RequestListener<City_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		// Neither findProvince nor findDistrict sends any filter, so a district page is not
		// narrowed by province. Both page through the full list 13 at a time.
		paramMap.put("methodName", "findProvince");
		paramMap.put("sessionid", sessionId);
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 13 + "");
		new HttpRequest<City_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, City_list.class, isShowLoadingDialog, requestListener);
	}


	public static void findDistrict(Context context,int pageNumber, boolean isShowLoadingDialog,RequestListener<District_list> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "findDistrict");
		paramMap.put("sessionid", sessionId);
		paramMap.put("pageNumber", pageNumber + "");
		paramMap.put("pageSize", 13 + "");
		new HttpRequest<District_list>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap,District_list.class, isShowLoadingDialog, requestListener);
	}
	/*
	获取通航计划总数
	 */
	public static void findTop(Context context,String ShipId,RequestListener<BaseJson> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		// Sends the same request as getPlanTotalCount, but the dialog is fixed off. ShipId comes
		// straight from the argument, with no fallback to the application's ship id.
		paramMap.put("methodName", "findNavigationPlanTotalSize");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId",ShipId);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class, false, requestListener);
	}
	/**
	 * 添加港口
	 */
	public static void addPort(Context context, String portName, String province, String district,boolean isShowLoadingDialog, RequestListener<BaseJson> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "addPort");
		paramMap.put("sessionid", sessionId);
		paramMap.put("portName", StringUtil.stringToUnicode(portName));
		paramMap.put("province", StringUtil.stringToUnicode(province));
		// district is sent as given, while portName and province are converted with
		// stringToUnicode.
		paramMap.put("district", district);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class, isShowLoadingDialog, requestListener);
	}
	/*
		航线添加
	 */
	public static void navigationPlanAdd(Context context,ShipSet shipSet,boolean isShowLoadingDialog,RequestListener<BaseJson> requestListener) {
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "NavigationPlanAdd");
		paramMap.put("sessionid", sessionId);
		// ShipId is read from shipSet, not from the application's ship id that other plan methods
		// fall back to.
		paramMap.put("ShipId", shipSet.getShipId());
		paramMap.put("status", shipSet.getStatus());
		// expectArrive loses its spaces and hyphens like other plan times. A null from
		// getExpectArrive throws NullPointerException before the request is made.
		String expectArrive=shipSet.getExpectArrive().replaceAll(" ", "").replaceAll("-", "");
		paramMap.put("executePlan", shipSet.getExecutePlan());
		paramMap.put("arriveHarbor", StringUtil.stringToUnicode(shipSet.getArriveHarbor()));
		paramMap.put("voyage", shipSet.getVoyage());
		paramMap.put("expectArrive",expectArrive);
		String isConfirm = shipSet.getIsConfirm();
		paramMap.put("isConfirm",isConfirm);
		// Only an isConfirm of exactly "confirm" adds the second set of voyage, harbor, status,
		// plan and confirm fields. Any other value, including null, sends the first set alone.
		if ("confirm".equals(isConfirm)) {
			paramMap.put("voyage1", shipSet.getVoyage1());
			// arriveHarbor1 is read from the field directly and converted like arriveHarbor.
			paramMap.put("arriveHarbor1", StringUtil.stringToUnicode(shipSet.arriveHarbor1));
			paramMap.put("status3", shipSet.getStatus3());
			paramMap.put("executePlan2", shipSet.getExecutePlan2());
			paramMap.put("isConfirm2", shipSet.getIsConfirm2());
		}
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class, isShowLoadingDialog, requestListener);
	}

	/**
	 * 删除航线
	 */
	public static void deleteplan(Context context, String id,RequestListener<BaseJson> requestListener) {

		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "deleteNavigationPlanById");
		paramMap.put("sessionid", sessionId);
		// The plan is deleted by the Id key, with no ship id sent and no dialog shown.
		paramMap.put("Id", id);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class, false, requestListener);
	}
	/*
	经纬度更改
	 */
	public static void updateLat(Context context,String longitude,String latitude,boolean isShowLoadingDialog,RequestListener<BaseJson> requestListener){
		String sessionId = ((UILApplication) context.getApplicationContext()).getSessionId();
		// This method takes no ship id argument, so it always updates the ship whose id getShipid
		// returns on the application object.
		String ShipId=((UILApplication)context.getApplicationContext()).getShipid();
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "updateLat");
		paramMap.put("sessionid", sessionId);
		paramMap.put("ShipId", ShipId);
		// Longitude and latitude strings are sent unconverted, exactly as the caller formatted
		// them.
		paramMap.put("longitude", longitude);
		paramMap.put("latitude", latitude);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET,paramMap, BaseJson.class, isShowLoadingDialog, requestListener);
	}

	public static void sendMsg(Context context,String mobile, RequestListener<BaseJson> listener){
		ArrayMap<String, String> paramMap = new ArrayMap<String, String>();
		paramMap.put("methodName", "sendMsg");
		// No session is needed, as in loginRequest and the registration methods. Only the mobile
		// number is sent, with the dialog on.
		paramMap.put("mobile", mobile);
		new HttpRequest<BaseJson>().request(context, DataUrls.WEB_ROOT, Request.Method.GET, paramMap,BaseJson.class, true,listener);
	}
}
