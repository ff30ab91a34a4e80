// Stand-in backend: the app's server can't be had, so this small JDK HTTP server answers its API from in-memory state seeded by stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StubBackend {
    interface H { Object on(Req r) throws Exception; }

    /** A refused request: answered as {status, msg, data:null}. */
    static class Fail extends RuntimeException {
        final String status;
        Fail(String status, String msg) { super(msg); this.status = status; }
    }

    /** A success with its own message. */
    record Ok(String msg, Object data) {}

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject user;
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { String v = get(k); if (v.isEmpty()) throw new Fail("2", msg); return v; }
        int page() { try { return Math.max(1, Integer.parseInt(get("page"))); } catch (NumberFormatException e) { return 1; } }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final int PAGE = 10;
    final JsonObject db;
    final long started = System.currentTimeMillis();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, String[]> tokens = new HashMap<>();      // token -> {student_id, issued ms}
    final Map<String, String> current = new HashMap<>();       // student_id -> newest token
    final Map<String, String> randoms = new HashMap<>(), sms = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, Long> smsAt = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    long tokenLifetimeMs;
    HttpServer server;
    ServerSocket files;   // {files}: /files/ over a plain socket, whose headers keep their case ("Content-Length", which Aria looks up as such)

    StubBackend(Path data) throws IOException {
        db = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        tokenLifetimeMs = n(ob(db, "settings"), "tokenLifetimeSeconds") * 1000L;
        accountRoutes();
        userCenterRoutes();
        indexRoutes();
        Courses.register(this);
        Questions.register(this);
    }

    // ---------------------------------------------------------------- public API

    public static StubBackend start(int port) {
        try {
            StubBackend b = new StubBackend(Paths.get("stubs/backend/data.json"));
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            b.files = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(b::serveFiles, "stand-in backend files");
            t.setDaemon(true);
            t.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        try { files.close(); } catch (IOException ignored) { }
    }

    void serveFiles() {
        while (!files.isClosed()) {
            try (Socket s = files.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] line = in.readLine().split(" ");
                String range = "";
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) if (h.toLowerCase().startsWith("range:")) range = h.substring(6).trim();
                String path = URLDecoder.decode(line[1].replaceFirst("\\?.*", ""), StandardCharsets.UTF_8);
                byte[] b = path.startsWith("/files/") ? file(path.substring(7)) : null;
                boolean partial = b != null && range.matches("bytes=\\d+-\\d*") && Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) < b.length;
                int from = partial ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
                StringBuilder head = new StringBuilder(b == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                        : (partial ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (b.length - 1) + "/" + b.length + "\r\n" : "HTTP/1.1 200 OK\r\n")
                        + "Content-Type: " + Blobs.mime(path) + "\r\nAccept-Ranges: bytes\r\nContent-Length: " + (b.length - from) + "\r\n");
                OutputStream out = s.getOutputStream();
                out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (b != null && !line[0].equals("HEAD")) out.write(b, from, b.length - from);
                out.flush();
            } catch (IOException | RuntimeException ignored) {
                // a closed socket ends the loop; a broken request is dropped
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stand-in backend running: http://127.0.0.1:" + port + "/index.php/api/ (files under /files/)");
    }

    /** The last SMS code sent to this mobile (codes are also printed to stdout). */
    public synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    /** Marks an order paid (tests only: billing is not rebuilt). */
    public synchronized void setOrderPaid(String orderId) {
        for (JsonObject u : users()) for (JsonObject ord : it(a(u, "orders"))) if (s(ord, "order_id").equals(orderId)) {
            ord.addProperty("paid", true);
            ord.addProperty("pay_time", now());
            notice(u, "支付成功", "订单 " + orderId + " 已支付，可以开始学习了。");
            return;
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    /** Token lifetime (seed: settings.tokenLifetimeSeconds). */
    public synchronized void setTokenLifetime(long seconds) { tokenLifetimeMs = seconds * 1000L; }

    /** The answers of the last survey this student handed in, by question id (tests only). */
    public synchronized JsonObject lastSurveyAnswers(String studentId) {
        JsonArray surveys = a(users().stream().filter(u -> s(u, "student_id").equals(studentId)).findFirst().orElseThrow(), "surveys");
        return ob(surveys.get(surveys.size() - 1).getAsJsonObject(), "answers");
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] b = file(path.substring(7));
                if (b == null) { send(x, 404, "text/plain", new byte[0]); return; }
                String range = Optional.ofNullable(x.getRequestHeaders().getFirst("Range")).orElse("");
                int from = range.matches("bytes=\\d+-\\d*") ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
                if (from > 0 && from < b.length) x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
                x.getResponseHeaders().set("Accept-Ranges", "bytes");
                byte[] part = from > 0 && from < b.length ? java.util.Arrays.copyOfRange(b, from, b.length) : b;
                if (x.getRequestMethod().equals("HEAD")) {
                    x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
                    send(x, 200, Blobs.mime(path), new byte[0]);
                } else send(x, part == b ? 200 : 206, Blobs.mime(path), part);
                return;
            }
            Req r = new Req();
            form(x.getRequestURI().getRawQuery(), r.p);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (ct.startsWith("multipart/")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + server.getAddress().getPort());
            String json = answer(path.replaceFirst("^/index\\.php/(api/)?", ""), r).replace("{base}", "http://" + host)
                    .replace("{files}", "http://127.0.0.1:" + files.getLocalPort());
            send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    synchronized String answer(String key, Req r) {
        JsonObject env = new JsonObject();
        try {
            H h = routes.get(key);
            if (h == null) throw new Fail("404", "接口不存在: " + key);
            if (!open.contains(key)) r.user = auth(r);
            Object out = h.on(r);
            Ok ok = out instanceof Ok k ? k : new Ok("请求成功", out);
            env.addProperty("status", "1");
            env.addProperty("msg", ok.msg());
            env.add("data", tree(ok.data()));
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("msg", f.getMessage());
            env.add("data", JsonNull.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("status", "500");
            env.addProperty("msg", "服务器错误: " + e);
            env.add("data", JsonNull.INSTANCE);
        }
        return GSON.toJson(env);
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts go to r.p, file parts to r.files (by field name). */
    static void multipart(byte[] body, String ct, Req r) {
        String boundary = ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (head < 0 || next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                r.files.put(name, content);
                r.fileNames.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    synchronized byte[] file(String name) throws IOException {
        if (name.contains("..") || name.isEmpty()) return null;
        if (uploads.containsKey(name)) return uploads.get(name);
        Path p = Paths.get("stubs/backend/files", name);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : Blobs.bytes(name);
    }

    // ---------------------------------------------------------------- routing and log-in

    void on(String key, H h) { routes.put(key, h); }

    void pub(String key, H h) { routes.put(key, h); open.add(key); }

    JsonObject auth(Req r) {
        String t = r.get("token");
        String[] tok = tokens.get(t);
        if (tok == null) throw new Fail("0", "请先登录");
        if (!t.equals(current.get(tok[0]))) throw new Fail("8", "您的账号已在别处登录，您被迫退出");
        if (System.currentTimeMillis() - Long.parseLong(tok[1]) > tokenLifetimeMs) throw new Fail("9", "登录已过期,请重新登录");
        String sid = r.get("student_id");
        if (!sid.isEmpty() && !sid.equals(tok[0])) throw new Fail("0", "请先登录");
        return users().stream().filter(u -> s(u, "student_id").equals(tok[0])).findFirst().orElseThrow(() -> new Fail("0", "请先登录"));
    }

    Object login(JsonObject u, Req r) {
        String t = Long.toHexString(RND.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, new String[] {s(u, "student_id"), String.valueOf(System.currentTimeMillis())});
        current.put(s(u, "student_id"), t);
        u.addProperty("pmod", r.get("pmod"));
        return new Ok("登录成功", o("student_id", s(u, "student_id"), "token", t, "name", s(u, "name"), "mobile", s(u, "mobile"), "head_pic", s(u, "head_pic")));
    }

    String mobile(Req r, String key) {
        String m = r.need(key, "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new Fail("2", "手机号格式不正确");
        return m;
    }

    JsonObject byMobile(String m) { return users().stream().filter(u -> s(u, "mobile").equals(m)).findFirst().orElse(null); }

    Object sendSms(String mobile) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        sms.put(mobile, code);
        lastSms.put(mobile, code);
        smsAt.put(mobile, System.currentTimeMillis());
        System.out.println("[stand-in backend] SMS code for " + mobile + ": " + code);
        return new Ok("验证码已发送", null);
    }

    void checkSms(String mobile, String code) {
        Long at = smsAt.get(mobile);
        boolean fresh = at != null && System.currentTimeMillis() - at < n(ob(db, "settings"), "smsLifetimeSeconds") * 1000L;
        if (!fresh || !code.equals(sms.get(mobile))) throw new Fail("2", "验证码错误或已失效");
        sms.remove(mobile);
    }

    void accountRoutes() {
        pub("Index/startPageDoo", r -> db.get("startPage"));
        pub("Index/agreementList", r -> days());
        pub("Index/days_to_examination", r -> days());
        pub("Index/getAppletsId", r -> db.get("applets"));
        pub("Index/online_consultation", r -> db.get("online"));
        pub("Index/online_consultationNew", r -> db.get("online"));
        pub("Index/appVersion", r -> {
            JsonObject v = ob(db, "version");
            return o("version", n(v, "version"), "versionName", s(v, "versionName"), "is_force", n(v, "is_force"), "desc", s(v, "desc"), "downUri", "{base}/files/" + s(v, "file"));
        });
        pub("User/toSetRandom", r -> {
            String m = mobile(r, "mobile");
            String code = Long.toString(Math.abs(RND.nextLong()), 36).substring(0, 6);
            randoms.put(m, code);
            return o("randomCode", code);
        });
        pub("User/send_smsExt", r -> {
            String m = mobile(r, "mobile");
            if (!r.need("randomCode", "请先完成滑块验证").equals(randoms.get(m))) throw new Fail("2", "图形验证已失效，请重新验证");
            if (byMobile(m) == null) throw new Fail("2", "该手机号未注册");
            randoms.remove(m);
            return sendSms(m);
        });
        pub("User/send_sms", r -> sendSms(mobile(r, "mobile")));
        pub("User/mobile_login", r -> {
            String m = mobile(r, "mobile");
            JsonObject u = byMobile(m);
            if (u == null) throw new Fail("2", "该手机号未注册");
            checkSms(m, r.need("verification_code", "请输入验证码"));
            return login(u, r);
        });
        pub("User/account_login", r -> {
            JsonObject u = byMobile(r.need("name", "请输入手机号"));
            if (u == null || !s(u, "password").equals(r.need("password", "请输入密码"))) throw new Fail("2", "账号或密码错误");
            return login(u, r);
        });
        on("User/login_out", r -> {
            tokens.remove(r.get("token"));
            current.remove(s(r.user, "student_id"));
            return new Ok("退出登录成功", null);
        });
        on("Goods/chk_student_login", r -> new Ok("登录有效", null));
        on("pcapi/User/scanLogin", r -> {
            a(r.user, "pcLogins").add(o("randomCode", r.need("randomCode", "二维码无效"), "time", now()));
            return new Ok("扫码成功,请在PC端查看登录结果！", null);
        });
    }

    JsonObject days() {
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(db, "examDate"))));
        JsonObject ag = ob(db, "agreement");
        return o("days", left, "exam_date", s(db, "examDate"), "exam_name", s(db, "examName"), "userRules", s(ag, "userRules"), "privacy", s(ag, "privacy"));
    }

    // ---------------------------------------------------------------- UserCenter

    static final String[] SEX = {"", "男", "女", "保密"};

    JsonObject userBean(JsonObject u) {
        String subject = s(ob(u, "choice"), "apply_subject");
        long days = ChronoUnit.DAYS.between(LocalDate.parse(s(u, "reg_date")), LocalDate.now()) + 1;
        return o("student_id", s(u, "student_id"), "head_pic", s(u, "head_pic"), "name", s(u, "name"), "personal_signature", s(u, "personal_signature"),
                "sex", SEX[Math.max(0, Math.min(3, n(u, "sex")))], "mobile", s(u, "mobile"), "subject", subject.isEmpty() ? s(u, "subject") : subject, "to_day", days);
    }

    void notice(JsonObject u, String title, String content) {
        JsonArray ns = a(u, "notices");
        ns.add(o("id", String.valueOf(ns.size() + 1), "type", "1", "title", title, "content", content, "add_time", now()));
    }

    JsonObject address(Req r, JsonObject into) {
        into.addProperty("consignee", r.need("consignee", "请输入收货人"));
        into.addProperty("mobile", mobile(r, "mobile"));
        into.addProperty("province", r.need("province", "请选择所在地区"));
        into.addProperty("city", r.get("city"));
        into.addProperty("district", r.get("district"));
        into.addProperty("address_detail", r.need("address", "请输入详细地址"));
        return into;
    }

    JsonObject addressOut(JsonObject x) {
        JsonObject out = x.deepCopy();
        out.addProperty("address", s(x, "province") + s(x, "city") + s(x, "district") + s(x, "address_detail"));
        return out;
    }

    JsonObject addressOf(JsonObject u, String id) {
        return find(a(u, "addresses"), "address_id", id).orElseThrow(() -> new Fail("2", "地址不存在"));
    }

    void setDefault(JsonObject u, String id) {
        for (JsonObject x : it(a(u, "addresses"))) x.addProperty("is_default", s(x, "address_id").equals(id) ? 1 : 2);
    }

    void userCenterRoutes() {
        on("UserCenter/index", r -> userBean(r.user));
        on("UserCenter/personal_info", r -> userBean(r.user));
        on("UserCenter/myInfo", r -> {
            JsonObject info = ob(r.user, "info").deepCopy();
            for (String k : new String[] {"name", "mobile"}) info.addProperty(k, s(r.user, k));
            info.addProperty("sex", userBean(r.user).get("sex").getAsString());
            info.addProperty("student_id", n(r.user, "student_id"));
            return o("student_info", info);
        });
        on("UserCenter/set_sex", r -> {
            String sex = r.need("sex", "请选择性别");
            if (!sex.matches("[123]")) throw new Fail("2", "性别参数错误");
            r.user.addProperty("sex", sex);
            return new Ok("修改成功", null);
        });
        on("UserCenter/set_uname", r -> {
            String name = r.need("name", "请输入昵称");
            if (name.length() > 16) throw new Fail("2", "昵称不能超过16个字");
            r.user.addProperty("name", name);
            return new Ok("修改成功", null);
        });
        on("UserCenter/set_personal_signature", r -> {
            String sign = r.need("personal_signature", "请输入您的签名");
            if (sign.length() > 50) throw new Fail("2", "签名不能超过50个字");
            r.user.addProperty("personal_signature", sign);
            return new Ok("修改成功", null);
        });
        on("UserCenter/change_headpic", r -> {
            byte[] img = r.files.get("head_pic");
            if (img == null || img.length == 0) throw new Fail("2", "请选择头像图片");
            String fn = Optional.ofNullable(r.fileNames.get("head_pic")).orElse("");
            String name = "head_" + s(r.user, "student_id") + "_" + System.currentTimeMillis() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".png");
            uploads.put(name, img);
            r.user.addProperty("head_pic", "{base}/files/" + name);
            return new Ok("修改成功", o("head_pic", "{base}/files/" + name));
        });
        on("UserCenter/upd_passwd", r -> {
            String m = r.need("mobile", "请输入手机号");
            if (!m.equals(s(r.user, "mobile"))) throw new Fail("2", "手机号与当前账号不符");
            String code = r.need("verification_code", "请输入验证码");
            String pw = r.need("passwd", "请输入新密码");
            if (pw.length() < 6 || !pw.matches(".*[A-Za-z].*") || !pw.matches(".*\\d.*")) throw new Fail("2", "密码至少6位，且须同时包含字母和数字");
            if (!pw.equals(r.get("confirm_passwd"))) throw new Fail("2", "两次输入的密码不一致");
            checkSms(m, code);
            r.user.addProperty("password", pw);
            return new Ok("密码修改成功", null);
        });
        on("UserCenter/chk_old_mobile", r -> {
            String m = r.need("mobile", "请输入手机号");
            if (!m.equals(s(r.user, "mobile"))) throw new Fail("2", "手机号与当前账号不符");
            checkSms(m, r.need("verification_code", "请输入验证码"));
            r.user.addProperty("oldMobileCheckedAt", System.currentTimeMillis());
            return new Ok("验证成功", null);
        });
        on("UserCenter/chk_new_mobile", r -> {
            String m = mobile(r, "mobile");
            if (System.currentTimeMillis() - Long.parseLong("0" + s(r.user, "oldMobileCheckedAt")) > 600_000) throw new Fail("2", "请先验证原手机号");
            if (byMobile(m) != null) throw new Fail("2", "该手机号已被绑定");
            checkSms(m, r.need("verification_code", "请输入验证码"));
            r.user.addProperty("mobile", m);
            r.user.remove("oldMobileCheckedAt");
            return new Ok("手机号修改成功", null);
        });
        on("UserCenter/my_address_list", r -> ja(it(a(r.user, "addresses")).stream().map(this::addressOut)));
        on("UserCenter/my_address_add", r -> {
            JsonArray list = a(r.user, "addresses");
            JsonObject x = address(r, o("address_id", String.valueOf(n(r.user, "nextAddressId") + 1)));
            r.user.addProperty("nextAddressId", n(r.user, "nextAddressId") + 1);
            list.add(x);
            if (list.size() == 1 || r.get("is_default").equals("1")) setDefault(r.user, s(x, "address_id"));
            else x.addProperty("is_default", 2);
            return new Ok("添加成功", addressOut(x));
        });
        on("UserCenter/my_address_upd", r -> {
            JsonObject x = address(r, addressOf(r.user, r.need("address_id", "请选择地址")));
            if (r.get("is_default").equals("1")) setDefault(r.user, s(x, "address_id"));
            return new Ok("修改成功", addressOut(x));
        });
        on("UserCenter/my_address_del", r -> {
            JsonObject x = addressOf(r.user, r.need("address_id", "请选择地址"));
            JsonArray list = a(r.user, "addresses");
            list.remove(x);
            if (n(x, "is_default") == 1 && list.size() > 0) setDefault(r.user, s(list.get(0).getAsJsonObject(), "address_id"));
            return new Ok("删除成功", null);
        });
        on("UserCenter/set_default_address", r -> {
            setDefault(r.user, s(addressOf(r.user, r.need("address_id", "请选择地址")), "address_id"));
            return new Ok("设置成功", null);
        });
        on("UserCenter/get_region_infos", r -> {
            String pid = r.get("pid");
            if (pid.isEmpty() || pid.equals("0")) return ja(it(a(db, "provinces")).stream().map(p -> o("id", s(p, "column_id"), "name", s(p, "title"))));
            for (JsonObject p : it(a(db, "provinces"))) {
                if (s(p, "column_id").equals(pid)) return ja(it(a(p, "cities")).stream().map(c -> o("id", s(c, "id"), "name", s(c, "name"))));
                for (JsonObject c : it(a(p, "cities"))) if (s(c, "id").equals(pid)) {
                    JsonArray out = new JsonArray();
                    int i = 1;
                    for (JsonElement d : a(c, "districts")) out.add(o("id", pid + String.format("%02d", i++), "name", d.getAsString()));
                    return out;
                }
            }
            throw new Fail("2", "地区不存在");
        });
        on("UserCenter/user_notices", r -> {
            String type = r.get("type");
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            if (!type.equals("2")) all.addAll(it(a(r.user, "notices")));
            if (!type.equals("1")) all.addAll(it(a(db, "notices")));
            return page(newest(all, "add_time"), r);
        });
        on("UserCenter/feedback", r -> {
            a(r.user, "feedbacks").add(o("content", r.need("content", "请输入反馈内容"), "contact", r.get("contact"), "add_time", now()));
            return new Ok("感谢您的反馈！", null);
        });
        on("UserCenter/about_ours", r -> db.get("about"));
        on("UserCenter/selfConstract", r -> db.get("kefu"));
        on("UserCenter/myworks", r -> page(newest(it(a(r.user, "homework")), "add_time"), r));
        on("UserCenter/uploadwork", r -> {
            if (r.files.isEmpty()) throw new Fail("2", "请选择作业文件");
            String field = r.files.containsKey("work") ? "work" : r.files.keySet().iterator().next();
            String fn = Optional.ofNullable(r.fileNames.get(field)).filter(f -> !f.isEmpty()).orElse("作业.png");
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase() : "";
            String name = "work_" + System.currentTimeMillis() + (ext.isEmpty() ? "" : "." + ext);
            uploads.put(name, r.files.get(field));
            a(r.user, "homework").add(o("add_time", now(), "work", "{base}/files/" + name, "workName", fn,
                    "fileTypework", ext.startsWith("doc") ? "WORD" : ext.equals("pdf") ? "PDF" : "PIC", "reply", "", "fileTypereply", "", "replyName", ""));
            return new Ok("上传成功", null);
        });
        on("UserCenter/my_ask_question", r -> page(newest(it(a(db, "courseQuestions")), "ask_time").filter(q -> s(q, "student_id").equals(s(r.user, "student_id"))), r));
    }

    // ---------------------------------------------------------------- Index (home, projects, places)

    JsonObject province(String key) {
        return it(a(db, "provinces")).stream().filter(p -> s(p, "column_id").equals(key) || s(p, "title").equals(key)).findFirst()
                .orElseThrow(() -> new Fail("2", "省份不存在"));
    }

    String projectName(JsonObject u) {
        return find(a(db, "projects"), "id", s(u, "chooseCat")).map(p -> s(p, "name")).orElse("");
    }

    void indexRoutes() {
        on("Index/proList", r -> ja(it(a(db, "projects")).stream().map(p -> o("id", n(p, "id"), "name", s(p, "name")))));
        on("Index/changeProDO", r -> {
            String id = r.need("chooseCat", "请选择项目");
            find(a(db, "projects"), "id", id).orElseThrow(() -> new Fail("2", "项目不存在"));
            r.user.addProperty("chooseCat", id);
            return new Ok("切换成功", null);
        });
        on("Index/getAddressInfo", r -> ja(it(a(db, "provinces")).stream().map(p -> o("column_id", s(p, "column_id"), "title", s(p, "title")))));
        on("Index/changeProvince", r -> {
            r.user.addProperty("chooseProvince", s(province(r.need("chooseProvince", "请选择省份")), "title"));
            return new Ok("切换成功", null);
        });
        on("Index/changeCity", r -> {
            JsonObject out = o("AG", new JsonArray(), "HQ", new JsonArray(), "SZ", new JsonArray());
            for (JsonObject p : it(a(db, "provinces"))) {
                char c = s(p, "py").charAt(0);
                out.getAsJsonArray(c <= 'G' ? "AG" : c <= 'Q' ? "HQ" : "SZ").add(o("id", n(p, "column_id"), "name", s(p, "title")));
            }
            return out;
        });
        on("Index/chooseCity", r -> ja(it(a(province(r.need("id", "请选择省份")), "cities")).stream().map(c -> o("id", s(c, "id"), "name", s(c, "name")))));
        on("Index/chooseData", r -> db.get("targets"));
        on("Index/chooseDetInfo", r -> {
            JsonObject choice = ob(r.user, "choice");
            int n = 0;
            for (String k : new String[] {"apply_direct", "apply_school", "apply_subject", "teach_province", "teach_city", "arrangement", "province_det"})
                if (!r.get(k).isEmpty()) { choice.addProperty(k, r.get(k)); n++; }
            if (n == 0) throw new Fail("2", "请选择报考信息");
            if (!r.get("arrangement").isEmpty() && !r.get("arrangement").matches("专科|本科")) throw new Fail("2", "学历层次只能是专科或本科");
            if (!r.get("province_det").isEmpty()) r.user.addProperty("chooseProvince", s(province(r.get("province_det")), "title"));
            return new Ok("保存成功", null);
        });
        on("Index/checkIsChoose", r -> o("is_choose", ob(r.user, "choice").size() > 0 ? 1 : 2));
        on("Index/getOneColleges", r -> a(province(r.need("column_id", "请选择省份")), "colleges"));
        pub("Index/cat_list", r -> o("cat_list", ja(it(a(db, "projects")).stream().map(p -> o("cat_id", n(p, "id"), "cat_name", s(p, "name"),
                "majors", ja(Courses.goodsOf(this, s(p, "id")).map(g -> s(g, "major_names")).distinct()))))));
        on("Index/homepageNew", r -> {
            JsonObject h = ob(db, "home");
            return o("tip", "距离" + s(db, "examName") + "还剩" + n(days(), "days") + "天", "iocnInfo", h.get("iocnInfo"),
                    "choseInfo", o("chooseCat", projectName(r.user), "chooseProvince", s(r.user, "chooseProvince")),
                    "ad_info", h.get("ad_info"), "rotation_chart_info", h.get("rotation_chart_info"), "collegePage", s(h, "collegePage"),
                    "goods_info", ja(Courses.goodsOf(this, s(r.user, "chooseCat")).map(g -> o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                            "images", s(g, "images"), "status", Courses.status(r.user, g)))));
        });
        on("Index/homepage", r -> {
            JsonObject h = ob(db, "home"), old = ob(h, "old").deepCopy();
            old.add("choseInfo", o("chooseCat", projectName(r.user), "chooseProvince", s(r.user, "chooseProvince")));
            old.add("ad_info", h.get("ad_info"));
            old.add("rotation_chart_info", h.get("rotation_chart_info"));
            old.addProperty("collegePage", s(h, "collegePage"));
            old.add("goods_info", ja(Courses.goodsOf(this, s(r.user, "chooseCat")).map(g -> o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                    "images", s(g, "images"), "flag", g.get("flag"), "count", n(g, "sale_num"), "speak_precise_discount_price", s(g, "price")))));
            old.add("major_info", ja(Courses.goodsOf(this, s(r.user, "chooseCat")).map(g -> s(g, "major_names")).distinct()
                    .map(m -> o("title", m, "major_names", m, "cat_id", n(r.user, "chooseCat"), "images", "{base}/files/major.png"))));
            return old;
        });
    }

    // ---------------------------------------------------------------- JSON tree helpers

    java.util.List<JsonObject> users() { return it(a(db, "users")); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) { return s(o, k).equals("true") || s(o, k).equals("1"); }

    static JsonArray a(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject ob(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonObject)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static java.util.List<JsonObject> it(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).toList();
    }

    static Optional<JsonObject> find(JsonArray a, String k, String v) { return it(a).stream().filter(x -> s(x, k).equals(v)).findFirst(); }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    static void toggle(JsonArray a, String v, boolean on) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
        if (on) a.add(v);
    }

    static JsonElement tree(Object x) { return x == null ? JsonNull.INSTANCE : x instanceof JsonElement e ? e : GSON.toJsonTree(x); }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], tree(kv[i + 1]));
        return r;
    }

    static JsonArray ja(Stream<?> s) {
        JsonArray r = new JsonArray();
        s.forEach(x -> r.add(tree(x)));
        return r;
    }

    /** Newest first by a time text; among equal times the later added first. */
    static Stream<JsonObject> newest(java.util.List<JsonObject> list, String key) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>(list);
        java.util.Collections.reverse(l);
        return l.stream().sorted((x, y) -> s(y, key).compareTo(s(x, key)));
    }

    static JsonArray page(Stream<JsonObject> s, Req r) { return ja(s.skip((long) (r.page() - 1) * PAGE).limit(PAGE)); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }
}
