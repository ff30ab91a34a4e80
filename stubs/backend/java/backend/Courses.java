// Stand-in backend: courses (goods, catalogs, lives, courseware, questions on courses, surveys) and orders.
package backend;

import static backend.StubBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Answers the course and order endpoints from the in-memory db and each user's JsonObject.
 * register() maps each path to a handler, and the handlers read and change the shared goods and
 * user objects directly. Helpers such as bought(), lessons() and liveStatus() work out access and
 * timing from seed fields, so which lessons are open and which lives are running follows from the
 * seed data and the clock.
 */
final class Courses {
    private Courses() {}

    static Stream<JsonObject> goodsOf(StubBackend b, String project) {
        return it(a(b.db, "goods")).stream().filter(g -> project.isEmpty() || s(g, "project").equals(project));
    }

    static JsonObject goods(StubBackend b, String id) {
        return find(a(b.db, "goods"), "goods_id", id).orElseThrow(() -> new Fail("2", "该课程已下架,暂未找到相关信息！"));
    }

    static JsonObject course(JsonObject g, String courseId) {
        return find(a(g, "courses"), "courseId", courseId).orElseThrow(() -> new Fail("2", "课程不存在"));
    }

    /** Course ids of this goods in the user's paid orders. */
    static Set<String> paid(JsonObject u, JsonObject g) {
        Set<String> ids = new HashSet<>();
        for (JsonObject o : it(a(u, "orders")))
            if (b(o, "paid") && s(o, "goods_id").equals(s(g, "goods_id"))) for (JsonElement c : a(o, "courses")) ids.add(c.getAsString());
        return ids;
    }

    static boolean bought(JsonObject u, JsonObject g, JsonObject c) {
        return s(c, "classPrice").equals("0.00") || paid(u, g).contains(s(c, "courseId"));
    }

    /** 1 = the user can study it (bought or free), 2 = not yet. */
    static int status(JsonObject u, JsonObject g) {
        return it(a(g, "courses")).stream().anyMatch(c -> bought(u, g, c)) ? 1 : 2;
    }

