package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.flat;

/**
 * Log in with a password or an SMS code, and log out (the older flat replies).
 * <p>
 * The password arrives RSA-encrypted with the app's public key, and this server holds no private
 * key: password login is a plain stand-in that checks the user exists and that the password field
 * is one well-formed RSA block of that key's size (1024 bits). The SMS gateway is a stand-in too:
 * the code it "sends" is kept per phone, logged, and readable at /sms/outbox?phone=... as the
 * phone would receive it.
 */
class AccountApi {
    static final int LOGIN_ERROR = 1;
    static final int SMS_SEND_FAILED = 31;
    static final int SMS_CODE_WRONG = 32;
    /** The code the app sends to renew a code login at start; valid only for a phone that logged in before. */
    static final String RENEW_CODE = "FFFFFF";

    private final Data data;
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> codeLoggedIn = new HashSet<>();
    private final Random random = new Random();

    AccountApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Login", this::login);
        routes.put("SendIdentifyingCode", this::sendCode);
        routes.put("LoginWithCode", this::loginWithCode);
        routes.put("Logout", req -> flat(0, "退出成功"));
    }

    private Object login(StubServer.Req req) {
        JsonObject user = data.first("users", "username", req.str("username"));
        String password = req.str("password");
        if (user == null || password == null || !isRsaBlock(password)) {
            return flat(LOGIN_ERROR, "用户名或密码错误");
        }
        return logined(user, false);
    }

    static boolean isRsaBlock(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The token is base64 of {"phone":..., "token":...}. */
    private Object sendCode(StubServer.Req req) {
        String phone;
        try {
            String json = new String(Base64.getMimeDecoder().decode(req.str("token")), StandardCharsets.UTF_8);
            phone = JsonParser.parseString(json).getAsJsonObject().get("phone").getAsString();
        } catch (RuntimeException e) {
            return flat(SMS_SEND_FAILED, "验证码发送失败");
        }
        if (!phone.matches("1\\d{10}")) {
            return flat(SMS_SEND_FAILED, "验证码发送失败");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return flat(0, "验证码已发送");
    }

    private Object loginWithCode(StubServer.Req req) {
        String phone = req.str("phone");
        String code = req.str("code");
        boolean renew;
        synchronized (codeLoggedIn) {
            renew = RENEW_CODE.equals(code) && codeLoggedIn.contains(phone);
        }
        if (phone == null || !(renew || code != null && code.equals(smsCodes.get(phone)))) {
            return flat(SMS_CODE_WRONG, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
        synchronized (codeLoggedIn) {
            codeLoggedIn.add(phone);
        }
        JsonObject user = data.first("users", "username", phone);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            user.addProperty("uid", 10001 + data.array("users").size());
            user.addProperty("username", phone);
            user.addProperty("nickName", phone);
            user.add("intentions", new JsonArray());
            data.array("users").add(user);
        }
        return logined(user, isNew);
    }

    /** The Logined reply: user id, session, the classes bought, and the user's intentions. */
    private JsonObject logined(JsonObject user, boolean isNew) {
        JsonObject o = flat(0, "登录成功");
        long uid = user.get("uid").getAsLong();
        o.addProperty("userid", uid);
        o.addProperty("sessionid", Long.toHexString(random.nextLong()));
        o.addProperty("isnew", isNew ? 1 : 0);
        o.add("classes", data.boughtClasses(uid));
        JsonObject info = new JsonObject();
        info.add("intentions", user.has("intentions") ? user.get("intentions") : new JsonArray());
        o.add("userinfo", info);
        return o;
    }
}
