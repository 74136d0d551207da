/*
 * A stand-in for the seller API server (ApiServiceSeller.ashx, photos, about page, update file),
 * which cannot be had: a small working replacement on 127.0.0.1 for the tests and the local start.
 * It loads seed data from a JSON file and keeps all state in that JSON tree; every answer is
 * computed from the tree and from what earlier calls changed.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SellerApiServer {
	static final String API = "/v12/ApiServiceSeller.ashx";
	static final String ABOUT = "/v12/pageUtil/aboutUs.html";
	static final String UPDATE = "/android_seller_update.txt";
	static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
	/** Counts and prices of a slot; one left out of the data reads as "0". */
	static final String[] NUMS = {"course_allnum", "course_halfnum", "course_onenum", "course_upnum",
			"course_allprice", "course_allvipprice", "course_halfprice", "course_halfvipprice",
			"course_oneprice", "course_onevipprice"};
	/** Slot fields copied into order views. */
	static final String[] JOIN = {"course_date", "course_week", "course_begintime", "course_endtime",
			"cate_id", "cate_name", "space_name", "parent_id", "seller_id"};
	/** Per booking type 0 whole / 1 half / 2 single: the count and the space flag. */
	static final String[] COUNT = {"course_allnum", "course_halfnum", "course_onenum"};
	static final String[] FLAG = {"space_isall", "space_ishalf", "space_isone"};
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	private final JsonObject data;
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	public SellerApiServer() {
		this("stubs/server/seller-data.json");
	}

	public SellerApiServer(String dataFile) {
		try (Reader in = Files.newBufferedReader(Path.of(dataFile), UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// slot dates are kept in the seed as day offsets from today (a plain date is kept as it is)
		for (JsonObject c : list("courses")) {
			String date = s(c, "course_date");
			LocalDate day = date.matches("-?\\d+") ? LocalDate.now().plusDays(Integer.parseInt(date)) : LocalDate.parse(date);
			c.addProperty("course_date", day.toString());
			c.addProperty("course_week", WEEK[day.getDayOfWeek().getValue() - 1]);
		}
	}

	public void start(int port) {
		System.setProperty("java.awt.headless", "true");
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The live state: the seed tree as the calls so far have changed it. */
	public JsonObject data() {
		return data;
	}

	/** The version code the update file names (the app's own is 12). */
	public synchronized void setLastVerCode(int code) {
		data.getAsJsonObject("update").addProperty("lastVerCode", code);
	}

	/* ---------------------------------- HTTP ---------------------------------- */

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals(API)) {
				send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(call(params(ex))).getBytes(UTF_8));
			} else if (path.equals(UPDATE)) {
				JsonObject u = data.getAsJsonObject("update").deepCopy();
				u.addProperty("apkUrl", base() + s(u, "apkUrl"));
				send(ex, 200, "text/plain; charset=UTF-8", GSON.toJson(u).getBytes(UTF_8));
			} else if (path.equals(ABOUT)) {
				String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>关于我们</title></head><body>"
						+ "<h3>关于我们</h3><p>" + s(seller(), "seller_name") + "商家版，场馆预定与会员管理。</p></body></html>";
				send(ex, 200, "text/html; charset=UTF-8", html.getBytes(UTF_8));
			} else if (path.startsWith("/v12/") && path.endsWith(".png") && GSON.toJson(data).contains('"' + path.substring(4) + '"')) {
				// a photo or avatar path that the data names
				send(ex, 200, "image/png", png(path));
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** Query string and, for a POST, the form body; both URL-decoded as UTF-8. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod()))
			parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
		return p;
	}

	private static void parse(String query, Map<String, String> p) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			p.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** A solid placeholder image, its colour taken from the path. */
	private static byte[] png(String path) throws IOException {
		int w = 160, h = 120;
		int[] pixels = new int[w * h];
		Arrays.fill(pixels, 0x404040 | (path.hashCode() & 0xbfbfbf));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, w, h, pixels, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/* ---------------------------------- methods ---------------------------------- */

	private JsonObject call(Map<String, String> p) {
		String mn = arg(p, "mn");
		switch (mn) {
		case "SellerLogin": return login(p);
		case "GetPhoneCheckCode": return phoneCode(p);
		case "SellerForgetPwd": return forgetPwd(p);
		case "SellerModifyPwd": return modifyPwd(p);
		case "GetSellerPhotos": case "GetSellerCates": case "GetSellerServices": return sellerPart(mn, arg(p, "sellerid"));
		}
		// every other method takes the seller's current token
		String token = s(seller(), "token");
		if (token.isEmpty() || !token.equals(p.get("token")) || !s(seller(), "resid").equals(p.get("resid")))
			return fail("01", "登录已失效，请重新登录");
		switch (mn) {
		case "GetSellerInfoByToken": return sellerInfo();
		case "GetSellerSpaceList": return spaceList();
		case "GetSellerSpaceDateBySpaceId": return slots(arg(p, "spaceid"));
		case "SellerOrder": return book(arg(p, "courselist"));
		case "GetSellerOrderList": return sellerOrders(p);
		case "SellerCheckOrder": return checkOrder(arg(p, "orderid"), arg(p, "action"));
		case "GetSellerVipList": return members(p);
		case "GetSellerVipDetails": return member(arg(p, "userid"));
		case "SellerAuditUserVip": return audit(arg(p, "userid"), arg(p, "checktype"));
		case "SellerModifyVipInfo": return modifyMember(p);
		case "GetVoucherInfoByNumber": return voucher(arg(p, "ckcode"));
		case "SellerCheckVouNumber": return checkVoucher(arg(p, "ckcode"));
		case "GetSellerIncomeList": return income(p);
		case "GetSysMessageList": return messages(p);
		case "DelSysMessage": return deleteMessage(arg(p, "msgid"));
		case "SellerFeedbackAdd": return feedback(arg(p, "feedbackcontent"));
		default: return fail("02", "未知的接口");
		}
	}

	/* --- account --- */

	private JsonObject login(Map<String, String> p) {
		String phone = arg(p, "resid"), password = arg(p, "password");
		if (phone.isEmpty() || password.isEmpty())
			return fail("02", "请输入手机号和密码");
		JsonObject seller = seller();
		if (!phone.equals(s(seller, "resid")))
			return fail("02", "该手机号未注册");
		if (!password.equals(s(seller, "password")))
			return fail("02", "密码错误");
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes)
			token.append(String.format("%02x", b));
		seller.addProperty("token", token.toString());
		seller.addProperty("pushid", arg(p, "pushid"));
		JsonObject d = new JsonObject();
		d.addProperty("token", token.toString());
		return ok("登录成功", d);
	}

	private JsonObject phoneCode(Map<String, String> p) {
		String phone = arg(p, "resid");
		if (!phone.equals(s(seller(), "resid")))
			return fail("02", "该手机号未注册");
		String code = String.format("%06d", random.nextInt(1000000));
		data.getAsJsonObject("codes").addProperty(phone, code);
		return ok("验证码已发送", new JsonObject()); // the code goes to the phone by SMS: here it stays in the data
	}

	private JsonObject forgetPwd(Map<String, String> p) {
		String phone = arg(p, "resid"), code = arg(p, "phonecode");
		String password = arg(p, "newpassword");
		JsonObject codes = data.getAsJsonObject("codes");
		if (!phone.equals(s(seller(), "resid")))
			return fail("02", "该手机号未注册");
		if (code.isEmpty() || !code.equals(s(codes, phone)))
			return fail("02", "验证码错误");
		if (password.isEmpty())
			return fail("02", "请输入新密码");
		seller().addProperty("password", password);
		codes.remove(phone);
		return ok("密码已重置", new JsonObject());
	}

	private JsonObject modifyPwd(Map<String, String> p) {
		String password = arg(p, "newpassword");
		if (!s(seller(), "resid").equals(p.get("resid")))
			return fail("02", "该手机号未注册");
		if (!s(seller(), "password").equals(p.get("oldpassword")))
			return fail("02", "原密码错误");
		if (password.isEmpty())
			return fail("02", "请输入新密码");
		seller().addProperty("password", password);
		return ok("密码修改成功", new JsonObject());
	}

	/* --- seller and venues --- */

	private JsonObject sellerInfo() {
		JsonObject d = seller().deepCopy();
		for (String secret : new String[] {"password", "token", "pushid", "resid"})
			d.remove(secret);
		JsonArray cates = new JsonArray();
		for (JsonObject c : list("cates"))
			cates.add(cate(c));
		d.add("seller_photos", data.getAsJsonArray("photos").deepCopy());
		d.add("seller_cates", cates);
		return ok("", d);
	}

	private JsonObject sellerPart(String mn, String sellerId) {
		if (!sellerId.equals(s(seller(), "seller_id")))
			return fail("02", "商家不存在");
		if (mn.equals("GetSellerServices")) {
			JsonObject d = new JsonObject();
			d.addProperty("seller_id", sellerId);
			d.addProperty("seller_service", s(seller(), "seller_service"));
			return ok("", d);
		}
		JsonArray d = new JsonArray();
		if (mn.equals("GetSellerPhotos"))
			d = data.getAsJsonArray("photos").deepCopy();
		else
			for (JsonObject c : list("cates"))
				d.add(cate(c));
		return ok("", d);
	}

	private JsonObject cate(JsonObject c) {
		JsonObject v = c.deepCopy();
		v.remove("spaces");
		v.addProperty("seller_id", s(seller(), "seller_id"));
		return v;
	}

	private JsonObject spaceList() {
		JsonArray d = new JsonArray();
		for (JsonObject c : list("cates")) {
			JsonObject v = cate(c);
			JsonArray spaces = new JsonArray();
			for (JsonElement e : c.getAsJsonArray("spaces"))
				spaces.add(space(e.getAsJsonObject().get("space_id").getAsString()));
			v.add("seller_spacelist", spaces);
			d.add(v);
		}
		return ok("", d);
	}

	/** A space with its category's fields, or null. */
	private JsonObject space(String spaceId) {
		for (JsonObject c : list("cates"))
			for (JsonElement e : c.getAsJsonArray("spaces"))
				if (s(e.getAsJsonObject(), "space_id").equals(spaceId)) {
					JsonObject v = cate(c);
					e.getAsJsonObject().entrySet().forEach(x -> v.add(x.getKey(), x.getValue()));
					return v;
				}
		return null;
	}

	/** A course slot as AppointmentDetialInfo: its space's fields, then its own. */
	private JsonObject slot(JsonObject c) {
		JsonObject v = space(s(c, "space_id"));
		c.entrySet().forEach(x -> v.add(x.getKey(), x.getValue()));
		for (String k : NUMS)
			if (s(v, k).isEmpty())
				v.addProperty(k, "0");
		return v;
	}

	private JsonObject slots(String spaceId) {
		if (space(spaceId) == null)
			return fail("02", "场地不存在");
		List<JsonObject> slots = new ArrayList<>();
		for (JsonObject c : list("courses"))
			if (s(c, "space_id").equals(spaceId))
				slots.add(slot(c));
		slots.sort(Comparator.comparing(v -> s(v, "course_date") + s(v, "course_begintime")));
		JsonArray d = new JsonArray();
		slots.forEach(d::add);
		return ok("", d);
	}

	/* --- seller's own bookings --- */

	private JsonObject book(String courselist) {
		JsonArray items = new JsonArray();
		try {
			JsonElement e = JsonParser.parseString(courselist);
			if (e.isJsonArray())
				items = e.getAsJsonArray();
			else
				items.add(e.getAsJsonObject());
		} catch (RuntimeException e) {
			return fail("02", "预定信息有误");
		}
		if (items.size() == 0)
			return fail("02", "预定信息有误");
		JsonArray courses = data.getAsJsonArray("courses").deepCopy(), orders = data.getAsJsonArray("sorders").deepCopy();
		JsonArray made = new JsonArray();
		for (JsonElement e : items) {
			JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			String refused = bookOne(item, made);
			if (refused != null) {
				data.add("courses", courses); // nothing of a refused list stays booked
				data.add("sorders", orders);
				return fail("02", refused);
			}
		}
		return ok("预定成功", made.size() == 1 ? made.get(0) : made);
	}

	/** Books one slot; returns why not, or null when booked. */
	private String bookOne(JsonObject item, JsonArray made) {
		JsonObject c = find("courses", "course_id", s(item, "courseid"));
		if (c == null)
			return "课程不存在";
		JsonObject v = slot(c);
		int type = num(s(item, "ydtype"), -1), n = type == 2 ? num(s(item, "num"), 0) : 1;
		if (!s(v, "course_state").equals("1"))
			return "该时段未开放预定";
		if (type < 0 || type > 2 || s(v, FLAG[type]).equals("0"))
			return "该场地不支持此预定方式";
		if (n < 1)
			return "预定数量有误";
		int up = num(s(v, "course_upnum"), 0), booked = booked(v);
		if (type == 0 ? booked > 0 : type == 1 ? up - booked < up / 2 : up - booked < n)
			return "该时段剩余名额不足";
		c.addProperty(COUNT[type], String.valueOf(num(s(v, COUNT[type]), 0) + n));
		JsonObject o = new JsonObject();
		o.addProperty("sorder_id", nextId("sorders", "sorder_id"));
		o.addProperty("sorder_courseid", s(c, "course_id"));
		o.addProperty("sorder_ydtype", String.valueOf(type));
		o.addProperty("sorder_num", String.valueOf(n));
		o.addProperty("sorder_price", s(item, "price"));
		o.addProperty("sorder_totleprice", s(item, "totleprice"));
		o.addProperty("sorder_state", "1");
		o.addProperty("sorder_createtime", now());
		data.getAsJsonArray("sorders").add(o);
		made.add(joined(o, "sorder_courseid"));
		return null;
	}

	/** Places taken, the app's rule: whole bookings fill all, halves half, singles one each. */
	private static int booked(JsonObject v) {
		int up = num(s(v, "course_upnum"), 0);
		return num(s(v, "course_allnum"), 0) * up + num(s(v, "course_halfnum"), 0) * up / 2 + num(s(v, "course_onenum"), 0);
	}

	private JsonObject sellerOrders(Map<String, String> p) {
		int i = Arrays.asList("100", "101", "102").indexOf(arg(p, "type"));
		if (i < 0)
			return fail("02", "类型错误");
		String state = String.valueOf(i + 1);
		return ok("", page(newest("sorders", o -> s(o, "sorder_state").equals(state), "sorder_courseid"), p));
	}

	private JsonObject checkOrder(String orderId, String action) {
		JsonObject o = find("sorders", "sorder_id", orderId);
		if (o == null)
			return fail("02", "订单不存在");
		if (!s(o, "sorder_state").equals("1"))
			return fail("02", "该订单不是未使用状态");
		if (action.equals("100")) {
			o.addProperty("sorder_state", "2");
			o.addProperty("sorder_checktime", now());
			return ok("订单已使用", joined(o, "sorder_courseid"));
		}
		if (!action.equals("101"))
			return fail("02", "操作类型错误");
		o.addProperty("sorder_state", "0");
		JsonObject c = find("courses", "course_id", s(o, "sorder_courseid"));
		if (c != null) { // the places go back to the slot
			String key = COUNT[num(s(o, "sorder_ydtype"), 2)];
			c.addProperty(key, String.valueOf(Math.max(0, num(s(c, key), 0) - num(s(o, "sorder_num"), 0))));
		}
		return ok("订单已取消", joined(o, "sorder_courseid"));
	}

	/* --- members --- */

	private JsonObject members(Map<String, String> p) {
		String type = arg(p, "type");
		if (!Set.of("0", "1", "2").contains(type))
			return fail("02", "类型错误");
		List<JsonObject> all = new ArrayList<>();
		for (JsonObject m : list("members"))
			if (s(m, "vip_state").equals(type))
				all.add(memberView(m));
		return ok("", page(all, p));
	}

	private JsonObject memberView(JsonObject m) {
		JsonObject v = m.deepCopy();
		v.addProperty("seller_id", s(seller(), "seller_id"));
		v.addProperty("user_resid", s(m, "vip_phone"));
		return v;
	}

	private JsonObject member(String userId) {
		JsonObject m = find("members", "user_id", userId);
		return m == null ? fail("02", "会员不存在") : ok("", memberView(m));
	}

	private JsonObject audit(String userId, String checktype) {
		JsonObject m = find("members", "user_id", userId);
		if (m == null)
			return fail("02", "会员不存在");
		if (!s(m, "vip_state").equals("0"))
			return fail("02", "该会员已审核");
		if (checktype.equals("101")) {
			m.addProperty("vip_state", "3");
			return ok("已拒绝", memberView(m));
		}
		if (!checktype.equals("100"))
			return fail("02", "审核类型错误");
		int number = 100000;
		for (JsonObject x : list("members"))
			number = Math.max(number, num(s(x, "vip_number"), 0));
		m.addProperty("vip_state", "1");
		m.addProperty("vip_number", String.valueOf(number + 1));
		m.addProperty("vip_passtime", now());
		return ok("审核通过", memberView(m));
	}

	private JsonObject modifyMember(Map<String, String> p) {
		JsonObject m = find("members", "user_id", arg(p, "userid"));
		String balance = arg(p, "yuetype"), state = arg(p, "vipstate");
		if (m == null)
			return fail("02", "会员不存在");
		if (!s(m, "vip_state").equals("1") && !s(m, "vip_state").equals("2"))
			return fail("02", "该会员尚未通过审核");
		if (!Set.of("0", "1").contains(balance) || !Set.of("1", "2").contains(state))
			return fail("02", "会员设置有误");
		m.addProperty("vip_balancestate", balance);
		m.addProperty("vip_breaknote", arg(p, "breaknote"));
		m.addProperty("vip_state", state);
		return ok("保存成功", memberView(m));
	}

	/* --- customers' orders and income --- */

	private JsonObject voucher(String code) {
		JsonObject o = find("orders", "order_id", code);
		return o == null ? fail("02", "验证码不存在") : ok("", joined(o, "order_courseid"));
	}

	private JsonObject checkVoucher(String code) {
		JsonObject o = find("orders", "order_id", code);
		if (o == null)
			return fail("02", "验证码不存在");
		if (s(o, "order_state").equals("6"))
			return fail("02", "该订单已使用");
		if (!s(o, "order_state").equals("2"))
			return fail("02", "该订单不能验证");
		o.addProperty("order_state", "6");
		o.addProperty("order_checktime", now());
		return ok("验证成功", joined(o, "order_courseid"));
	}

	/** Type 0 non-member and 1 member: customers' paid orders; 2 offline: the seller's own bookings. */
	private JsonObject income(Map<String, String> p) {
		String type = arg(p, "type");
		if (!Set.of("0", "1", "2").contains(type))
			return fail("02", "类型错误");
		List<JsonObject> all = new ArrayList<>();
		if (type.equals("2")) {
			for (JsonObject o : newest("sorders", o -> !s(o, "sorder_state").equals("0"), "sorder_courseid")) {
				JsonObject v = new JsonObject();
				for (String k : JOIN)
					v.add(k, o.get(k));
				for (String k : new String[] {"id", "courseid", "state", "ydtype", "num", "totleprice", "createtime"})
					v.add("order_" + k, o.get("sorder_" + k));
				v.addProperty("order_isvip", "0");
				v.addProperty("user_name", "线下预定");
				all.add(v);
			}
		} else {
			for (JsonObject v : newest("orders", o -> s(o, "order_isvip").equals(type) && s(o, "order_ispay").equals("1")
					&& !s(o, "order_state").equals("0"), "order_courseid")) {
				v.addProperty("user_name", s(v, "user_truename"));
				all.add(v);
			}
		}
		return ok("", page(all, p));
	}

	/* --- messages and feedback --- */

	private JsonObject messages(Map<String, String> p) {
		String type = arg(p, "type");
		List<JsonObject> all = newest("messages", m -> !s(m, "msg_isdel").equals("1")
				&& (type.equals("0") || type.isEmpty() || s(m, "msg_type").equals(type)), null);
		for (JsonObject m : all) {
			m.addProperty("msg_isdel", "0");
			m.addProperty("msg_userphone", s(seller(), "resid"));
		}
		return ok("", page(all, p));
	}

	private JsonObject deleteMessage(String msgId) {
		JsonObject m = find("messages", "msg_id", msgId);
		if (m == null || s(m, "msg_isdel").equals("1"))
			return fail("02", "消息不存在");
		m.addProperty("msg_isdel", "1");
		return ok("删除成功", new JsonObject());
	}

	private JsonObject feedback(String content) {
		if (content.trim().isEmpty())
			return fail("02", "请输入反馈内容");
		JsonObject f = new JsonObject();
		f.addProperty("feedback_id", nextId("feedbacks", "feedback_id"));
		f.addProperty("feedback_content", content);
		f.addProperty("feedback_createtime", now());
		data.getAsJsonArray("feedbacks").add(f);
		return ok("感谢您的反馈", new JsonObject());
	}

	/* ---------------------------------- helpers ---------------------------------- */

	private JsonObject seller() {
		return data.getAsJsonObject("seller");
	}

	private List<JsonObject> list(String key) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(key))
			out.add(e.getAsJsonObject());
		return out;
	}

	private JsonObject find(String key, String idKey, String id) {
		for (JsonObject o : list(key))
			if (s(o, idKey).equals(id))
				return o;
		return null;
	}

	/** Matching records, last added first, as copies joined with their slot when courseKey is given. */
	private List<JsonObject> newest(String key, Predicate<JsonObject> keep, String courseKey) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : list(key))
			if (keep.test(o))
				out.add(courseKey == null ? o.deepCopy() : joined(o, courseKey));
		Collections.reverse(out);
		return out;
	}

	/** A copy of an order with the date, times, names and parent_id of its slot. */
	private JsonObject joined(JsonObject order, String courseKey) {
		JsonObject v = new JsonObject();
		JsonObject c = find("courses", "course_id", s(order, courseKey));
		if (c != null) {
			JsonObject slot = slot(c);
			for (String k : JOIN)
				v.addProperty(k, s(slot, k));
		}
		order.entrySet().forEach(x -> v.add(x.getKey(), x.getValue().deepCopy()));
		return v;
	}

	/** One page: pageindex from 1, pagesize (10 when not given). */
	private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
		long size = Math.max(1, num(arg(p, "pagesize"), 10)), from = (Math.max(1, num(arg(p, "pageindex"), 1)) - 1) * size;
		JsonArray out = new JsonArray();
		for (long i = from; i < Math.min(all.size(), from + size); i++)
			out.add(all.get((int) i));
		return out;
	}

	private String nextId(String key, String idKey) {
		long max = 0;
		for (JsonObject o : list(key))
			max = Math.max(max, num(s(o, idKey), 0));
		return String.valueOf(max + 1);
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A parameter, "" when not sent. */
	private static String arg(Map<String, String> p, String key) {
		return p.getOrDefault(key, "");
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static JsonObject ok(String msg, JsonElement d) {
		JsonObject r = new JsonObject();
		r.addProperty("rescode", "00");
		r.addProperty("msg", msg);
		r.add("data", d);
		return r;
	}

	private static JsonObject fail(String code, String msg) {
		JsonObject r = ok(msg, JsonNull.INSTANCE);
		r.addProperty("rescode", code);
		return r;
	}
}