    /** Recorded lessons of a course, nested groups flattened. */
    static List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : it(a(c, "tree"))) collect(a(ch, "children"), out);
        return out;
    }

    private static void collect(JsonArray list, List<JsonObject> out) {
        for (JsonObject l : it(list)) {
            if (a(l, "childrenBean").size() > 0) collect(a(l, "childrenBean"), out);
            else out.add(l);
        }
    }

    static List<JsonObject> lives(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : it(a(c, "live"))) out.addAll(it(a(ch, "children")));
        return out;
    }

    /** {course, lesson} for a directory id of this goods (recorded or live). */
    static JsonObject[] lesson(JsonObject g, String dirId) {
        for (JsonObject c : it(a(g, "courses")))
            for (JsonObject l : Stream.concat(lessons(c).stream(), lives(c).stream()).toList())
                if (s(l, "directory_id").equals(dirId)) return new JsonObject[] {c, l};
        throw new Fail("2", "课时不存在");
    }

    /**
     * Live times are not stored dates. Each live starts startMin minutes after this backend
     * started; for example, startMin 30 gives started + 1,800,000 ms. So one run can see a live go
     * from upcoming to running to over.
     */
    static long liveStart(StubBackend b, JsonObject l) { return b.started + n(l, "startMin") * 60_000L; }

    /** 1 not started, 2 live now, 3 over. */
    static int liveStatus(StubBackend b, JsonObject l) {
        long now = System.currentTimeMillis(), start = liveStart(b, l);
        return now < start ? 1 : now < start + n(l, "minutes") * 60_000L ? 2 : 3;
    }

    static JsonObject row(JsonObject u, JsonObject g) {
        return o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "images", s(g, "images"), "status", status(u, g),
                "speak_precise_discount_price", s(g, "price"), "sale_num", n(g, "sale_num"), "count", n(g, "sale_num"), "includeCourse", s(g, "includeCourse"),
                "teacher", s(g, "teacher_name"), "directory_name", lastLesson(u, g));
    }

    static String lastLesson(JsonObject u, JsonObject g) {
        return it(a(u, "history")).stream().filter(h -> s(h, "goods_id").equals(s(g, "goods_id")))
                .max(Comparator.comparing(h -> s(h, "time"))).map(h -> s(h, "directory_name")).orElse("");
    }

    static JsonArray byMajor(JsonObject u, Stream<JsonObject> goods, Req r) {
        List<JsonObject> list = goods.toList();
        return page(list.stream().map(g -> s(g, "major_names")).distinct().map(m -> o("major_names", m,
                "goodsInfo", ja(list.stream().filter(g -> s(g, "major_names").equals(m)).map(g -> row(u, g))))), r);
    }

    static JsonObject order(JsonObject u, String id) {
        return find(a(u, "orders"), "order_id", id).filter(o -> !b(o, "deleted")).orElseThrow(() -> new Fail("2", "订单不存在"));
    }

    /** 2 unpaid, 1 paid and waiting for a review, 3 reviewed. */
    static int orderStatus(JsonObject o) { return !b(o, "paid") ? 2 : b(o, "commented") ? 3 : 1; }

    /** Courses and total of a purchase request: chosen courses (chooseCourse JSON) or a package (packageNum). */
    static Object[] purchase(JsonObject u, JsonObject g, Req r) {
        List<JsonObject> courses = new ArrayList<>();
        double total = 0;
        String choose = r.get("chooseCourse");
        if (!choose.isEmpty() && !choose.equals("[]")) {
            for (JsonElement e : JsonParser.parseString(choose).getAsJsonArray()) {
                JsonObject c = course(g, s(e.getAsJsonObject(), "courseId"));
                if (!courses.contains(c)) { courses.add(c); total += Double.parseDouble(s(c, "classPrice")); }
            }
        } else {
            JsonObject pk = find(a(g, "packageInfo"), "packageNum", r.get("packageNum")).orElseThrow(() -> new Fail("2", "请选择要购买的课程"));
            courses.addAll(it(a(g, "courses")));
            total = Double.parseDouble(s(pk, "totalFee"));
        }
        if (courses.stream().allMatch(c -> bought(u, g, c))) throw new Fail("2", "您已购买所选课程");
        return new Object[] {courses, String.format("%.2f", total)};
    }

    static void register(StubBackend b) {
        b.on("Goods/goodslistNewSe", r -> o("tipGoods", b.db.get("tipGoods"),
                "hotGoods", ja(goodsOf(b, "").filter(g -> b(g, "hot")).map(g -> o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                        "hotPicNew", s(g, "hotPicNew"), "wordColor", s(g, "wordColor")))),
                "goodsList", byMajor(r.user, goodsOf(b, "").filter(g -> !b(g, "package")), r)));
        b.on("Goods/goodslistPackages", r -> o("goodsList", byMajor(r.user, goodsOf(b, "").filter(g -> b(g, "package")), r)));
        b.on("Goods/getMajorGoods", r -> {
            String major = r.need("major_names", "请选择专业");
            return o("goodsInfo", page(goodsOf(b, "").filter(g -> s(g, "major_names").equals(major)).map(g -> row(r.user, g)), r));
        });
        b.on("Goods/my_course", r -> page(goodsOf(b, "").filter(g -> !paid(r.user, g).isEmpty()).map(g -> row(r.user, g)), r));
        b.on("Goods/free_goodslist", r -> o("goods_info", page(goodsOf(b, "").filter(g -> s(g, "price").equals("0.00")).map(g -> row(r.user, g)), r)));
        b.on("Goods/goodslistNew", r -> {
            String kw = r.get("keywords");
            if (!kw.isEmpty()) toggle(a(r.user, "searches"), kw, true);
            return o("goods_info", page(goodsOf(b, "").filter(g -> (s(g, "goods_name") + s(g, "major_names") + s(g, "teacher_name")).contains(kw))
                    .map(g -> row(r.user, g)), r));
        });
        b.on("Goods/search_page", r -> {
            List<String> mine = new ArrayList<>(a(r.user, "searches").asList().stream().map(JsonElement::getAsString).toList());
            java.util.Collections.reverse(mine);
            return o("search_keywords", ja(Stream.concat(mine.stream().limit(8),
                    a(b.db, "searchKeywords").asList().stream().map(JsonElement::getAsString)).distinct()));
        });
        b.on("Goods/goodsinfo", r -> row(r.user, goods(b, r.need("goods_id", "请选择课程"))));
        b.on("Goods/goodsinfoNew", r -> {
            JsonObject u = r.user, g = goods(b, r.need("goods_id", "请选择课程"));
            List<JsonObject> cs = it(a(g, "courses"));
            int last = Math.max(0, Math.min(cs.size() - 1, n(ob(u, "lastClick"), s(g, "goods_id"))));
            return o("goods_id", s(g, "goods_id"), "is_taoli", n(g, "is_taoli"), "goods_name", s(g, "goods_name"), "includeCourse", s(g, "includeCourse"),
                    "course_num", cs.stream().mapToInt(c -> lessons(c).size() + lives(c).size()).sum(), "teacher_name", s(g, "teacher_name"),
                    "study_days", n(g, "study_days"), "images", s(g, "images"), "flag", g.get("flag"), "wap_introduce", s(g, "wap_introduce"),
                    "is_collect", has(a(u, "collectGoods"), s(g, "goods_id")) ? 1 : 2, "lastClickCourse", last, "lastClickClassType", last,
                    "price", s(g, "price"), "packageInfo", g.get("packageInfo"),
                    "courseChgInfo", ja(cs.stream().map(c -> o("courseId", n(c, "courseId"), "courseName", s(c, "courseName"), "classType", n(c, "classType"),
                            "classTypeExt", s(c, "classTypeExt"), "classPrice", s(c, "classPrice"), "is_buy", bought(u, g, c) ? 1 : 2))),
                    "unBuyChgCourseInfo", ja(cs.stream().filter(c -> !bought(u, g, c)).map(c -> o("courseId", n(c, "courseId"), "courseName", s(c, "courseName"),
                            "classType", n(c, "classType"), "classTypeExt", s(c, "classTypeExt"), "classPrice", s(c, "classPrice")))));
        });
        b.on("Goods/put_click_log", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            ob(r.user, "lastClick").addProperty(s(g, "goods_id"), it(a(g, "courses")).indexOf(course(g, r.need("course_id", "请选择科目"))));
            return null;
        });
        b.on("Goods/toQstLib", r -> {
            String gid = s(goods(b, r.need("goods_id", "请选择课程")), "goods_id");
            for (JsonObject lib : it(a(b.db, "libraries"))) for (JsonObject sub : it(a(lib, "subjects")))
                if (s(sub, "goods_id").equals(gid)) return o("library_id", n(lib, "library_id"), "subject_id", n(sub, "subject_id"), "classFont", s(sub, "classFont"));
            throw new Fail("2", "该课程暂无题库");
        });
        b.on("Goods/collection_course", r -> {
            toggle(a(r.user, "collectGoods"), s(goods(b, r.need("goods_id", "请选择课程")), "goods_id"), true);
            return new Ok("收藏成功", null);
        });
        b.on("Goods/collection_course_cancle", r -> {
            toggle(a(r.user, "collectGoods"), r.need("goods_id", "请选择课程"), false);
            return new Ok("取消收藏成功", null);
        });
        b.on("Goods/collection_video", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            String dir = s(lesson(g, r.need("directory_id", "请选择课时"))[1], "directory_id");
            boolean on = !has(a(r.user, "collectVideos"), dir);
            toggle(a(r.user, "collectVideos"), dir, on);
            return new Ok(on ? "收藏成功" : "取消收藏成功", null);
        });
        b.on("Goods/getDirectByCourse", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程")), c = course(g, r.need("course_id", "请选择科目"));
            boolean buy = bought(r.user, g, c);
            return ja(it(a(c, "tree")).stream().map(ch -> o("directory_name", s(ch, "directory_name"), "children", tree(a(ch, "children"), buy))));
        });
        b.on("Goods/getDirectByCourseLive", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程")), c = course(g, r.need("course_id", "请选择科目"));
            boolean buy = bought(r.user, g, c);
            return ja(it(a(c, "live")).stream().map(ch -> o("directory_name", s(ch, "directory_name"),
                    "children", ja(it(a(ch, "children")).stream().map(l -> {
                        int st = liveStatus(b, l);
                        return o("directory_id", n(l, "directory_id"), "directory_name", s(l, "directory_name"), "course_id", n(c, "courseId"),
                                "class_type", n(c, "classType"), "liveTime", fmt(liveStart(b, l), "yyyy-MM-dd HH:mm"), "live_status", st,
                                "isLive", has(a(r.user, "bookings"), s(l, "directory_id")) ? 1 : 2, "is_view", buy ? 1 : 2, "channelId", s(l, "channelId"),
                                "nickname", s(r.user, "name"), "head_pic", s(r.user, "head_pic"), "liveLinks", st == 3 ? s(l, "replay") : "", "children", new JsonArray());
                    })))));
        });
        b.on("Goods/getCourseWareList", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程")), c = course(g, r.need("course_id", "请选择科目"));
            int flag = bought(r.user, g, c) ? 1 : 2;
            JsonArray out = new JsonArray();
            for (JsonObject w : it(a(c, "courseware")))
                out.add(o("wareName", s(w, "wareName"), "wareUrl", "{files}/files/" + s(w, "file"), "ext", s(w, "file"),
                        "file_size_long", b.file(s(w, "file")).length, "fileType", s(w, "fileType"), "flag", flag));
            return o("courseWareArr", out);
        });
        b.on("Goods/checkVideoIsSee", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            JsonObject[] cl = lesson(g, r.need("directory_id", "请选择课时"));
            return o("isView", bought(r.user, g, cl[0]) || b(cl[1], "try") ? 1 : 2, "is_taoli", n(g, "is_taoli"));
        });
        H view = r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            JsonObject[] cl = lesson(g, r.need("directory_id", "请选择课时"));
            if (!bought(r.user, g, cl[0]) && !b(cl[1], "try")) throw new Fail("2", "请先报名");
            JsonObject h = find(a(r.user, "history"), "directory_id", s(cl[1], "directory_id")).orElseGet(() -> {
                JsonObject x = o("directory_id", s(cl[1], "directory_id"), "directory_name", s(cl[1], "directory_name"),
                        "goods_id", s(g, "goods_id"), "course_id", s(cl[0], "courseId"));
                a(r.user, "history").add(x);
                return x;
            });
            h.addProperty("time", now());
            if (!r.get("viewedLenth").isEmpty()) h.addProperty("viewedLenth", r.get("viewedLenth"));
            if (!r.get("videoLenth").isEmpty()) h.addProperty("videoLenth", r.get("videoLenth"));
            return null;
        };
        b.on("Goods/put_view_history", view);
        b.on("Goods/upp_view_history", view);
        b.on("Goods/toAppointLive", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            JsonObject[] cl = lesson(g, r.need("directory_id", "请选择直播"));
            String type = r.need("type", "参数错误");
            if (!type.matches("[12]")) throw new Fail("2", "参数错误");
            if (!bought(r.user, g, cl[0])) throw new Fail("2", "请先报名！");
            if (type.equals("1") && liveStatus(b, cl[1]) != 1) throw new Fail("2", "直播已开始或已结束，无法预约");
            toggle(a(r.user, "bookings"), s(cl[1], "directory_id"), type.equals("1"));
            return new Ok(type.equals("1") ? "预约成功" : "已取消预约", null);
        });
        b.on("Goods/liveManageNew", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goodsOf(b, "").toList()) for (JsonObject c : it(a(g, "courses"))) for (JsonObject l : lives(c)) {
                boolean booked = has(a(r.user, "bookings"), s(l, "directory_id"));
                if (r.get("type").equals("2") && !booked) continue;
                int st = liveStatus(b, l);
                rows.add(o("goods_id", n(g, "goods_id"), "goods_name", s(l, "directory_name"), "images", s(g, "images"), "directoryName", s(l, "directory_name"),
                        "directory_id", n(l, "directory_id"), "course_ids", s(c, "courseId"), "teacher", s(g, "teacher_name"), "teacherImg", s(g, "teacherImg"),
                        "livedCon", n(l, "booked") + (booked ? 1 : 0), "live_status", st, "liveTime", fmt(liveStart(b, l), "yyyy-MM-dd HH:mm"),
                        "is_buy", bought(r.user, g, c) ? 1 : 2, "isLive", booked ? 1 : 2, "channelId", s(l, "channelId"), "video_url", "",
                        "liveLinks", st == 3 ? s(l, "replay") : "", "nickname", s(r.user, "name"), "head_pic", s(r.user, "head_pic"), "start", liveStart(b, l)));
            }
            rows.sort(Comparator.comparingInt((JsonObject x) -> new int[] {0, 1, 0, 2}[n(x, "live_status")]).thenComparingLong(x -> x.get("start").getAsLong()));
            rows.forEach(x -> x.remove("start"));
            return page(rows.stream(), r);
        });
        b.on("Goods/getIsFeet", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            String dir = s(lesson(g, r.need("directory_id", "请选择课时"))[1], "directory_id");
            return o("fflag", find(a(r.user, "surveys"), "directory_id", dir).isPresent() ? 1 : 2);
        });
        b.on("Goods/fedebackQst", r -> a(b.db, "feedbackQuestions"));
        b.on("Goods/answerQst", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            String dir = s(lesson(g, r.need("directory_id", "请选择课时"))[1], "directory_id");
            JsonObject answers = new JsonObject();
            for (String part : r.get("answerStr").split("\\|\\|")) {
                int i = part.indexOf('&');
                if (i <= 0 || i == part.length() - 1) continue;
                String id = part.substring(0, i);
                find(a(b.db, "feedbackQuestions"), "question_id", id).orElseThrow(() -> new Fail("2", "问题不存在: " + id));
                answers.addProperty(id, part.substring(i + 1));
            }
            if (answers.size() == 0) throw new Fail("2", "请至少选择一项提交！");
            a(r.user, "surveys").add(o("directory_id", dir, "goods_id", s(g, "goods_id"), "course_id", r.get("course_id"), "type", r.get("type"), "answers", answers, "time", now()));
            return new Ok("提交成功，感谢您的反馈！", null);
        });
        b.on("Goods/get_ask_qst", r -> {
            String gid = s(goods(b, r.need("goods_id", "请选择课程")), "goods_id"), kw = r.get("keywords");
            return page(newest(it(a(b.db, "courseQuestions")), "ask_time").filter(q -> s(q, "goods_id").equals(gid) && (s(q, "problem") + s(q, "reply")).contains(kw)), r);
        });
        b.on("Goods/ask_question", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            JsonArray qs = a(b.db, "courseQuestions");
            qs.add(o("question_id", qs.size() + 1, "goods_id", s(g, "goods_id"), "student_id", s(r.user, "student_id"), "name", s(r.user, "name"),
                    "head_pic", s(r.user, "head_pic"), "problem", r.need("problem", "请输入你想要提问的问题"), "ask_time", now(), "add_time", now(),
                    "reply", "", "reply_time", "", "teacher_name", s(g, "teacher_name"), "teacher_pic", s(g, "teacherImg")));
            return new Ok("已提交问题", null);
        });
        b.on("Goods/get_comments", r -> {
            List<JsonObject> cs = it(a(goods(b, r.need("goods_id", "请选择课程")), "comments"));
            double avg = cs.stream().mapToDouble(c -> Double.parseDouble(s(c, "star_point"))).average().orElse(0);
            return o("count", cs.size(), "star", String.format("%.1f", avg), "comment_list", page(newest(cs, "add_time"), r));
        });

        b.on("Order/confirm_order", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            Object[] p = purchase(r.user, g, r);
            JsonObject addr = find(a(r.user, "addresses"), "is_default", "1").map(b::addressOut).orElse(null);
            return o("goods_name", s(g, "goods_name"), "total_price", p[1], "buy_num", ((List<?>) p[0]).size(),
                    "effective_date", LocalDate.now().plusDays(n(g, "valid_days")).toString(), "adress_info", addr);
        });
        // Every new order is stored with paid false, and no handler in this class sets paid to
        // true. Only orders already paid in the seed data unlock courses through paid() and
        // bought().
        b.on("Order/submit_order", r -> {
            JsonObject g = goods(b, r.need("goods_id", "请选择课程"));
            JsonObject addr = b.addressOf(r.user, r.need("address_id", "请选择您的收货地址"));
            String pay = r.need("pay_type", "请选择支付方式");
            if (!pay.matches("[12]")) throw new Fail("2", "支付方式错误");
            Object[] p = purchase(r.user, g, r);
            JsonArray orders = a(r.user, "orders");
            String id = "TL" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%03d", orders.size() + 1);
            @SuppressWarnings("unchecked") List<JsonObject> cs = (List<JsonObject>) p[0];
            orders.add(o("order_id", id, "goods_id", s(g, "goods_id"), "courses", ja(cs.stream().map(c -> s(c, "courseId"))),
                    "course_name", String.join("、", cs.stream().map(c -> s(c, "courseName")).toList()), "total_price", p[1], "pay_type", pay,
                    "address_id", s(addr, "address_id"), "add_time", now(), "paid", false));
            b.notice(r.user, "订单已提交", "订单 " + id + "（" + s(g, "goods_name") + "）待支付，金额 ￥" + p[1]);
            String nonce = Long.toHexString(RND.nextLong());
            return new Ok("订单已提交", o("order_id", id, "total_price", p[1],
                    "response", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + p[1] + "&sign=stand-in",
                    "appid", "stand-in-wx-app", "partnerid", "stand-in-partner", "prepayid", "prepay_" + id, "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        });
        // Never confirms a payment. An order already marked paid gets 订单已支付, and any other order
        // always gets the 2 failure saying no payment channel is connected.
        b.on("Order/order_payment", r -> {
            JsonObject ord = order(r.user, r.need("order_id", "请选择订单"));
            if (b(ord, "paid")) throw new Fail("2", "订单已支付");
            throw new Fail("2", "订单未支付：本环境不接入支付渠道");
        });
        b.on("Order/my_order", r -> {
            String st = r.get("status");
            return page(newest(it(a(r.user, "orders")), "add_time").filter(x -> !b(x, "deleted") && (st.isEmpty() || st.equals("0") || st.equals(orderStatus(x) + "")))
                    .map(x -> {
                        JsonObject g = goods(b, s(x, "goods_id"));
                        int os = orderStatus(x);
                        return o("order_id", s(x, "order_id"), "goods_id", s(x, "goods_id"), "goods_name", s(g, "goods_name"), "images", s(g, "images"),
                                "course_name", s(x, "course_name"), "buy_num", a(x, "courses").size(), "total_price", s(x, "total_price"),
                                "pay_type", s(x, "pay_type"), "add_time", s(x, "add_time"), "pay_time", s(x, "pay_time"), "status", os,
                                "status_text", new String[] {"", "待评价", "待支付", "已完成"}[os]);
                    }), r);
        });
        b.on("Order/del_order", r -> {
            order(r.user, r.need("order_id", "请选择订单")).addProperty("deleted", true);
            return new Ok("删除成功", null);
        });
        b.on("Order/comment", r -> {
            JsonObject ord = order(r.user, r.need("order_id", "请选择订单"));
            if (!b(ord, "paid")) throw new Fail("2", "订单未支付，不能评价");
            if (b(ord, "commented")) throw new Fail("2", "该订单已评价");
            String content = r.need("content", "请输入评价内容");
            double star;
            try { star = Double.parseDouble(r.need("star_point", "请选择评分")); } catch (NumberFormatException e) { throw new Fail("2", "评分错误"); }
            if (star < 1 || star > 5) throw new Fail("2", "评分须在1到5星之间");
            boolean anonymous = r.get("is_open").equals("2");
            a(goods(b, s(ord, "goods_id")), "comments").add(o("name", anonymous ? "匿名用户" : s(r.user, "name"),
                    "head_pic", anonymous ? "{base}/files/avatar_anonymous.png" : s(r.user, "head_pic"), "content", content,
                    "star_point", String.format("%.1f", star), "add_time", now(), "order_id", s(ord, "order_id")));
            ord.addProperty("commented", true);
            return new Ok("评价成功", null);
        });
        b.on("UserCenter/myExamPlan", r -> {
            JsonArray dk = new JsonArray(), yk = new JsonArray();
            for (JsonObject p : it(a(b.db, "examPlan"))) {
                JsonObject g = goods(b, s(p, "goods_id")), c = course(g, s(p, "course_id"));
                if (!paid(r.user, g).contains(s(c, "courseId"))) continue;
                List<JsonObject> ls = lessons(c);
                long seen = ls.stream().filter(l -> find(a(r.user, "history"), "directory_id", s(l, "directory_id")).isPresent()).count();
                long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(p, "exam_date")));
                JsonObject row = o("course_id", n(c, "courseId"), "course_name", s(c, "courseName"), "course_image", s(g, "images"), "exam_date", s(p, "exam_date"),
                        "exam_id", s(p, "exam_id"), "end_time", s(p, "end_time"), "video_count", ls.size(), "study_count", seen,
                        "study_percentse", ls.isEmpty() ? 0 : seen * 100 / ls.size(), "exam_date_day", Math.max(0, left),
                        "is_exam", left < 0 ? 1 : 2, "exam_score", left < 0 ? n(p, "exam_score") : 0);
                (left < 0 ? yk : dk).add(row);
            }
            return o("dk", dk, "yk", yk);
        });
    }

    static JsonArray tree(JsonArray children, boolean buy) {
        return ja(it(children).stream().map(l -> o("directory_id", n(l, "directory_id"), "directory_name", s(l, "directory_name"),
                "video_url", s(l, "video_url"), "type", 1, "is_view", buy || b(l, "try") ? 1 : 2, "childrenBean", tree(a(l, "childrenBean"), buy))));
    }
}
