/*
 * Stand-in for the app's backend (the jeecg-boot API at api.app-backend.example / api3.app-backend.example)
 * and for WeChat's OAuth server (https://api.weixin.qq.com), neither of which can be had here.
 * Backend: plain HTTP on -Dbackend.port (80); accounts live in memory, seeded from stubs/server/seed.json;
 * SMS codes are printed to stdout. WeChat: HTTPS on -Dwechat.port (443) with the key in stubs/wechat-server.jks.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final String DIR = "stubs/server/";
    private static final String API = "/jeecg-boot/api/";
    private static final String APP = "/jeecg-boot/app/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer backend;
    private static HttpsServer wechat;
    private static JsonObject seed;
    private static final Map<String, Account> accounts = new HashMap<>();         // phone -> account
    private static final Map<String, String> boundOpenIds = new HashMap<>();      // WeChat openId -> phone
    private static final Map<String, String> pendingCodes = new HashMap<>();      // phone -> unused SMS code
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>(); // phone -> last SMS code
    private static final Map<String, String> wechatCodes = new HashMap<>();       // OAuth code -> openId
    private static final Map<String, Api> apis = new HashMap<>();                 // path (no trailing /) -> handler

    static class Account {
        String id = UUID.randomUUID().toString().replace("-", "");
        String name;
        String account;
        String portrait = "";
        String province = "";
        String city = "";
        String password = "";
        String birthday = "";
        int sex;
        int isCustomer;
        transient boolean review;
        transient boolean frozen;

        Account(String account, String name) {
            this.account = account;
            this.name = name;
        }
    }

    interface Api {
        JsonObject call(JsonObject body, HttpExchange ex);
    }

    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (backend != null) return;
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), StandardCharsets.UTF_8),
                JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account(str(o, "account"), str(o, "name"));
            a.review = o.has("review") && o.get("review").getAsBoolean();
            a.frozen = o.has("frozen") && o.get("frozen").getAsBoolean();
            accounts.put(a.account, a);
        }
        defineApis();

        backend = HttpServer.create(new InetSocketAddress(Integer.getInteger("backend.port", 80)), 0);
        backend.createContext(API, ex -> {
            String path = ex.getRequestURI().getPath().substring(API.length()).replaceAll("/+$", "");
            Api api = apis.get(path);
            JsonObject body = GSON.fromJson(readBody(ex), JsonObject.class);
            if (api == null) send(ex, 404, answer(404, "接口不存在", null));
            else send(ex, 200, api.call(body == null ? new JsonObject() : body, ex));
        });
        backend.createContext(APP, ex -> {
            String file = seed.getAsJsonObject("version").get("file").getAsString();
            if (!ex.getRequestURI().getPath().equals(APP + file)) {
                send(ex, 404, answer(404, "文件不存在", null));
                return;
            }
            byte[] data = Files.readAllBytes(Paths.get(DIR + file));
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });

        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/wechat-server.jks")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        wechat = HttpsServer.create(new InetSocketAddress(Integer.getInteger("wechat.port", 443)), 0);
        wechat.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // What the WeChat app asks its server for once the user approves the sign-in.
        wechat.createContext("/connect/stub_authorize", ex -> {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(readBody(ex)));
            String code = UUID.randomUUID().toString().replace("-", "");
            wechatCodes.put(code, openId(p.get("appid"), p.get("user")));
            JsonObject r = new JsonObject();
            r.addProperty("code", code);
            send(ex, 200, r);
        });
        wechat.createContext("/sns/oauth2/access_token", ex -> {
            String openId = wechatCodes.remove(params(ex.getRequestURI().getRawQuery()).get("code"));
            JsonObject r = new JsonObject();
            if (openId == null) {
                r.addProperty("errcode", 40029);
                r.addProperty("errmsg", "invalid code");
            } else {
                r.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("expires_in", 7200);
                r.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("openid", openId);
                r.addProperty("scope", "snsapi_userinfo");
            }
            send(ex, 200, r);
        });

        backend.start();
        wechat.start();
    }

    public static String codeSentTo(String phone) {
        return sentCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend (http) on port " + backend.getAddress().getPort()
                + ", wechat (https) on port " + wechat.getAddress().getPort());
        Thread.currentThread().join();
    }

    private static void defineApis() {
        apis.put("login/getAppVersion", (b, ex) -> {
            JsonObject v = seed.getAsJsonObject("version");
            JsonObject r = new JsonObject();
            r.addProperty("version", v.get("version").getAsString());
            r.addProperty("desc", v.get("desc").getAsString());
            r.addProperty("apk", "http://" + ex.getRequestHeaders().getFirst("Host") + APP + v.get("file").getAsString());
            return answer(200, "成功", r);
        });
        apis.put("userLogin/passwordLogin", (b, ex) ->
                answer(200, "成功", accounts.containsKey(str(b, "account")) ? 1 : 0));
        apis.put("sms/send", (b, ex) -> {
            String phone = str(b, "phoneNum");
            if (!phone.matches("\\d{11}")) return answer(500, "请输入正确的手机号", null);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            pendingCodes.put(phone, code);
            sentCodes.put(phone, code);
            System.out.println("[SMS] " + phone + ": 您的验证码是 " + code);
            return answer(200, "验证码已发送", null);
        });
        apis.put("login/loginByCode", (b, ex) -> {
            String phone = str(b, "account");
            Account a = accounts.get(phone);
            if (!str(b, "code").equals(pendingCodes.get(phone))) return answer(500, "验证码错误", null);
            if (a == null) return answer(500, "账号不存在，请先注册", null);
            if (a.frozen) return frozen();
            pendingCodes.remove(phone);
            bind(b, phone);
            return loginAnswer(a);
        });
        apis.put("login/phoneLogin", (b, ex) -> {
            Account a = accounts.get(str(b, "account"));
            if (a == null || !a.review) return answer(500, "请使用验证码登录", null);
            return loginAnswer(a);
        });
        apis.put("login/wechat/appAuth", (b, ex) -> {
            Account a = accounts.get(boundOpenIds.get(str(b, "code")));
            if (a == null) return answer(201, "该微信尚未绑定账号", null);
            return loginAnswer(a);
        });
        apis.put("login/registered", (b, ex) -> {
            String phone = str(b, "account");
            String name = str(b, "name").trim();
            if (!str(b, "code").equals(pendingCodes.get(phone))) return answer(500, "验证码错误", null);
            if (accounts.containsKey(phone)) return answer(500, "该手机号已注册", null);
            if (name.isEmpty()) return answer(500, "请输入昵称", null);
            Account a = new Account(phone, name);
            a.sex = num(b, "sex");
            accounts.put(phone, a);
            pendingCodes.remove(phone);
            bind(b, phone);
            return loginAnswer(a);
        });
        apis.put("login/loginAuth", (b, ex) -> {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(str(b, "token")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = "";
            }
            Account a = decoded.startsWith("onekey:") ? accounts.get(decoded.substring("onekey:".length())) : null;
            if (a == null) return answer(500, "一键登录失败，请使用验证码登录", null);
            return loginAnswer(a);
        });
        apis.put("login/protocol", (b, ex) ->
                answer(200, "成功", seed.get(num(b, "type") == 1 ? "privacy" : "agreement").getAsString()));
    }

    private static JsonObject loginAnswer(Account a) {
        if (a.frozen) return frozen();
        JsonObject r = new JsonObject();
        r.addProperty("token", UUID.randomUUID().toString());
        r.add("userMessage", GSON.toJsonTree(a));
        return answer(200, "登录成功", r);
    }

    private static JsonObject frozen() {
        return answer(403, "该账号已被冻结，请联系客服", null);
    }

    private static void bind(JsonObject b, String phone) {
        String openId = str(b, "openId");
        if (!openId.isEmpty()) boundOpenIds.put(openId, phone);
    }

    private static JsonObject answer(int code, String message, Object result) {
        JsonObject r = new JsonObject();
        r.addProperty("success", code == 200);
        r.addProperty("message", message);
        r.addProperty("code", code);
        r.add("result", GSON.toJsonTree(result));
        r.addProperty("timestamp", System.currentTimeMillis());
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    // openId is stable per (appid, user), like WeChat's per-app openId.
    private static String openId(String appId, String user) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((appId + ":" + user).getBytes(StandardCharsets.UTF_8));
            return "o" + Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 27);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] data = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }
}
