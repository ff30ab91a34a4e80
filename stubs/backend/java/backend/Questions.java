// Stand-in backend: the question bank (libraries, subjects, questions of types 1-17, papers, records, errors, collections, reports).
package backend;

import static backend.StubBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Questions {
    private Questions() {}

    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** A subject with its library_id added. */
    static JsonObject subject(StubBackend b, String id) {
        for (JsonObject lib : it(a(b.db, "libraries")))
            for (JsonObject sub : it(a(lib, "subjects")))
                if (s(sub, "subject_id").equals(id)) {
                    JsonObject x = sub.deepCopy();
                    x.addProperty("library_id", n(lib, "library_id"));
                    return x;
                }
        throw new Fail("2", "科目不存在");
    }

    static boolean canWrite(StubBackend b, JsonObject u, JsonObject sub) {
        return s(sub, "goods_id").isEmpty() || Courses.status(u, Courses.goods(b, s(sub, "goods_id"))) == 1;
    }

    static JsonObject exam(StubBackend b, String id) {
        return find(a(b.db, "exams"), "exam_id", id).orElseThrow(() -> new Fail("2", "试卷不存在"));
    }

    static JsonObject question(StubBackend b, String id) {
        return find(a(b.db, "questions"), "question_id", id).orElseThrow(() -> new Fail("2", "题目不存在"));
    }

    static List<JsonObject> byType(StubBackend b, List<String> ids) {
        return ids.stream().map(id -> question(b, id)).sorted(Comparator.comparingInt(q -> n(q, "question_type"))).toList();
    }

    static String letters(String s) {
        return s.toUpperCase().chars().filter(c -> c >= 'A' && c <= 'Z').sorted().mapToObj(c -> String.valueOf((char) c)).collect(Collectors.joining());
    }

    /** Questions with options are judged by their right answer; the others (short answers) as the client says. */
    static boolean right(JsonObject q, String ask, String istrue) {
        return a(q, "question_options").size() > 0 ? letters(ask).equals(letters(s(q, "right_answer"))) && !ask.isBlank() : !istrue.equals("2");
    }

    /** The question as QuestionInfoBean reads it. */
    static JsonObject out(StubBackend b, JsonObject u, JsonObject q, int number, JsonObject rec) {
        JsonObject x = q.deepCopy();
        String ra = s(q, "right_answer");
        int type = n(q, "question_type");
        x.addProperty("number", number);
        x.addProperty("topic_type", 1);
        x.addProperty("option_type", 1);
        x.addProperty("is_new", 1);
        x.addProperty("analysis_type", 1);
        x.addProperty("titleDisct", "");
        x.addProperty("right_position", type != 2 && ra.length() == 1 ? Math.max(0, LETTERS.indexOf(ra)) : 0);
        x.addProperty("is_collect", has(a(u, "collectQuestions"), s(q, "question_id")) ? 1 : 2);
        x.addProperty("from", s(subject(b, s(q, "subject_id")), "subject_name"));
        x.addProperty("answers", rec == null ? 4 : right(q, s(rec, "askAnswer"), s(rec, "istrue")) ? 2 : 3);
        x.addProperty("answer", rec == null ? "" : s(rec, "askAnswer"));
        x.addProperty("askAnswer", rec == null ? "" : s(rec, "askAnswer"));
        return x;
    }

    /** question_resource groups (by type; numbers follow the page order). */
    static JsonArray groups(StubBackend b, JsonObject u, List<JsonObject> qs, Map<String, JsonObject> recs) {
        Map<Integer, JsonArray> g = new LinkedHashMap<>();
        int i = 1;
        for (JsonObject q : qs) g.computeIfAbsent(n(q, "question_type"), t -> new JsonArray()).add(out(b, u, q, i++, recs.get(s(q, "question_id"))));
        return ja(g.entrySet().stream().map(e -> o("question_type", e.getKey(), "question_info", e.getValue())));
    }

    /** Opens a session (a set of questions served together) that reports are computed over. */
    static void session(JsonObject u, String key, long start, List<JsonObject> qs) {
        ob(u, "sessions").add(key, o("start", start, "qids", ja(qs.stream().map(q -> s(q, "question_id")))));
    }

    /** Latest record per question of the session (records since its start; exam records only for that exam). */
    static Map<String, JsonObject> latest(JsonObject u, JsonObject session, String examId) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        if (session == null) return m;
        long start = session.get("start").getAsLong();
        for (JsonObject r : it(a(u, "records")))
            if (r.get("time").getAsLong() >= start && has(a(session, "qids"), s(r, "question_id")) && (examId == null || s(r, "exam_id").equals(examId)))
                m.put(s(r, "question_id"), r);
        return m;
    }

    static JsonObject report(StubBackend b, JsonObject u, String key, String examId) {
        JsonObject ses = ob(u, "sessions").get(key) instanceof JsonObject x ? x : null;
        Map<String, JsonObject> recs = latest(u, ses, examId);
        int total = ses == null ? 0 : a(ses, "qids").size();
        long right = recs.values().stream().filter(r -> right(question(b, s(r, "question_id")), s(r, "askAnswer"), s(r, "istrue"))).count();
        return o("right_percent", String.valueOf(total == 0 ? 0 : right * 100 / total), "right_count", String.valueOf(right),
                "error_count", String.valueOf(recs.size() - right), "write_count", String.valueOf(recs.size()), "total", String.valueOf(total));
    }

    static JsonObject subInfo(StubBackend b, JsonObject u, JsonObject sub) {
        boolean can = canWrite(b, u, sub);
        List<JsonObject> chapters = it(a(b.db, "exams")).stream().filter(e -> s(e, "subject_id").equals(s(sub, "subject_id")) && n(e, "type") == 0).toList();
        return o("sub_can_write", can ? 1 : 2, "ad_info", ob(b.db, "bankAd"), "chapter_exam_info", ja(chapters.stream().map(e -> {
            JsonArray qids = a(e, "questions");
            long written = it(a(u, "records")).stream().filter(r -> s(r, "exam_id").equals(s(e, "exam_id")) && has(qids, s(r, "question_id")))
                    .map(r -> s(r, "question_id")).distinct().count();
            return o("exam_id", s(e, "exam_id"), "subject_id", n(e, "subject_id"), "exam_name", s(e, "exam_name"), "qst_count", qids.size(),
                    "writed_count", written, "can_write", can || b(e, "free") ? 1 : 2);
        })));
    }

    static List<JsonObject> listed(StubBackend b, JsonObject u, String list, String subjectId) {
        return byType(b, a(u, list).asList().stream().map(JsonElement::getAsString)
                .filter(id -> subjectId.isEmpty() || s(question(b, id), "subject_id").equals(subjectId)).toList());
    }

    static void register(StubBackend b) {
        b.on("Intopic/showtk_kmlistNew", r -> {
            String kw = r.get("keywords");
            return o("ad_info", ob(b.db, "bankAd"), "subject_info", page(it(a(b.db, "libraries")).stream().map(lib -> {
                List<JsonObject> subs = it(a(lib, "subjects")).stream().filter(x -> (s(lib, "library_name") + s(x, "subject_name")).contains(kw)).toList();
                return subs.isEmpty() ? null : o("library_id", n(lib, "library_id"), "library_name", s(lib, "library_name"), "kuarr", ja(subs.stream().map(x ->
                        o("library_id", n(lib, "library_id"), "subject_id", n(x, "subject_id"), "classFont", s(x, "subject_name"), "classImage", s(x, "classImage")))));
            }).filter(java.util.Objects::nonNull), r));
        });
        b.on("Intopic/get_sub_exams", r -> subInfo(b, r.user, subject(b, r.need("subject_id", "请选择科目"))));
        b.on("Intopic/showtk_detail", r -> {
            JsonObject sub = subject(b, r.need("subject_id", "请选择科目"));
            JsonObject info = subInfo(b, r.user, sub);
            int[] flags = new int[6];
            for (JsonObject e : it(a(b.db, "exams"))) if (s(e, "subject_id").equals(s(sub, "subject_id"))) flags[n(e, "type")] = 1;
            JsonObject g = s(sub, "goods_id").isEmpty() ? new JsonObject() : Courses.goods(b, s(sub, "goods_id"));
            info.addProperty("subject_id", s(sub, "subject_id"));
            info.addProperty("goods_id", n(g, "goods_id"));
            info.addProperty("lnztflag", flags[2] == 1 ? 1 : 2);
            info.addProperty("qzmkflag", flags[1] == 1 ? 1 : 2);
            info.addProperty("stjflag", flags[4] == 1 ? 1 : 2);
            info.addProperty("fxjflag", flags[5] == 1 ? 1 : 2);
            info.add("course_info", o("course_image", s(sub, "classImage"), "course_name", s(sub, "subject_name"), "classFont", s(sub, "classFont")));
            return info;
        });
        b.on("Intopic/gettestparer", r -> {
            JsonObject sub = subject(b, r.need("subid", "请选择科目"));
            String type = r.need("type", "请选择试卷类型");
            return ja(it(a(b.db, "exams")).stream().filter(e -> s(e, "subject_id").equals(s(sub, "subject_id")) && s(e, "type").equals(type))
                    .map(e -> o("exam_id", s(e, "exam_id"), "subject_id", s(e, "subject_id"), "exam_name", s(e, "exam_name"), "belong_area", s(e, "belong_area"),
                            "count", a(e, "questions").size(), "time", n(e, "time"), "score", n(e, "score"))));
        });
        b.on("Intopic/everyorac", r -> {
            JsonObject sub = subject(b, r.need("subid", "请选择科目"));
            if (!canWrite(b, r.user, sub)) throw new Fail("2", "购买该课程后即可解锁该题库");
            List<JsonObject> all = it(a(b.db, "questions")).stream().filter(q -> s(q, "subject_id").equals(s(sub, "subject_id"))).toList();
            List<JsonObject> pick = new ArrayList<>();
            for (int i = 0; i < Math.min(10, all.size()); i++) pick.add(all.get((i + LocalDate.now().getDayOfYear()) % all.size()));
            pick.sort(Comparator.comparingInt(q -> n(q, "question_type")));
            session(r.user, "day", System.currentTimeMillis(), pick);
            return o("question_resource", groups(b, r.user, pick, Map.of()));
        });
        b.on("Intopic/gettest_topic", r -> {
            JsonObject e = exam(b, r.need("exam_id", "请选择试卷"));
            if (!canWrite(b, r.user, subject(b, s(e, "subject_id"))) && !b(e, "free")) throw new Fail("2", "购买该课程后即可解锁该题库");
            List<JsonObject> qs = byType(b, a(e, "questions").asList().stream().map(JsonElement::getAsString).toList());
            String key = "exam:" + s(e, "exam_id");
            if (!ob(r.user, "sessions").has(key)) session(r.user, key, 0, qs);
            Map<String, JsonObject> recs = latest(r.user, ob(r.user, "sessions").getAsJsonObject(key), s(e, "exam_id"));
            JsonArray data = new JsonArray();
            int point = 0;
            long last = -1;
            for (int i = 0; i < qs.size(); i++) {
                JsonObject rec = recs.get(s(qs.get(i), "question_id"));
                if (rec != null && rec.get("time").getAsLong() >= last) { last = rec.get("time").getAsLong(); point = i; }
                data.add(out(b, r.user, qs.get(i), i + 1, rec));
            }
            return o("count", qs.size(), "is_continue", recs.isEmpty() ? 0 : 1, "point_question_number", point, "qst_data", data);
        });
        b.on("Intopic/set_exam_point", r -> {
            JsonObject e = exam(b, r.need("exam_id", "请选择试卷"));
            if (r.get("point_question_id").equals("0"))
                session(r.user, "exam:" + s(e, "exam_id"), System.currentTimeMillis(), byType(b, a(e, "questions").asList().stream().map(JsonElement::getAsString).toList()));
            return new Ok("已重新开始", null);
        });
        b.on("Intopic/dorecord", r -> {
            JsonObject q = question(b, r.need("question_id", "请选择题目"));
            String ask = r.get("askAnswer"), exam = r.get("exam_id");
            if (exam.isEmpty() || exam.equals("null")) exam = "0";
            boolean ok = right(q, ask, r.get("istrue"));
            a(r.user, "records").add(o("question_id", s(q, "question_id"), "subject_id", s(q, "subject_id"), "exam_id", exam, "askAnswer", ask,
                    "istrue", ok ? "1" : "2", "isDay", r.get("isDay"), "from", r.get("from"), "time", System.currentTimeMillis()));
            if (!ok && !has(a(r.user, "wrong"), s(q, "question_id"))) a(r.user, "wrong").add(s(q, "question_id"));
            return new Ok(ok ? "回答正确" : "回答错误", null);
        });
        b.on("Intopic/hand_paper", r -> {
            String exam = r.get("exam_id");
            boolean day = exam.isEmpty() || exam.equals("0") || exam.equals("null");
            return report(b, r.user, day ? "day" : "exam:" + s(exam(b, exam), "exam_id"), day ? null : exam);
        });
        b.on("Intopic/handPaperNew", r -> {
            String sub = s(subject(b, r.need("subject_id", "请选择科目")), "subject_id");
            return report(b, r.user, (r.get("regFrom").equals("2") ? "coll:" : "wrong:") + sub, null);
        });
        b.on("Intopic/mywrong", r -> {
            String sub = r.get("subject_id");
            List<JsonObject> qs = listed(b, r.user, "wrong", sub);
            session(r.user, "wrong:" + sub, System.currentTimeMillis(), qs);
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject rec : it(a(r.user, "records"))) if (s(rec, "istrue").equals("2")) last.put(s(rec, "question_id"), rec);
            JsonArray g = groups(b, r.user, qs, last);
            for (JsonObject grp : it(g)) for (JsonObject q : it(a(grp, "question_info"))) { q.addProperty("answers", 4); q.addProperty("answer", ""); }
            return g;
        });
        b.on("Intopic/mycollection", r -> {
            String sub = r.get("subject_id");
            List<JsonObject> qs = listed(b, r.user, "collectQuestions", sub);
            session(r.user, "coll:" + sub, System.currentTimeMillis(), qs);
            return groups(b, r.user, qs, Map.of());
        });
        b.on("Intopic/cancelwrong", r -> {
            toggle(a(r.user, "wrong"), r.need("question_id", "请选择题目"), false);
            return new Ok("已移出错题本", null);
        });
        b.on("Intopic/collectionst", r -> {
            String id = s(question(b, r.need("question_id", "请选择题目")), "question_id");
            boolean had = has(a(r.user, "collectQuestions"), id);
            toggle(a(r.user, "collectQuestions"), id, true);
            return new Ok(had ? "已收藏过该题" : "收藏成功", null);
        });
        b.on("Intopic/cancelcollection", r -> {
            toggle(a(r.user, "collectQuestions"), r.need("question_id", "请选择题目"), false);
            return new Ok("已取消收藏", null);
        });
        b.on("UserCenter/mywrongsub", r -> o("subInfo", ja(listed(b, r.user, "wrong", "").stream().map(q -> s(q, "subject_id")).distinct()
                .map(id -> o("subject_id", Integer.parseInt(id), "subject_name", s(subject(b, id), "subject_name"))))));
        b.on("UserCenter/my_collection", r -> switch (r.need("type", "请选择收藏类型")) {
            case "1" -> ja(a(r.user, "collectGoods").asList().stream().map(id -> Courses.goods(b, id.getAsString()))
                    .map(g -> o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "images", s(g, "images"), "teacher", s(g, "teacher_name"))));
            case "2" -> ja(a(r.user, "collectVideos").asList().stream().map(JsonElement::getAsString).flatMap(dir -> it(a(b.db, "goods")).stream().flatMap(g -> {
                try {
                    JsonObject l = Courses.lesson(g, dir)[1];
                    return java.util.stream.Stream.of(o("goods_id", s(g, "goods_id"), "directory_id", dir, "directory_name", s(l, "directory_name"),
                            "video_url", s(l, "video_url"), "images", s(g, "images")));
                } catch (Fail f) {
                    return java.util.stream.Stream.empty();
                }
            })));
            case "3" -> {
                List<JsonObject> qs = listed(b, r.user, "collectQuestions", "");
                yield ja(qs.stream().map(q -> s(q, "subject_id")).distinct().map(sub -> {
                    List<JsonObject> mine = qs.stream().filter(q -> s(q, "subject_id").equals(sub)).toList();
                    JsonArray g = groups(b, r.user, mine, Map.of());
                    for (JsonObject grp : it(g)) grp.addProperty("lenth", a(grp, "question_info").size());
                    return o("subject_name", s(subject(b, sub), "subject_name"), "qst_info", g);
                }));
            }
            default -> throw new Fail("2", "收藏类型错误");
        });
        b.on("Intopic/addQuestionRecovery", r -> {
            JsonObject q = question(b, r.need("question_id", "请选择题目"));
            JsonArray list = a(r.user, "recoveries");
            list.add(o("id", String.valueOf(list.size() + 1), "question_id", s(q, "question_id"), "content", r.need("content", "请输入反馈内容"),
                    "from", r.get("from"), "add_time", System.currentTimeMillis(), "up_time", System.currentTimeMillis(), "reply", ""));
            return new Ok("反馈已提交！", null);
        });
        b.on("Intopic/myQuestionRecoveryLists", r -> o("list", page(it(a(r.user, "recoveries")).stream().map(x -> {
            JsonObject q = question(b, s(x, "question_id"));
            JsonObject row = x.deepCopy();
            row.addProperty("question_title", s(q, "question_title"));
            row.addProperty("question_type", n(q, "question_type"));
            row.addProperty("subject_id", n(q, "subject_id"));
            return row;
        }), r)));
        b.on("Intopic/questionRecoveryDetail", r -> {
            JsonObject x = find(a(r.user, "recoveries"), "id", r.need("id", "请选择反馈")).orElseThrow(() -> new Fail("2", "反馈不存在"));
            JsonObject q = out(b, r.user, question(b, s(x, "question_id")), 1, null);
            q.add("material_content", q.get("content"));   // content carries the feedback text here
            for (String k : new String[] {"content", "reply", "add_time", "up_time"}) q.add(k, x.get(k));
            q.addProperty("admin_avatar", "{base}/files/admin.png");
            q.add("student_info", o("student_id", n(r.user, "student_id"), "name", s(r.user, "name"), "head_pic", s(r.user, "head_pic")));
            return q;
        });
    }
}
