/*
 * Stands in for the shipping web service: the data and the answers behind ShippingService. It
 * keeps in memory what the app writes, scoped to the company of the session's member, and answers
 * every read from it. Only seed.json (code lists, provinces, districts, news, announcements) is
 * read from a file. The contract is the calls of the app's RequestsManger.
 */
package stubservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class ShippingStore {

    private static final String NO_SESSION = "sessionId不存在！";
    private static final String DEFAULT_PASSWORD = "123456";

    private static final Set<String> SESSION_METHODS = new HashSet<>(Arrays.asList(
            "memberList", "memberedit", "resetPassword",
            "companyInfo", "updateCompanyInfo", "getCompanyInfoByMember", "relatedCompanyInfo",
            "viewRelateCompany", "addRelateCompany", "editRelateCompany", "delRelateCompany",
            "employee", "viewEmployee", "deleteEmployee", "editEmployee", "addEmployee",
            "getShipList", "getFilterShipList", "shipIdByship", "getShipsAdd", "getShipsedit",
            "getdelectShips", "getShipHoldList", "getShipHoldAdd", "getShipHoldedit",
            "getdelectShipHold", "getShipTypeList", "getShipFlagTypeList", "getShipFlagTypeAdd",
            "updateLat", "findNavigationPlanTotalSize", "GetnavigationPlanList",
            "findNavigationPlanById", "NavigationPlanUpdate", "NavigationPlanAdd",
            "deleteNavigationPlanById", "findPorts", "findProvince", "findDistrict", "addPort",
            "AreaFilterList", "GetShipsLogList", "ShipsLogAdd", "ShipsLogUpdate", "ShipsLogDelete",
            "infoManage", "getSystemArticleList"));

    private static final String[] COMPANY_FIELDS = {"id", "pid", "type", "company_name", "legalName",
            "province", "registration_code", "organization_code", "license_address", "company_address",
            "document_type", "document", "address", "aName", "aMobile", "aPhone", "aEmail", "aQq", "fax",
            "enter_time"};
    private static final String[] EMPLOYEE_FIELDS = {"id", "username", "name", "mobile", "gender", "email",
            "qq", "memberstatus", "hiredate", "leavedate", "type", "fax", "contactNumber", "aContactNumber"};
    /** contype "1" of getShipsedit; companyInfo1 is handled apart. */
    private static final String[] SHIP_PART1 = {"shipsName", "flagCountry", "flagHarbour", "flag", "imo",
            "mmsi", "completedYear", "shipType", "sailingArea", "operationProperty", "useType",
            "approvedNumber", "cargoInformation", "callSign", "shipMobile", "shipEmail"};
    /** contype "2" of getShipsedit. */
    private static final String[] SHIP_PART2 = {"totalLength", "columnLength", "beam", "depth", "fullDraft",
            "airDraft", "totalSpace", "warehouseNumber", "isMast", "iscrane", "totalTons", "netTons",
            "referenceTons", "waterTons"};
    private static final String[] CODE_FIELDS = {"flagCountry", "flagHarbour", "flag", "shipType"};
    private static final String[] HOLD_FIELDS = {"holdId", "totalSpace", "hatchwayL", "hatchwayB", "holdL",
            "holdB", "holdH"};
    /** NavigationPlanUpdate contentType 1..6. */
    private static final String[] PLAN_TIMES = {"ExpectArrive", "RealArrive", "ExpectBerthing",
            "RealBerthing", "ExpectUnberthing", "RealUnberthing"};
    /** getFilterShipList: plan field, lower bound key, upper bound key (the keys as the app sends them). */
    private static final String[][] FILTER_BOUNDS = {
            {"ExpectArrive", "expectArrive", "expectArrive1"},
            {"ExpectBerthing", "expectBerthing", "expectBerthing1"},
            {"ExpectUnberthing", "expectUnberthinge", "expectUnberthing1"},
            {"RealArrive", "realArrive", "realArrive1"},
            {"RealBerthing", "realBerthing", "realBerthing1"},
            {"RealUnberthing", "realUnberthing1", "realUnberthing"}};
    /** ShipsLogAdd/ShipsLogUpdate shipstatus 1..5. */
    private static final String[] LOG_STATUS = {"normal", "crab", "stop", "unload", "shipping"};
    private static final String[] LOG_TEXTS = {"latitude", "startport", "endport", "course", "weather", "cabin"};

    private final Map<String, Integer> lastIds = new HashMap<>();
    private final List<Map<String, String>> companies = new ArrayList<>();
    private final List<Map<String, String>> members = new ArrayList<>();
    private final List<Map<String, String>> ships = new ArrayList<>();
    private final List<Map<String, String>> holds = new ArrayList<>();
    private final List<Map<String, String>> codes = new ArrayList<>();
    private final List<Map<String, String>> ports = new ArrayList<>();
    private final List<Map<String, String>> plans = new ArrayList<>();
    private final List<Map<String, String>> logs = new ArrayList<>();
    private final List<Map<String, String>> provinces = new ArrayList<>();
    private final List<Map<String, String>> districts = new ArrayList<>();
    private final List<Map<String, String>> news = new ArrayList<>();
    private final List<Map<String, String>> articles = new ArrayList<>();
    /** sessionid -> member id */
    private final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();

    ShippingStore() {
        JSONObject seed;
        try (InputStream in = ShippingStore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubservice/seed.json is not on the classpath");
            }
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        load(seed, "codes", codes);
        load(seed, "provinces", provinces);
        load(seed, "districts", districts);
        load(seed, "news", news);
        load(seed, "articles", articles);
    }

    private void load(JSONObject seed, String table, List<Map<String, String>> rows) {
        for (Object o : seed.getJSONArray(table)) {
            Map<String, String> row = new LinkedHashMap<>();
            ((JSONObject) o).forEach((k, v) -> row.put(k, String.valueOf(v)));
            rows.add(row);
            lastIds.merge(table, Integer.parseInt(row.get("id")), Math::max);
        }
    }

    private Map<String, String> insert(String table, List<Map<String, String>> rows, Map<String, String> row) {
        row.put("id", String.valueOf(lastIds.merge(table, 1, Integer::sum)));
        rows.add(row);
        return row;
    }

    /** Answers one call; the reply is the JSON body. */
    synchronized String handle(Map<String, String> p) {
        JSONObject reply;
        try {
            reply = dispatch(p.get("methodName") == null ? "" : p.get("methodName"), p);
        } catch (Fail f) {
            reply = fail(f.getMessage());
        } catch (RuntimeException e) {
            reply = fail("服务器内部错误：" + e);
        }
        return reply.toJSONString();
    }

    private JSONObject dispatch(String m, Map<String, String> p) {
        switch (m) {
            case "login":
                return login(p);
            case "sendMsg":
                return sendMsg(p);
            case "addPersonCompanyInfo":
                return register(p, true);
            case "addCompanyInfo":
                return register(p, false);
        }
        if (!SESSION_METHODS.contains(m)) {
            throw new Fail("不支持的methodName：" + m);
        }
        Map<String, String> me = byId(members, sessions.get(p.get("sessionid")));
        if (me == null) {
            throw new Fail(NO_SESSION);
        }
        String co = me.get("company_id");
        switch (m) {
            case "memberList": {
                JSONObject c = pick(me, "id", "username", "name", "email", "mobile");
                c.put("loginType", me.get("type"));
                c.put("companyName", companyName(co));
                return ok(c);
            }
            case "memberedit": {
                String password = p.get("password");
                if (blank(password)) {
                    throw new Fail("密码不能为空");
                }
                if (!password.equals(p.get("passwordagin"))) {
                    throw new Fail("两次输入的密码不一致");
                }
                me.put("password", password);
                return ok();
            }
            case "resetPassword":
                employee(co, p.get("id")).put("password", DEFAULT_PASSWORD);
                return ok();

            case "companyInfo":
                return list(Collections.singletonList(companyOut(byId(companies, co))));
            case "updateCompanyInfo":
                return updateCompanyInfo(co, p);
            case "getCompanyInfoByMember": {
                List<Map<String, String>> rows = new ArrayList<>();
                rows.add(byId(companies, co));
                rows.addAll(related(co));
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> c : rows) {
                    if (matches(p.get("querystr"), c, "company_name")) {
                        out.add(companyOut(c));
                    }
                }
                return page(out, p);
            }
            case "relatedCompanyInfo": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> c : related(co)) {
                    if (matches(p.get("querystr"), c, "company_name", "aName", "aMobile")) {
                        out.add(companyOut(c));
                    }
                }
                return page(out, p);
            }
            case "viewRelateCompany": {
                Map<String, String> c = byId(companies, p.get("id"));
                if (c == null || !(co.equals(c.get("id")) || co.equals(c.get("pid")))) {
                    throw new Fail("企业不存在");
                }
                return list(Collections.singletonList(companyOut(c)));
            }
            case "addRelateCompany": {
                if (blank(p.get("company_name"))) {
                    throw new Fail("企业名称不能为空");
                }
                Map<String, String> c = new LinkedHashMap<>();
                c.put("pid", co);
                c.put("enter_time", LocalDate.now().toString());
                editRelated(c, p);
                insert("companies", companies, c);
                return ok();
            }
            case "editRelateCompany":
                editRelated(relatedCompany(co, p.get("id")), p);
                return ok();
            case "delRelateCompany": {
                Map<String, String> c = relatedCompany(co, p.get("id"));
                companies.remove(c);
                for (Map<String, String> s : ships) {
                    if (c.get("id").equals(s.get("companyInfo1"))) {
                        s.put("companyInfo1", co);
                    }
                }
                return ok();
            }

            case "employee": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> e : members) {
                    if (co.equals(e.get("company_id")) && !"shipowner".equals(e.get("type"))
                            && (p.get("MemberType") == null || p.get("MemberType").equals(e.get("type")))
                            && matches(p.get("querystr"), e, "name", "mobile", "username")) {
                        out.add(employeeOut(e));
                    }
                }
                return page(out, p);
            }
            case "viewEmployee":
                return list(Collections.singletonList(employeeOut(employee(co, p.get("id")))));
            case "deleteEmployee": {
                Map<String, String> e = employee(co, p.get("id"));
                members.remove(e);
                sessions.values().removeIf(e.get("id")::equals);
                return ok();
            }
            case "editEmployee":
                return editEmployee(co, p);
            case "addEmployee":
                return addEmployee(co, p);

            case "getShipList": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> s : newestFirst(ships, "company_id", co)) {
                    if (matches(p.get("querystr"), s, "shipsName", "imo", "mmsi", "callSign")) {
                        out.add(shipOut(s));
                    }
                }
                return page(out, p);
            }
            case "getFilterShipList":
                return filterShips(co, p);
            case "shipIdByship":
                return list(Collections.singletonList(shipOut(ship(co, p.get("ShipId")))));
            case "getShipsAdd": {
                if (blank(p.get("shipsName"))) {
                    throw new Fail("船舶名称不能为空");
                }
                Map<String, String> s = new LinkedHashMap<>();
                s.put("company_id", co);
                copy(p, s, SHIP_PART1);
                copy(p, s, SHIP_PART2);
                s.put("companyInfo1", companyRef(co, p.get("companyInfo1")));
                insert("ships", ships, s);
                return ok();
            }
            case "getShipsedit": {
                Map<String, String> s = ship(co, p.get("ShipId"));
                if ("1".equals(p.get("contype"))) {
                    if (p.get("shipsName") != null && blank(p.get("shipsName"))) {
                        throw new Fail("船舶名称不能为空");
                    }
                    copy(p, s, SHIP_PART1);
                    if (p.get("companyInfo1") != null) {
                        s.put("companyInfo1", companyRef(co, p.get("companyInfo1")));
                    }
                } else if ("2".equals(p.get("contype"))) {
                    copy(p, s, SHIP_PART2);
                } else {
                    throw new Fail("contype错误");
                }
                return ok();
            }
            case "getdelectShips": {
                Map<String, String> s = ship(co, p.get("ShipId"));
                String id = s.get("id");
                ships.remove(s);
                holds.removeIf(h -> id.equals(h.get("ship_id")));
                plans.removeIf(pl -> id.equals(pl.get("ship_id")));
                logs.removeIf(l -> id.equals(l.get("ship_id")));
                for (Map<String, String> e : members) {
                    if (id.equals(e.get("shipsId"))) {
                        e.put("shipsId", "0");
                    }
                }
                return ok();
            }
            case "updateLat": {
                Map<String, String> s = ship(co, p.get("ShipId"));
                copy(p, s, "longitude", "latitude");
                return ok();
            }

            case "getShipHoldList": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> h : rowsOf(holds, "ship_id", ship(co, p.get("ShipId")).get("id"))) {
                    JSONObject o = pick(h, "id");
                    o.putAll(pick(h, HOLD_FIELDS));
                    o.put("totalSpace", integer(h.get("totalSpace")));
                    out.add(o);
                }
                return page(out, p);
            }
            case "getShipHoldAdd": {
                Map<String, String> h = new LinkedHashMap<>();
                h.put("ship_id", ship(co, p.get("ShipId")).get("id"));
                copy(p, h, HOLD_FIELDS);
                insert("holds", holds, h);
                return ok();
            }
            case "getShipHoldedit":
                copy(p, hold(co, p), HOLD_FIELDS);
                return ok();
            case "getdelectShipHold":
                holds.remove(hold(co, p));
                return ok();

            case "getShipTypeList":
                return list(codeList(co, "shipType"));
            case "getShipFlagTypeList":
                return page(codeList(co, p.get("Type")), p);
            case "getShipFlagTypeAdd": {
                String type = p.get("Type");
                String name = p.get("typeName");
                if (!Arrays.asList("flagCountry", "flagHarbour", "flag").contains(type)) {
                    throw new Fail("类型错误");
                }
                if (blank(name)) {
                    throw new Fail("名称不能为空");
                }
                for (JSONObject c : codeList(co, type)) {
                    if (name.trim().equals(c.getString("typeName"))) {
                        throw new Fail("该名称已存在");
                    }
                }
                Map<String, String> c = new LinkedHashMap<>();
                c.put("type", type);
                c.put("typeName", name.trim());
                c.put("company_id", co);
                insert("codes", codes, c);
                return ok();
            }

            case "findNavigationPlanTotalSize": {
                String n = String.valueOf(rowsOf(plans, "ship_id", ship(co, p.get("ShipId")).get("id")).size());
                JSONObject r = ok();
                r.put("total", n);
                r.put("content", n);
                return r;
            }
            case "GetnavigationPlanList": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> pl : rowsOf(plans, "ship_id", ship(co, p.get("ShipId")).get("id"))) {
                    out.add(planOut(pl));
                }
                return page(out, p);
            }
            case "findNavigationPlanById":
                return list(Collections.singletonList(planOut(plan(co, p.get("Id")))));
            case "NavigationPlanUpdate": {
                Map<String, String> pl = plan(co, p.get("navigationPlanId"));
                int type = number(p.get("contentType"), 0);
                if (type < 1 || type > PLAN_TIMES.length) {
                    throw new Fail("contentType错误");
                }
                String time = time(p.get("newTime"));
                if (time.isEmpty()) {
                    throw new Fail("时间不能为空");
                }
                pl.put(PLAN_TIMES[type - 1], time);
                pl.put("modifyTime", now());
                return ok();
            }
            case "NavigationPlanAdd": {
                Map<String, String> s = ship(co, p.get("ShipId"));
                Map<String, String> pl = addPlan(s, p.get("status"), p.get("executePlan"), p.get("arriveHarbor"),
                        p.get("voyage"), p.get("isConfirm"));
                pl.put("ExpectArrive", time(p.get("expectArrive")));
                if ("confirm".equals(p.get("isConfirm")) && !blank(p.get("arriveHarbor1"))) {
                    addPlan(s, p.get("status3"), p.get("executePlan2"), p.get("arriveHarbor1"), p.get("voyage1"),
                            p.get("isConfirm2"));
                }
                return ok();
            }
            case "deleteNavigationPlanById":
                plans.remove(plan(co, p.get("Id")));
                return ok();

            case "findPorts": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> port : rowsOf(ports, "company_id", co)) {
                    if (matches(p.get("querystr"), port, "portName", "province")) {
                        out.add(pick(port, "id", "portName", "province", "district"));
                    }
                }
                return page(out, p);
            }
            case "findProvince":
                return page(outAll(provinces, "id", "fullName"), p);
            case "findDistrict":
                return page(outAll(districts, "id", "district"), p);
            case "addPort": {
                String name = p.get("portName");
                if (blank(name)) {
                    throw new Fail("港口名称不能为空");
                }
                for (Map<String, String> port : rowsOf(ports, "company_id", co)) {
                    if (name.trim().equals(port.get("portName"))) {
                        throw new Fail("该港口已存在");
                    }
                }
                Map<String, String> port = new LinkedHashMap<>();
                port.put("company_id", co);
                port.put("portName", name.trim());
                port.put("province", p.get("province") == null ? "" : p.get("province"));
                port.put("district", p.get("district") == null ? "" : p.get("district"));
                insert("ports", ports, port);
                return ok();
            }
            case "AreaFilterList": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> d : districts) {
                    if (matches(p.get("areaName"), d, "district")) {
                        out.add(pick(d, "id", "district"));
                    }
                }
                JSONObject r = page(out, p);
                r.put("content", r.getJSONArray("content").toJSONString());
                return r;
            }

            case "GetShipsLogList": {
                List<JSONObject> out = new ArrayList<>();
                for (Map<String, String> l : newestFirst(logs, "ship_id", ship(co, p.get("ShipId")).get("id"))) {
                    out.add(logOut(l));
                }
                return page(out, p);
            }
            case "ShipsLogAdd": {
                Map<String, String> l = new LinkedHashMap<>();
                l.put("ship_id", ship(co, p.get("ShipId")).get("id"));
                editLog(l, p);
                insert("logs", logs, l);
                return ok();
            }
            case "ShipsLogUpdate":
                editLog(log(co, p.get("shipsLogId")), p);
                return ok();
            case "ShipsLogDelete":
                logs.remove(log(co, p.get("shipsLogId")));
                return ok();

            case "infoManage":
                return page(outAll(news, "id", "title", "content", "createDate", "imgPath"), p);
            case "getSystemArticleList":
                return page(outAll(articles, "id", "title", "content", "createDate", "imgPath", "articleName",
                        "picture", "sendmater", "besede", "modifyDate"), p);
            default:
                throw new Fail("不支持的methodName：" + m);
        }
    }

    // ---- accounts

    private JSONObject login(Map<String, String> p) {
        Map<String, String> m = memberByName(p.get("username"));
        if (m == null || blank(p.get("password")) || !p.get("password").equals(m.get("password"))) {
            throw new Fail("用户名或密码错误");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, m.get("id"));
        Map<String, String> ship = boundShip(m);
        JSONObject c = pick(m, "id", "username", "email", "mobile");
        c.put("password", "");
        c.put("companyName", companyName(m.get("company_id")));
        c.put("loginType", m.get("type"));
        c.put("sessionid", sessionId);
        c.put("shipid", ship == null ? "0" : ship.get("id"));
        c.put("shipName", ship == null ? "" : s(ship, "shipsName"));
        return ok(c);
    }

    private JSONObject sendMsg(Map<String, String> p) {
        if (blank(p.get("mobile"))) {
            throw new Fail("手机号码不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("result", "发送成功！");
        c.put("code", String.format("%06d", random.nextInt(1000000)));
        JSONObject r = ok();
        r.put("content", c.toJSONString());
        return r;
    }

    /** addPersonCompanyInfo (person when a document is given) and addCompanyInfo. */
    private JSONObject register(Map<String, String> p, boolean maybePerson) {
        String username = p.get("username");
        String password = p.get("password");
        if (blank(p.get("legalName"))) {
            throw new Fail("企业名称不能为空");
        }
        if (blank(username) || blank(password)) {
            throw new Fail("用户名和密码不能为空");
        }
        if (!password.equals(p.get("passwordagin"))) {
            throw new Fail("两次输入的密码不一致");
        }
        if (memberByName(username) != null) {
            throw new Fail("用户名已存在");
        }
        Map<String, String> c = new LinkedHashMap<>();
        copy(p, c, "legalName", "province", "document_type", "document", "address", "aName", "aPhone", "aEmail",
                "aQq", "fax");
        c.put("company_name", p.get("legalName"));
        c.put("aMobile", s(c, "aPhone"));
        c.put("pid", "0");
        c.put("type", maybePerson && !blank(p.get("document")) ? "person" : "company");
        c.put("enter_time", LocalDate.now().toString());
        insert("companies", companies, c);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("company_id", c.get("id"));
        m.put("type", "shipowner");
        m.put("username", username);
        m.put("password", password);
        m.put("name", username);
        m.put("mobile", s(p, "phone"));
        m.put("email", s(p, "email"));
        m.put("shipsId", "0");
        insert("members", members, m);
        return ok();
    }

    private JSONObject addEmployee(String co, Map<String, String> p) {
        String type = p.get("type");
        String username = p.get("userName");
        if (!"sailor".equals(type) && !"bankStaff".equals(type)) {
            throw new Fail("员工类型错误");
        }
        if (blank(username)) {
            throw new Fail("用户名不能为空");
        }
        if (memberByName(username) != null) {
            throw new Fail("用户名已存在");
        }
        Map<String, String> e = new LinkedHashMap<>();
        e.put("company_id", co);
        e.put("type", type);
        e.put("username", username);
        e.put("password", DEFAULT_PASSWORD);
        e.put("name", blank(p.get("name")) ? username : p.get("name"));
        e.put("shipsId", "sailor".equals(type) ? shipRef(co, p.get("shipsId")) : "0");
        editEmployeeFields(e, p);
        insert("members", members, e);
        return ok();
    }

    private JSONObject editEmployee(String co, Map<String, String> p) {
        Map<String, String> e = employee(co, p.get("id"));
        String username = p.get("userName");
        if (username != null) {
            Map<String, String> other = memberByName(username);
            if (blank(username) || (other != null && other != e)) {
                throw new Fail(blank(username) ? "用户名不能为空" : "用户名已存在");
            }
            e.put("username", username);
        }
        if (p.get("name") != null && !blank(p.get("name"))) {
            e.put("name", p.get("name"));
        }
        if (p.get("shipsId") != null && "sailor".equals(e.get("type"))) {
            e.put("shipsId", shipRef(co, p.get("shipsId")));
        }
        editEmployeeFields(e, p);
        return ok();
    }

    private static void editEmployeeFields(Map<String, String> e, Map<String, String> p) {
        copy(p, e, "mobile", "email", "qq", "fax", "hiredate", "leavedate", "contactNumber", "aContactNumber");
        if (p.get("gender") != null) {
            e.put("gender", code(p.get("gender"), "male", "female"));
        }
        if (p.get("memberstatus") != null) {
            e.put("memberstatus", code(p.get("memberstatus"), "onjob", "offjob"));
        }
    }

    private Map<String, String> memberByName(String username) {
        for (Map<String, String> m : members) {
            if (m.get("username").equals(username)) {
                return m;
            }
        }
        return null;
    }

    private Map<String, String> employee(String co, String id) {
        Map<String, String> e = byId(members, id);
        if (e == null || !co.equals(e.get("company_id")) || "shipowner".equals(e.get("type"))) {
            throw new Fail("员工不存在");
        }
        return e;
    }

    private JSONObject employeeOut(Map<String, String> e) {
        JSONObject o = pick(e, EMPLOYEE_FIELDS);
        Map<String, String> ship = boundShip(e);
        o.put("shipsId", ship == null ? "" : ship.get("id"));
        o.put("companyName", companyName(e.get("company_id")));
        return o;
    }

    private Map<String, String> boundShip(Map<String, String> m) {
        Map<String, String> ship = "sailor".equals(m.get("type")) ? byId(ships, m.get("shipsId")) : null;
        return ship != null && ship.get("company_id").equals(m.get("company_id")) ? ship : null;
    }

    /** A ship id to bind a sailor to: "" and "0" unbind. */
    private String shipRef(String co, String shipId) {
        return blank(shipId) || "0".equals(shipId) ? "0" : ship(co, shipId).get("id");
    }

    // ---- companies

    private JSONObject updateCompanyInfo(String co, Map<String, String> p) {
        if (p.get("id") != null && !co.equals(p.get("id"))) {
            throw new Fail("企业不存在");
        }
        if (p.get("company_name") != null && blank(p.get("company_name"))) {
            throw new Fail("企业名称不能为空");
        }
        Map<String, String> c = byId(companies, co);
        copy(p, c, "company_name", "province", "registration_code", "license_address", "company_address",
                "organization_code", "aName", "aMobile", "aEmail", "aPhone", "fax", "aQq");
        c.put("legalName", c.get("company_name"));
        return ok();
    }

    private void editRelated(Map<String, String> c, Map<String, String> p) {
        if (p.get("company_name") != null && blank(p.get("company_name"))) {
            throw new Fail("企业名称不能为空");
        }
        copy(p, c, "company_name", "province", "registration_code", "organization_code", "license_address",
                "company_address", "document", "address");
        if (p.get("documentType") != null) {
            c.put("document_type", p.get("documentType"));
        }
        c.put("legalName", c.get("company_name"));
        boolean person = !blank(p.get("documentType")) || !blank(p.get("document"));
        if (person || c.get("type") == null) {
            c.put("type", person ? "person" : "company");
        }
    }

    private List<Map<String, String>> related(String co) {
        return rowsOf(companies, "pid", co);
    }

    private Map<String, String> relatedCompany(String co, String id) {
        Map<String, String> c = byId(companies, id);
        if (c == null || !co.equals(c.get("pid"))) {
            throw new Fail("企业不存在");
        }
        return c;
    }

    /** The company a ship is assigned to: the own company (the default) or a related one. */
    private String companyRef(String co, String id) {
        if (blank(id) || co.equals(id)) {
            return co;
        }
        return relatedCompany(co, id).get("id");
    }

    private String companyName(String id) {
        Map<String, String> c = byId(companies, id);
        return c == null ? "" : s(c, "company_name");
    }

    private JSONObject companyOut(Map<String, String> c) {
        JSONObject o = pick(c, COMPANY_FIELDS);
        o.put("members", String.valueOf(rowsOf(members, "company_id", c.get("id")).size()));
        o.put("isChecked", false);
        return o;
    }

    // ---- ships, holds, code lists

    private Map<String, String> ship(String co, String id) {
        Map<String, String> s = byId(ships, id);
        if (s == null || !co.equals(s.get("company_id"))) {
            throw new Fail("船舶不存在");
        }
        return s;
    }

    private JSONObject shipOut(Map<String, String> s) {
        JSONObject o = pick(s, SHIP_PART1);
        o.putAll(pick(s, SHIP_PART2));
        o.put("shipsId", s.get("id"));
        for (String f : CODE_FIELDS) {
            Map<String, String> c = byId(codes, s.get(f));
            o.put(f, c == null ? s(s, f) : c.get("typeName"));
        }
        o.put("isMast", bool(s.get("isMast")));
        o.put("iscrane", bool(s.get("iscrane")));
        o.put("referenceTonnage", s(s, "referenceTons"));
        o.put("companyInfo1", s.get("companyInfo1"));
        o.put("companyInfoId", s.get("companyInfo1"));
        o.put("companyInfo", companyName(s.get("companyInfo1")));
        List<Map<String, String>> shipPlans = rowsOf(plans, "ship_id", s.get("id"));
        Map<String, String> last = shipPlans.isEmpty() ? null : shipPlans.get(shipPlans.size() - 1);
        o.put("status", last == null ? "" : s(last, "status"));
        o.put("navigationStatus", last == null ? "" : navigationStatus(last));
        o.put("arriveHarbor", last == null ? "" : portName(last.get("arriveHarbor")));
        o.put("executePlan", last == null ? "" : s(last, "executePlan"));
        // The last position updateLat reported; the app reads none of it.
        o.put("longitude", s(s, "longitude"));
        o.put("latitude", s(s, "latitude"));
        return o;
    }

    /**
     * status4/5/6 (the three radios of ChooseConditionActivity) select the current plan's
     * NavigationStatus schedule/operating/completed; status0 is no status filter. harbors are
     * district names; a plan matches when its port lies in one of them and its times are within
     * every bound given.
     */
    private JSONObject filterShips(String co, Map<String, String> p) {
        String status = p.containsKey("status4") ? "schedule" : p.containsKey("status5") ? "operating"
                : p.containsKey("status6") ? "completed" : null;
        Set<String> areas = new HashSet<>();
        for (String a : s(p, "harbors").split("[,;|，、\\s]+")) {
            if (!a.isEmpty()) {
                areas.add(a);
            }
        }
        boolean planFilter = !areas.isEmpty();
        for (String[] b : FILTER_BOUNDS) {
            planFilter |= isTime(time(p.get(b[1]))) || isTime(time(p.get(b[2])));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map<String, String> s : newestFirst(ships, "company_id", co)) {
            List<Map<String, String>> shipPlans = rowsOf(plans, "ship_id", s.get("id"));
            if (status != null && (shipPlans.isEmpty()
                    || !status.equals(navigationStatus(shipPlans.get(shipPlans.size() - 1))))) {
                continue;
            }
            boolean found = !planFilter;
            for (Map<String, String> pl : shipPlans) {
                found |= planMatches(pl, areas, p);
            }
            if (found) {
                out.add(shipOut(s));
            }
        }
        return list(out);
    }

    private boolean planMatches(Map<String, String> pl, Set<String> areas, Map<String, String> p) {
        if (!areas.isEmpty()) {
            Map<String, String> port = byId(ports, pl.get("arriveHarbor"));
            Map<String, String> district = port == null ? null : byId(districts, port.get("district"));
            if (district == null || !areas.contains(district.get("district"))) {
                return false;
            }
        }
        for (String[] b : FILTER_BOUNDS) {
            String value = s(pl, b[0]);
            String low = time(p.get(b[1]));
            String high = time(p.get(b[2]));
            if ((isTime(low) || isTime(high)) && !isTime(value)
                    || isTime(low) && value.compareTo(low) < 0 || isTime(high) && value.compareTo(high) > 0) {
                return false;
            }
        }
        return true;
    }

    private Map<String, String> hold(String co, Map<String, String> p) {
        Map<String, String> h = byId(holds, p.get("ShipHoldId"));
        if (h == null || !co.equals(byId(ships, h.get("ship_id")).get("company_id"))) {
            throw new Fail("舱位不存在");
        }
        return h;
    }

    /** Seeded entries and those the company added. */
    private List<JSONObject> codeList(String co, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (Map<String, String> c : codes) {
            if (c.get("type").equals(type) && (c.get("company_id") == null || co.equals(c.get("company_id")))) {
                out.add(pick(c, "id", "typeName", "type"));
            }
        }
        return out;
    }

    // ---- plans, ports, log book

    private Map<String, String> addPlan(Map<String, String> ship, String status, String executePlan,
                                        String arriveHarbor, String voyage, String isConfirm) {
        Map<String, String> pl = new LinkedHashMap<>();
        pl.put("ship_id", ship.get("id"));
        pl.put("status", status == null ? "" : status);
        pl.put("executePlan", executePlan == null ? "" : executePlan);
        pl.put("arriveHarbor", arriveHarbor == null ? "" : arriveHarbor);
        pl.put("voyage", voyage == null ? "" : voyage);
        pl.put("isConfirm", isConfirm == null ? "" : isConfirm);
        pl.put("modifyTime", now());
        return insert("plans", plans, pl);
    }

    private Map<String, String> plan(String co, String id) {
        Map<String, String> pl = byId(plans, id);
        if (pl == null || !co.equals(byId(ships, pl.get("ship_id")).get("company_id"))) {
            throw new Fail("航行计划不存在");
        }
        return pl;
    }

    private static String navigationStatus(Map<String, String> pl) {
        if (!s(pl, "RealUnberthing").isEmpty()) {
            return "completed";
        }
        return s(pl, "RealArrive").isEmpty() && s(pl, "RealBerthing").isEmpty() ? "schedule" : "operating";
    }

    private JSONObject planOut(Map<String, String> pl) {
        JSONObject o = new JSONObject(true);
        o.put("Id", pl.get("id"));
        o.put("voyage", s(pl, "voyage"));
        o.put("executePlan", s(pl, "executePlan"));
        o.put("arriveHarbor", portName(pl.get("arriveHarbor")));
        o.put("NavigationStatus", navigationStatus(pl));
        for (String t : PLAN_TIMES) {
            o.put(t, showTime(pl.get(t)));
        }
        o.put("modifyTime", showTime(pl.get("modifyTime")));
        o.put("status", s(pl, "status"));
        o.put("isConfirm", s(pl, "isConfirm"));
        return o;
    }

    /** Ports are written as ids and read as names; text that is no port id is returned as it is. */
    private String portName(String id) {
        Map<String, String> port = byId(ports, id);
        return port != null ? port.get("portName") : id == null ? "" : id;
    }

    private Map<String, String> log(String co, String id) {
        Map<String, String> l = byId(logs, id);
        if (l == null || !co.equals(byId(ships, l.get("ship_id")).get("company_id"))) {
            throw new Fail("日志不存在");
        }
        return l;
    }

    private static void editLog(Map<String, String> l, Map<String, String> p) {
        String status = p.get("shipstatus");
        if (status != null) {
            int n = number(status, 0);
            l.put("shipstatus", n >= 1 && n <= LOG_STATUS.length ? LOG_STATUS[n - 1] : status);
        }
        if (p.get("changetime") != null) {
            l.put("changetime", time(p.get("changetime")));
        }
        if (p.get("longitude") != null) {
            l.put("Longitude", p.get("longitude"));
        }
        if (p.get("beside") != null) {
            l.put("Beside", p.get("beside"));
        }
        copy(p, l, LOG_TEXTS);
    }

    private JSONObject logOut(Map<String, String> l) {
        JSONObject o = pick(l, "id", "shipstatus");
        o.put("createtime", showTime(l.get("changetime")));
        o.put("changetime", showTime(l.get("changetime")));
        o.put("Longitude", s(l, "Longitude"));
        o.putAll(pick(l, LOG_TEXTS));
        o.put("startport", portName(l.get("startport")));
        o.put("endport", portName(l.get("endport")));
        o.put("Beside", s(l, "Beside"));
        return o;
    }

    // ---- helpers

    /** Times arrive as "yyyyMMddHH:mm" (dashes and spaces removed) or similar; kept as 12 digits. */
    private static String time(String text) {
        if (text == null) {
            return "";
        }
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return "";
        }
        if (digits.length() == 12 || digits.length() == 14) {
            return digits.substring(0, 12);
        }
        return digits.length() == 8 ? digits + "0000" : text;
    }

    private static boolean isTime(String t) {
        return t.matches("[0-9]{12}");
    }

    private static String showTime(String t) {
        if (t == null || !isTime(t)) {
            return t == null ? "" : t;
        }
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + t.substring(8, 10)
                + ":" + t.substring(10, 12);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
    }

    private static String code(String value, String zero, String one) {
        return "0".equals(value) ? zero : "1".equals(value) ? one : value;
    }

    private static String bool(String value) {
        return "1".equals(value) ? "true" : "0".equals(value) ? "false" : value == null ? "" : value;
    }

    private static String integer(String value) {
        try {
            return new java.math.BigDecimal(value.trim()).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String s(Map<String, String> row, String key) {
        String value = row.get(key);
        return value == null ? "" : value;
    }

    private static boolean matches(String query, Map<String, String> row, String... fields) {
        if (blank(query)) {
            return true;
        }
        for (String f : fields) {
            if (s(row, f).contains(query.trim())) {
                return true;
            }
        }
        return false;
    }

    private static void copy(Map<String, String> p, Map<String, String> row, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) {
                row.put(k, p.get(k));
            }
        }
    }

    private static JSONObject pick(Map<String, String> row, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, s(row, f));
        }
        return o;
    }

    private static List<JSONObject> outAll(List<Map<String, String>> rows, String... fields) {
        List<JSONObject> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            out.add(pick(row, fields));
        }
        return out;
    }

    private static Map<String, String> byId(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, String>> rowsOf(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = rowsOf(rows, key, value);
        Collections.reverse(out);
        return out;
    }

    private static JSONObject ok() {
        JSONObject r = new JSONObject(true);
        r.put("success", true);
        return r;
    }

    private static JSONObject ok(JSONObject content) {
        JSONObject r = ok();
        r.put("content", content);
        return r;
    }

    private static JSONObject fail(String message) {
        JSONObject r = new JSONObject(true);
        r.put("success", false);
        r.put("message", message);
        return r;
    }

    /** All rows; list replies always carry an array and the count of all matches in total. */
    private static JSONObject list(List<JSONObject> rows) {
        JSONObject r = ok();
        r.put("total", String.valueOf(rows.size()));
        r.put("content", new JSONArray(new ArrayList<Object>(rows)));
        return r;
    }

    /** 0-based pageNumber, the page size sent; no page size (or not a number) means all rows. */
    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int size = number(p.get("pageSize"), -1);
        if (size < 0) {
            return list(rows);
        }
        long from = Math.min((long) Math.max(number(p.get("pageNumber"), 0), 0) * size, rows.size());
        long to = Math.min(from + size, rows.size());
        JSONObject r = list(rows.subList((int) from, (int) to));
        r.put("total", String.valueOf(rows.size()));
        return r;
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }
}
