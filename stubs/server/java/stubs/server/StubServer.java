// Stand-in for the app's backend (jeecg-boot API) and WeChat's OAuth server, both over HTTPS; seeded from seed.json.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.function.Consumer;

import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final String DIR = "stubs/server/", API = "/jeecg-boot/api/", APP = "/jeecg-boot/app/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpsServer server;
    private static JsonObject seed;
    private static final Map<String, Account> accounts = new HashMap<>(); // by phone
    // openId -> phone, phone -> unused SMS code, OAuth code -> openId
    private static final Map<String, String> boundOpenIds = new HashMap<>(), pendingCodes = new HashMap<>(), wechatCodes = new HashMap<>();

    static class Account {
        String id = uuid(), name, account, portrait = "", province = "", city = "", password = "", birthday = "";
        int sex, isCustomer;
        transient boolean review, frozen;

        Account(String account, String name) {
            this.account = account;
            this.name = name;
        }
    }

    private static void start() throws IOException, GeneralSecurityException {
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), UTF_8), JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account(str(o, "account"), str(o, "name"));
            a.review = str(o, "review").equals("true");
            a.frozen = str(o, "frozen").equals("true");
            accounts.put(a.account, a);
        }

        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/server.jks")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(Integer.getInteger("server.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(API, ex -> {
            String path = ex.getRequestURI().getPath().substring(API.length()).replaceAll("/+$", "");
            JsonObject body = GSON.fromJson(readBody(ex), JsonObject.class);
            JsonObject r = call(path, body == null ? new JsonObject() : body, ex.getRequestHeaders().getFirst("Host"));
            send(ex, r.get("code").getAsInt() == 404 ? 404 : 200, r);
        });
        server.createContext(APP, ex -> {
            String file = str(seed.getAsJsonObject("version"), "file");
            if (!ex.getRequestURI().getPath().equals(APP + file)) send(ex, 404, answer(404, "文件不存在", null));
            else send(ex, 200, Files.readAllBytes(Paths.get(DIR + file)));
        });

        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // asked by the WeChat app once its user approves the sign-in; openId is stable per (appid, user)
        server.createContext("/connect/stub_authorize", ex -> {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(readBody(ex)));
            byte[] hash = sha.digest((p.get("appid") + ":" + p.get("user")).getBytes(UTF_8));
            String code = uuid();
            wechatCodes.put(code, "o" + Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 27));
            send(ex, 200, obj("code", code));
        });
        // WeChat's real access_token endpoint also takes appid, secret and grant_type and rejects
        // wrong ones. This one reads only the code and checks no secret. A code is removed on
        // first use, so an unknown or reused code gets errcode 40029.
        server.createContext("/sns/oauth2/access_token", ex -> {
            String openId = wechatCodes.remove(params(ex.getRequestURI().getRawQuery()).get("code"));
            send(ex, 200, openId == null ? obj("errcode", 40029, "errmsg", "invalid code")
                    : obj("access_token", uuid(), "expires_in", 7200, "refresh_token", uuid(),
                    "openid", openId, "scope", "snsapi_userinfo"));
        });

        server.start();
    }

    /**
     * Runs this server in a process of its own (a JVM under Robolectric puts a TLS provider first that
     * the JDK's HTTPS server can't use) and hands each line it prints, SMS included, to log.
     */
    public static void launch(final Consumer<String> log) throws IOException {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), StubServer.class.getName()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("backend")) throw new IOException("stand-in server did not start: " + line);
        new Thread(() -> out.lines().forEach(log)).start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend and wechat (https) on port " + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    private static JsonObject call(String path, JsonObject b, String host) {
        String phone = str(b, "account");
        Account a = accounts.get(phone);
        boolean codeOk = str(b, "code").equals(pendingCodes.get(phone));
        switch (path) {
            case "login/getAppVersion":
                JsonObject v = seed.getAsJsonObject("version");
                return answer(200, "成功", obj("version", str(v, "version"), "desc", str(v, "desc"),
                        "apk", "https://" + host + APP + str(v, "file")));
            case "userLogin/passwordLogin":
                return answer(200, "成功", a != null ? 1 : 0);
            case "sms/send":
                phone = str(b, "phoneNum");
                if (!phone.matches("\\d{11}")) return fail("请输入正确的手机号");
                String code = String.format("%06d", new SecureRandom().nextInt(1000000));
                pendingCodes.put(phone, code);
                System.out.println("[SMS] " + phone + ": 您的验证码是 " + code);
                return answer(200, "验证码已发送", null);
            case "login/loginByCode":
                if (!codeOk) return fail("验证码错误");
                if (a == null) return fail("账号不存在，请先注册");
                if (a.frozen) return login(a); // a frozen account keeps its code
                break;
            case "login/phoneLogin": // only the review account logs in without a code
                return a == null || !a.review ? fail("请使用验证码登录") : login(a);
            case "login/wechat/appAuth":
                a = accounts.get(boundOpenIds.get(str(b, "code")));
                return a == null ? answer(201, "该微信尚未绑定账号", null) : login(a);
            case "login/registered":
                String name = str(b, "name").trim();
                if (!codeOk) return fail("验证码错误");
                if (a != null) return fail("该手机号已注册");
                if (name.isEmpty()) return fail("请输入昵称");
                a = new Account(phone, name);
                a.sex = num(b, "sex");
                accounts.put(phone, a);
                break;
            case "login/loginAuth": // one-key token: base64 of "onekey:<phone>"
                String token = "";
                try {
                    token = new String(Base64.getDecoder().decode(str(b, "token")), UTF_8);
                } catch (IllegalArgumentException invalid) {
                }
                a = token.startsWith("onekey:") ? accounts.get(token.substring(7)) : null;
                return a == null ? fail("一键登录失败，请使用验证码登录") : login(a);
            case "login/protocol":
                return answer(200, "成功", str(seed, num(b, "type") == 1 ? "privacy" : "agreement"));
            default:
                return answer(404, "接口不存在", null);
        }
        // a code login or sign-up uses up the SMS code and binds the request's openId (if any) to the phone
        pendingCodes.remove(phone);
        String openId = str(b, "openId");
        if (!openId.isEmpty()) boundOpenIds.put(openId, phone);
        return login(a);
    }

    private static JsonObject login(Account a) {
        if (a.frozen) return answer(403, "该账号已被冻结，请联系客服", null);
        return answer(200, "登录成功", obj("token", UUID.randomUUID().toString(), "userMessage", a));
    }

    private static JsonObject fail(String message) {
        return answer(500, message, null);
    }

    private static JsonObject answer(int code, String message, Object result) {
        return obj("success", code == 200, "message", message, "code", code, "result", result,
                "timestamp", System.currentTimeMillis());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return p;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    // sends a JsonObject as JSON, a byte[] as the apk
    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        boolean apk = body instanceof byte[];
        byte[] data = apk ? (byte[]) body : GSON.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                apk ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }
}
