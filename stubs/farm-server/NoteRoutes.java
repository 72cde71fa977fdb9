/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the farming-note, consulting and production screens
 * (journal notes, board posts, consulting questions and replies, the emergency-call push, production records, crops),
 * and the weather service's short-term forecast feed (an RSS body) that the journal reads.
 */
package farmserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoteRoutes {
	/** The ListBoard fields, in the app's order (ConsultingViewPush sends them as data1..data32). */
	static final String[] BOARD = {"no", "boardTabNo", "code", "commentCnt", "contents", "dFlag", "email", "fId", "fileCnt",
			"notice", "password", "phone", "rId", "readNum", "regDate", "regIp", "security", "status", "title", "tmpField1",
			"tmpField2", "tmpField3", "tmpField4", "tmpField5", "tmpField6", "tmpField7", "tmpField8", "tmpField9", "tmpField10",
			"updDate", "userId", "userName"};
	static final String[] QUANTITIES = {"baejiQ", "pollutionQ", "currentQ", "yesterdayQ", "todayQ", "sum", "others", "quality"};
	static final Pattern PUSH_ID = Pattern.compile("(?:^|&)pushId=([^&]*)");

	static void register(FarmServer s) {
		// Journal (AsyncType2; data6 = the day, yyyy-MM-dd): the day's notes of the farm.
		s.on("/farming_note.jsp", "FarmingNoteViewTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> n : s.rows("farmingNote", "basicNO", r.farm(), "date", r.get("data6"))) {
				Map<String, String> house = s.first("house", "basicNO", r.farm(), "dongNO", n.get("dongNo"));
				Map<String, String> level = s.first("level", "levelNO", n.get("levelNO"));
				out.add(FarmServer.obj("data1", n.get("no"), "data2", level == null ? "" : level.get("levelName"),
						"data3", n.get("hour"), "data4", n.get("contents"), "data5", n.get("name"), "data6", n.get("date"),
						"data7", house == null ? "" : house.get("houseName"), "data8", n.get("dongNo")));
			}
			return FarmServer.result(out);
		});
		// The day's totals (배지, 오염, 생산 from the production records, 판매 from the sales) and the farm's houses.
		s.on("/farming_note.jsp", "FarmingNoteTask", r -> {
			long baeji = 0, pollution = 0, produced = 0, sold = 0;
			for (Map<String, String> p : s.rows("production", "basicNO", r.farm(), "date", r.get("data6"))) {
				baeji += Long.parseLong(p.get("baejiQ"));
				pollution += Long.parseLong(p.get("pollutionQ"));
				produced += Long.parseLong(p.get("todayQ"));
			}
			for (Map<String, String> sell : s.rows("sell", "basicNO", r.farm(), "indate", r.get("data6"))) {
				sold += Long.parseLong(sell.get("weight"));
			}
			List<Object> houses = new ArrayList<>();
			for (Map<String, String> h : s.rows("house", "basicNO", r.farm())) {
				houses.add(FarmServer.obj("data1", h.get("houseName"), "data2", h.get("dongNO")));
			}
			return FarmServer.obj("data3", String.valueOf(baeji), "data4", String.valueOf(pollution),
					"data5", String.valueOf(produced), "data6", String.valueOf(sold), "result", houses);
		});
		// data6 date, data7 hour (1..24, "null" when none), data8 dongNo, data9 text.
		s.on("/farming_note.jsp", "FarmingNoteWriteTask", r -> {
			add(s, "farmingNote", "no", s.nextNo("farmingNote", "no"), "basicNO", r.farm(), "date", r.get("data6"),
					"hour", r.get("data7"), "dongNo", r.get("data8"), "contents", r.get("data9"), "id", r.user(),
					"name", r.get("data3"), "levelNO", r.get("data5"));
			return FarmServer.obj("result", "success");
		});
		// data6 no, data7 contents, data8 U (edit) or D (delete).
		s.on("/farming_note.jsp", "FarmingNotePopTask", r -> {
			Map<String, String> n = s.first("farmingNote", "basicNO", r.farm(), "no", r.get("data6"));
			if (n != null && r.get("data8").equals("U")) {
				n.put("contents", r.get("data7"));
			} else if (n != null && r.get("data8").equals("D")) {
				s.table("farmingNote").remove(n);
			}
			return FarmServer.obj("result", n == null ? "fail" : "success");
		});

		// Board (farming-note posts) and consulting questions: one table of posts, told apart by code.
		s.on("/jsp/app/board.jsp", "ListBoardTask", r -> posts(s, r));
		s.on("/jsp/app/board.jsp", "BoardTask", r -> {
			if (r.get("_CRUD").equals("W")) {
				return write(s, r, r.p.getOrDefault("code", "mk_farmnote"), r.get("title"), r.get("content"));
			}
			return change(s, r);
		});
		s.on("/consulting.jsp", "ConsultingListTask", r -> posts(s, r));
		// ConsultingWriteA: _CRUD W, title, contents, code.
		s.on("/consulting.jsp", "ConsultingWriteTask", r -> write(s, r, r.get("code"), r.get("title"), r.get("contents")));
		s.on("/consulting.jsp", "ConsultingViewTask", r -> change(s, r));
		// A question by its no (the push's uid; data7 = code), as data1..data32.
		s.on("/consulting.jsp", "ConsultingViewPush", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> post : s.rows("board", "no", r.get("data6"), "code", r.get("data7"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 0; i < BOARD.length; i++) {
					row.put("data" + (i + 1), post.getOrDefault(BOARD[i], ""));
				}
				out.add(row);
			}
			return FarmServer.result(out);
		});
		// The reply of a question (_fId): R reads, C writes (status 4 = answered), U edits (_no), D removes the
		// reply (delete=R) or the whole question (delete=Y).
		s.on("/consulting.jsp", "ConsultingReplyTask", r -> {
			String fId = r.get("_fId");
			Map<String, String> post = s.first("board", "fId", fId, "code", "mk_consulting");
			Map<String, String> reply = s.first("boardReply", "fId", fId, "no", r.get("_no"));
			switch (r.get("_CRUD")) {
				case "R":
					return FarmServer.result(s.rows("boardReply", "fId", fId));
				case "C":
					add(s, "boardReply", "no", s.nextNo("boardReply", "no"), "fId", fId, "contents", r.get("_reply"),
							"regDate", now(), "userId", r.user(), "userName", r.get("data3"));
					post.put("status", "4");
					break;
				case "U":
					reply.put("contents", r.get("_reply"));
					break;
				case "D":
					if (r.get("delete").equals("Y")) {
						s.table("board").remove(post);
						s.table("boardReply").removeAll(s.rows("boardReply", "fId", fId));
					} else {
						s.table("boardReply").remove(reply);
						post.put("status", s.rows("boardReply", "fId", fId).isEmpty() ? "1" : "4");
					}
					break;
			}
			return FarmServer.obj("result", "success");
		});

		// Emergency call. First (data6 "null"): the recipients, the phones the admins (levelNO <= 2) registered on the
		// farm sent, as data4. Then AsyncTypePush1 (data6 "EmergencyCall", data8 title, data9 message, one pushId per phone):
		// each push is kept. The form parser keeps one value a field, so the ids are read from the body.
		s.on("/push.jsp", "EmergencyCall", r -> {
			if (!r.get("data6").equals("EmergencyCall")) {
				Set<String> tokens = new LinkedHashSet<>();
				for (Map<String, String> t : s.rows("pushToken", "basicNO", r.farm())) {
					Map<String, String> m = s.first("member", "id", t.get("id"));
					if (m != null && Integer.parseInt(m.get("levelNO")) <= 2 && !t.get("token").isEmpty()) {
						tokens.add(t.get("token"));
					}
				}
				List<Object> out = new ArrayList<>();
				for (String token : tokens) {
					out.add(FarmServer.obj("data4", token));
				}
				return FarmServer.result(out);
			}
			Matcher m = PUSH_ID.matcher(r.body);
			while (m.find()) {
				add(s, "pushSent", "token", URLDecoder.decode(m.group(1), StandardCharsets.UTF_8), "title", r.get("data8"),
						"message", r.get("data9"), "from", r.user());
			}
			return FarmServer.obj("result", "success");
		});

		// Production records: one a house line and day. The list: one row a day (newest first) with its record count,
		// and totalLine, the farm's lines.
		s.on("/production.jsp", "ListProductionTask", r -> {
			int totalLine = 0;
			for (Map<String, String> h : s.rows("house", "basicNO", r.farm())) {
				totalLine += Integer.parseInt(h.get("line"));
			}
			Map<String, Map<String, String>> days = new TreeMap<>(Comparator.reverseOrder());
			for (Map<String, String> p : s.rows("production", "basicNO", r.farm())) {
				Map<String, String> day = days.computeIfAbsent(p.get("date"), d -> new LinkedHashMap<>(p));
				day.put("dataCnt", String.valueOf(Integer.parseInt(day.getOrDefault("dataCnt", "0")) + 1));
			}
			return FarmServer.obj("totalLine", String.valueOf(totalLine), "result", new ArrayList<>(days.values()));
		});
		// ProductionWriteA: today's (date = yyyyMMdd) record of a house line; "fail" when the line has one that day.
		s.on("/production.jsp", "ProductionWriteTask", r -> {
			String d = r.get("date"), date = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
			if (s.first("production", "basicNO", r.farm(), "date", date, "dongNO", r.get("dongNO"), "line", r.get("line")) != null) {
				return FarmServer.obj("result", "fail");
			}
			Map<String, String> p = add(s, "production", "no", s.nextNo("production", "no"), "line", r.get("line"));
			for (String k : QUANTITIES) {
				p.put(k, r.get(k));
			}
			p.putAll(Map.of("regId", r.user(), "regDate", now(), "updId", "", "updDate", "", "id", r.user(),
					"name", r.get("name"), "basicNO", r.farm(), "dongNO", r.get("dongNO"), "date", date));
			return FarmServer.obj("result", "success");
		});
		// The records of a day (date = yyyyMMdd) with their house names.
		s.on("/production.jsp", "ListProductionViewTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> p : s.rows("production", "basicNO", r.farm())) {
				if (p.get("date").replace("-", "").equals(r.get("date"))) {
					Map<String, String> row = new LinkedHashMap<>(p);
					Map<String, String> house = s.first("house", "basicNO", r.farm(), "dongNO", p.get("dongNO"));
					row.put("houseName", house == null ? "" : house.get("houseName"));
					out.add(row);
				}
			}
			return FarmServer.result(out);
		});
		// crud U updates the quantities and quality of record no, D removes it; "fail" when there is no such record.
		s.on("/production.jsp", "ProductionViewPopTask", r -> {
			Map<String, String> p = s.first("production", "basicNO", r.farm(), "no", r.get("no"));
			if (p != null && r.get("crud").equals("D")) {
				s.table("production").remove(p);
			} else if (p != null) {
				for (String k : QUANTITIES) {
					p.put(k, r.get(k));
				}
				p.put("updId", r.user());
				p.put("updDate", now());
			}
			return FarmServer.obj("result", p == null ? "fail" : "success", "crud", r.get("crud"), "query", "");
		});
		// What the same house line produced the day before ("0" when there is no record).
		s.on("/production.jsp", "YesterdayDataTask", r -> {
			Map<String, String> p = s.first("production", "basicNO", r.farm(), "date", r.get("yesterday"),
					"dongNO", r.get("dongNO"), "line", r.get("line"));
			return FarmServer.obj("yesterdayQ", p == null ? "0" : p.get("todayQ"), "query", "");
		});

		// Crops whose names hold the search text (data6), as data1..data3.
		s.on("/growItem.jsp", "getGrowItemData", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> g : s.table("growItem")) {
				if (g.get("data1").contains(r.get("data6")) || g.get("data2").contains(r.get("data6"))
						|| g.get("data3").contains(r.get("data6"))) {
					out.add(g);
				}
			}
			return FarmServer.result(out);
		});

		// Weather feed (GET ?zone=): the zone's forecast rows as the RSS <data> elements the journal parses.
		s.on("/wid/queryDFSRSS.jsp", "*", r -> {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
					+ "<item><description><body>");
			int seq = 0;
			for (Map<String, String> w : s.rows("weather", "zone", r.get("zone"))) {
				xml.append("<data seq=\"").append(seq++).append("\">");
				for (String k : new String[] {"hour", "day", "temp", "wfKor", "pop", "reh", "s06"}) {
					xml.append('<').append(k).append('>').append(w.get(k)).append("</").append(k).append('>');
				}
				xml.append("</data>");
			}
			return xml.append("</body></description></item></channel></rss>").toString();
		});
	}

	/** The farm's posts of a code, newest first; deleted ones (dFlag 1) only for levelNO 2 and below. */
	static Object posts(FarmServer s, FarmServer.Req r) {
		String levelNO = r.p.containsKey("levelNO") ? r.get("levelNO") : r.get("data5");
		List<Object> out = new ArrayList<>();
		for (Map<String, String> post : s.rows("board", "basicNO", r.farm(), "code", r.get("code"))) {
			if (Integer.parseInt(levelNO) <= 2 || !post.get("dFlag").equals("1")) {
				Map<String, String> row = new LinkedHashMap<>();
				for (String k : BOARD) {
					row.put(k, post.getOrDefault(k, ""));
				}
				out.add(0, row);
			}
		}
		return FarmServer.result(out);
	}

	static Object write(FarmServer s, FarmServer.Req r, String code, String title, String contents) {
		String no = s.nextNo("board", "no");
		add(s, "board", "basicNO", r.farm(), "no", no, "code", code, "commentCnt", "0", "contents", contents, "dFlag", "0",
				"fId", no, "fileCnt", "0", "notice", r.get("notice"), "rId", "0", "readNum", "0", "regDate", now(),
				"security", r.get("secret"), "status", "1", "title", title, "userId", r.user(),
				"userName", r.p.containsKey("name") ? r.get("name") : r.get("data3"));
		return FarmServer.obj("result", "success", "no", no);
	}

	/** _CRUD U (_no, title, contents), D (_no; delete=Y removes, else dFlag 1), RE (_no, dFlag 0). */
	static Object change(FarmServer s, FarmServer.Req r) {
		Map<String, String> post = s.first("board", "basicNO", r.farm(), "no", r.get("_no"));
		if (post == null) {
			return FarmServer.obj("result", "fail");
		}
		switch (r.get("_CRUD")) {
			case "U":
				post.put("title", r.get("title"));
				post.put("contents", r.get("contents"));
				post.put("updDate", now());
				break;
			case "D":
				if (r.get("delete").equals("Y")) {
					s.table("board").remove(post);
				} else {
					post.put("dFlag", "1");
				}
				break;
			case "RE":
				post.put("dFlag", "0");
				break;
		}
		return FarmServer.obj("result", "success");
	}

	/** Adds a row (a new one even when an equal row is there). */
	static Map<String, String> add(FarmServer s, String table, String... keyValues) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put(keyValues[i], keyValues[i + 1]);
		}
		s.table(table).add(row);
		return row;
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
