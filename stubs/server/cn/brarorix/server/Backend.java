/*
 * Stand-in for the app's backend logic (the server behind HuntingApi and its seller side): accounts,
 * profiles, résumé, licence, wallet, friends, follows, IM groups, jobs and sign-ups over in-memory
 * state. Sellers and their companies, jobs, job types and tags, regions, the static pages and the
 * published app version come from the seed JSON; users and everything they do start empty.
 * JSON names are the Java field names of the app's beans.
 */
package cn.brarorix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Answers the app's API routes from state kept on this object: handle takes a route name and a
 * parsed Req, first resolves the path's user id, job kind and job, and ends the request with an
 * ApiError when any of these is unknown, then switches on the route. A route either gives a value
 * for the envelope, gives a Raw of bytes, or throws ApiError with the envelope's code. Sellers,
 * jobs and the other seed sections are read from the seed JsonObject. Users, sign-ups,
 * friendships, follows, comments, groups and uploaded files live in the maps and lists below, with
 * ids from per-kind counters in nextId. The pay-password and password-change routes find their
 * user through signed, so they work only after login has handed out that user's secret and api
 * key. adminSignUp moves a sign-up from waited to passed or failed, then from passed to paid or
 * failed for part-time jobs, or to face or failed for full-time jobs; appraise then sets it to
 * appraised.
 */
class Backend {

    /** A non-100 answer: the envelope's code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as these bytes, outside the envelope. */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: path parameters, query, JSON body or form fields, raw body. */
    static class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonObject body = new JsonObject();
        String contentType;
        byte[] raw;

        int queryInt(String key, int absent) {
            String value = query.get(key);
            return value == null || value.isEmpty() ? absent : Integer.parseInt(value);
        }

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        double num(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
        }
    }

    static class User {
        long id, inviter;
        String phone, password, payPassword, secret, api, rongToken, xgToken, createdAt;
        String name = "", avatar = "";
        double money, revenue, expenses;
        JsonObject resume = new JsonObject();
        Map<String, Object> licence;
        final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>(), incomes = new ArrayList<>(), messages = new ArrayList<>();
    }

    static class SignUp {
        long id, user, job;
        String status;
        Map<String, Object> userComment;
    }

    /** A friend request or friendship between two parties, "u<id>" (user) or "s<id>" (seller). */
    static class Friend {
        long id;
        String from, to, status, message, createdAt;
    }

    private static final List<String> KINDS = Arrays.asList("partimejob", "fulltimejob");
    private static final List<String> ADMITTED = Arrays.asList("passed", "paid", "face", "appraised");
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final JsonObject mSeed;
    private final String mBase;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Long> mIds = new HashMap<>();
    private final Map<Long, JsonObject> mSellers = new LinkedHashMap<>(), mJobs = new LinkedHashMap<>();
    private final Map<Long, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Integer> mSmsCodes = new HashMap<>();
    private final List<SignUp> mSignUps = new ArrayList<>();
    private final List<Friend> mFriends = new ArrayList<>();
    private final List<Map<String, Object>> mComments = new ArrayList<>(), mFollows = new ArrayList<>(),
            mGroups = new ArrayList<>(), mFeedback = new ArrayList<>(), mReports = new ArrayList<>();
    private final Map<String, Raw> mFiles = new HashMap<>();

    Backend(JsonObject seed, String base) {
        mSeed = seed;
        mBase = base;
        for (JsonElement seller : seed.getAsJsonArray("sellers")) {
            mSellers.put(seller.getAsJsonObject().get("id").getAsLong(), seller.getAsJsonObject());
        }
        for (JsonElement job : seed.getAsJsonArray("jobs")) {
            mJobs.put(job.getAsJsonObject().get("id").getAsLong(), job.getAsJsonObject());
        }
    }

    Object handle(String route, Req r) {
        User me = r.path.containsKey("id") ? user(Long.parseLong(r.path.get("id"))) : null;
        String kind = r.path.get("jobtype");
        if (kind != null && !KINDS.contains(kind)) {
            throw new ApiError(-100, "未知的职位类型 " + kind);
        }
        JsonObject job = r.path.containsKey("job") ? job(Long.parseLong(r.path.get("job")), kind) : null;
        switch (route) {
            // ---- accounts ----
            case "smsCode":
                return sendSms(r.query.get("phone"));
            case "smsCodeChecked":
                if (byPhone(r.str("phone")) != null) {
                    throw new ApiError(-100, "当前手机号已经注册过了");
                }
                return sendSms(r.str("phone"));
            case "register":
                return base(register(r.str("phone"), (int) r.num("code"), r.str("password"), 0));
            case "login": {
                User u = byPhone(r.str("username"));
                if (u == null || !u.password.equals(r.str("password"))) {
                    throw new ApiError(102, "用户不存在或密码错误");
                }
                u.secret = random(16);
                u.api = random(32);
                // The IM token is made here rather than obtained from the IM cloud: "user_" with
                // the user id, then '|' and 16 random letters. The RongIM stub's connect splits
                // this token at '|' and answers with user_<id>, the same IM id that imId gives for
                // the party "u<id>".
                u.rongToken = "user_" + u.id + "|" + random(16);
                Map<String, Object> user = base(u);
                user.put("rongToken", u.rongToken);
                return m("secret", u.secret, "api", u.api, "user", user);
            }
            case "checkPayPwd": {
                User u = signed(r);
                if (u.payPassword == null || !u.payPassword.equals(r.str("pwd"))) {
                    throw new ApiError(102, "提现密码错误");
                }
                return null;
            }
            case "modifyPayPwd": {
                User u = signed(r);
                if (u.payPassword == null || !u.payPassword.equals(r.str("oldPwd"))) {
                    throw new ApiError(102, "原密码错误");
                }
                u.payPassword = required(r.str("newPwd"));
                return null;
            }
            case "resetPayPwd": {
                User u = signed(r);
                if (!u.phone.equals(r.str("username"))) {
                    throw new ApiError(102, "用户不存在");
                }
                u.payPassword = required(r.str("newPwd"));
                return null;
            }
            case "modifyPwd": {
                User u = signed(r);
                if (!u.password.equals(r.str("oldPwd"))) {
                    throw new ApiError(102, "原密码错误");
                }
                u.password = required(r.str("newPwd"));
                return null;
            }
            case "resetPwd": {
                // The request carries no code: a code must have been sent to that phone.
                User u = byPhone(r.str("username"));
                if (u == null) {
                    throw new ApiError(102, "用户不存在");
                }
                if (mSmsCodes.remove(u.phone) == null) {
                    throw new ApiError(103, "请先获取验证码");
                }
                u.password = required(r.str("newPwd"));
                return null;
            }
            // ---- config, files, regions ----
            case "version": {
                JsonObject version = mSeed.getAsJsonObject("version");
                JsonObject user = new JsonObject();
                user.addProperty("version", version.get("version").getAsString());
                user.addProperty("url", mBase + "apk/" + apkName());
                JsonObject value = new JsonObject();
                value.addProperty("user", user.toString());
                return one(m("key", "android-version", "value", value.toString()));
            }
            case "apk":
                if (!r.path.get("name").equals(apkName())) {
                    throw new ApiError(-100, "文件不存在");
                }
                return new Raw("application/vnd.android.package-archive", apk());
            case "upload":
                return one(upload(r));
            case "file": {
                Raw file = mFiles.get(r.path.get("name"));
                if (file == null) {
                    throw new ApiError(-100, "文件不存在");
                }
                return file;
            }
            case "logo":
                return new Raw("image/png", logo());
            case "page": {
                JsonElement page = mSeed.getAsJsonObject("pages").get(r.path.get("page"));
                if (page == null) {
                    throw new ApiError(-100, "页面不存在");
                }
                String html = page.getAsString();
                for (Map.Entry<String, String> e : r.query.entrySet()) {
                    html = html.replace("{" + e.getKey() + "}", e.getValue().replaceAll("[^\\w.-]", ""));
                }
                return new Raw("text/html; charset=utf-8", html.replaceAll("\\{\\w+}", "").getBytes(StandardCharsets.UTF_8));
            }
            case "inviteRegister": {
                String text = "注册成功，请下载应用登录";
                try {
                    String uid = r.form.get("uid");
                    User inviter = uid == null || uid.isEmpty() ? null : mUsers.get(Long.parseLong(uid));
                    register(r.form.get("phone"), Integer.parseInt(r.form.get("code")), md5(r.form.get("password")),
                            inviter == null ? 0 : inviter.id);
                } catch (ApiError | NumberFormatException e) {
                    text = "注册失败：" + e.getMessage();
                }
                return new Raw("text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            case "regions": {
                JsonElement regions = mSeed.getAsJsonObject("regions").get(r.path.get("code"));
                return regions == null ? new ArrayList<Object>() : regions;
            }
            case "types":
            case "tags":
                return mSeed.getAsJsonObject(route).get(kind);
            // ---- sellers and companies ----
            case "seller": {
                long id = Long.parseLong(r.path.get("seller"));
                Map<String, Object> merchant = sellerView(seller(id));
                merchant.put("company", company(id));
                return merchant;
            }
            case "company": {
                long id = Long.parseLong(r.path.get("seller"));
                if (seller(id).getAsJsonObject("company").get("id").getAsLong() != Long.parseLong(r.path.get("company"))) {
                    throw new ApiError(-100, "公司不存在");
                }
                return company(id);
            }
            case "comments": {
                List<Object> list = new ArrayList<>();
                long seller = seller(Long.parseLong(r.path.get("seller"))).get("id").getAsLong();
                for (Map<String, Object> comment : mComments) {
                    if (comment.get("sellerId").equals(seller)) {
                        list.add(0, comment);
                    }
                }
                return listResponse(list, r);
            }
            case "sellerJobs": {
                List<Object> list = new ArrayList<>();
                long seller = seller(Long.parseLong(r.path.get("seller"))).get("id").getAsLong();
                for (JsonObject j : sorted(kind)) {
                    if (j.get("seller").getAsLong() == seller) {
                        list.add(jobRow(j));
                    }
                }
                return page(list, r);
            }
            // ---- the user's profile ----
            case "user":
                return full(me);
            case "updateUser":
                me.name = r.str("name") != null ? r.str("name") : me.name;
                me.avatar = r.str("avatar") != null ? r.str("avatar") : me.avatar;
                me.xgToken = r.str("xgToken") != null ? r.str("xgToken") : me.xgToken;
                return null;
            case "resume":
                return resume(me);
            case "updateResume":
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    me.resume.add(e.getKey(), e.getValue());
                }
                return one(resume(me));
            case "licence":
                return me.licence;
            case "updateLicence": {
                Map<String, Object> licence = me.licence == null ? new LinkedHashMap<String, Object>() : me.licence;
                for (String key : new String[]{"idName", "idCard", "idCardImgA", "idCardImgB"}) {
                    if (r.str(key) != null) {
                        licence.put(key, r.str(key));
                    }
                }
                licence.put("status", "waiting");
                me.licence = licence;
                return one(licence);
            }
            case "feedback":
                mFeedback.add(m("user", me.id, "content", required(r.str("content")), "createdAt", now()));
                return null;
            case "messages": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> message : me.messages) {
                    if (message.get("type").equals(r.path.get("type"))) {
                        list.add(0, message);
                    }
                }
                return page(list, r);
            }
            case "invites": {
                long count = 0;
                for (User u : mUsers.values()) {
                    if (u.inviter == me.id) count++;
                }
                return m("count", count, "amount", count * mSeed.get("inviteReward").getAsDouble());
            }
            case "rank": {
                List<User> users = new ArrayList<>(mUsers.values());
                Collections.sort(users, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        int byCount = Integer.compare(partimeCount(b), partimeCount(a));
                        return byCount != 0 ? byCount : Long.compare(a.id, b.id);
                    }
                });
                List<Object> list = new ArrayList<>();
                for (User u : users) {
                    list.add(base(u));
                }
                Map<String, Object> rank = listResponse(list, r);
                rank.put("rank", users.indexOf(me) + 1);
                return rank;
            }
            // ---- wallet ----
            case "withdraw": {
                double amount = r.num("amount");
                if (me.payPassword == null) {
                    throw new ApiError(-100, "请先设置提现密码");
                }
                if (amount <= 0) {
                    throw new ApiError(-100, "提现金额必须大于0");
                }
                if (amount > me.money + 1e-9) {
                    throw new ApiError(-100, "余额不足");
                }
                Map<String, Object> withdrawal = m("id", 0L, "type", required(r.str("type")), "amount", amount,
                        "name", required(r.str("name")), "code", required(r.str("code")), "status", "waiting", "createdAt", now());
                withdrawal.put("id", nextId("withdrawal"));
                me.money -= amount;
                me.expenses += amount;
                me.withdrawals.add(0, withdrawal);
                return null;
            }
            case "expenses": {
                Map<String, Object> list = listResponse(new ArrayList<Object>(me.withdrawals), r);
                list.put("amount", me.expenses);
                return list;
            }
            case "revenue": {
                Map<String, Object> list = listResponse(new ArrayList<Object>(me.incomes), r);
                list.put("amount", me.revenue);
                return list;
            }
            case "bindCard":
            case "updateCard": {
                String type = required(r.str("type")), name = required(r.str("name")), code = required(r.str("code"));
                Map<String, Object> card = me.cards.get(type);
                if (card == null && route.equals("updateCard")) {
                    throw new ApiError(-100, "尚未绑定该账户");
                }
                if (card == null) {
                    card = m("id", nextId("card"), "type", type, "createdAt", now());
                    me.cards.put(type, card);
                }
                card.put("name", name);
                card.put("code", code);
                return one(card);
            }
            case "cards":
                return page(new ArrayList<Object>(me.cards.values()), r);
            // ---- friends, search, follows, groups ----
            case "search": {
                String key = r.path.get("key").toLowerCase();
                List<Object> list = new ArrayList<>();
                for (User u : mUsers.values()) {
                    if (u.phone.contains(key) || u.name.toLowerCase().contains(key)) {
                        Map<String, Object> found = base(u);
                        found.put("company", 0);
                        list.add(found);
                    }
                }
                for (JsonObject s : mSellers.values()) {
                    if (s.get("phone").getAsString().contains(key) || s.get("name").getAsString().toLowerCase().contains(key)
                            || s.getAsJsonObject("company").get("name").getAsString().toLowerCase().contains(key)) {
                        Map<String, Object> found = sellerView(s);
                        found.put("company", s.getAsJsonObject("company").get("id").getAsLong());
                        list.add(found);
                    }
                }
                return list;
            }
            case "addFriend": {
                String to = party(r.body);
                if (to.equals("u" + me.id)) {
                    throw new ApiError(-100, "自己不能添加自己为好友");
                }
                requestFriend("u" + me.id, to);
                return null;
            }
            case "answerFriend": {
                String status = r.str("status");
                Friend f = friend("u" + me.id, party(r.body));
                if (f == null || !f.status.equals("waiting") || !f.to.equals("u" + me.id)
                        || !(status.equals("success") || status.equals("failed"))) {
                    throw new ApiError(101, "没有待处理的好友请求");
                }
                f.status = status;
                f.message = r.str("message");
                return null;
            }
            case "deleteFriend": {
                Friend f = friend("u" + me.id, party(r.body));
                if (f == null || !f.status.equals("success")) {
                    throw new ApiError(-100, "对方不是您的好友");
                }
                mFriends.remove(f);
                return null;
            }
            case "friends": {
                String status = r.path.get("status"), self = "u" + me.id;
                List<Object> list = new ArrayList<>();
                for (Friend f : mFriends) {
                    boolean mine = status.equals("waiting") ? f.to.equals(self) : f.to.equals(self) || f.from.equals(self);
                    if (mine && f.status.equals(status)) {
                        String other = f.from.equals(self) ? f.to : f.from;
                        list.add(m("id", f.id, "status", f.status, "message", f.message, "createdAt", f.createdAt,
                                other.startsWith("u") ? "toUser" : "toSeller", partyView(other)));
                    }
                }
                return listResponse(list, r);
            }
            case "follow": {
                long seller = seller(Long.parseLong(r.path.get("seller"))).get("id").getAsLong();
                Map<String, Object> follow = follow(me.id, seller);
                if (follow == null) {
                    follow = m("id", nextId("follow"), "user", me.id, "seller", seller, "createdAt", now());
                    mFollows.add(follow);
                }
                return follow;
            }
            case "unfollow": {
                Map<String, Object> follow = follow(me.id, Long.parseLong(r.path.get("seller")));
                mFollows.remove(follow);
                return follow == null ? new ArrayList<Object>() : one(follow);
            }
            case "follows": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> follow : mFollows) {
                    if (follow.get("user").equals(me.id)) {
                        Map<String, Object> row = new LinkedHashMap<>(follow);
                        row.put("company", company((Long) follow.get("seller")));
                        list.add(0, row);
                    }
                }
                return listResponse(list, r);
            }
            case "createGroup":
                mGroups.add(m("id", nextId("group"), "name", required(r.str("name")), "logo", "", "owner", me.id, "createdAt", now()));
                return null;
            case "groups": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> group : mGroups) {
                    if (group.get("owner").equals(me.id)) {
                        list.add(group);
                    }
                }
                return list;
            }
            case "group":
                for (Map<String, Object> group : mGroups) {
                    if (group.get("id").equals(Long.parseLong(r.path.get("group")))) {
                        return group;
                    }
                }
                throw new ApiError(-100, "群组不存在");
            // ---- jobs and sign-ups ----
            case "jobs":
                return listResponse(jobs(kind, r), r);
            case "detail": {
                Map<String, Object> detail = jobRow(job);
                JsonObject type = type(kind, job.get("typeId").getAsInt());
                List<Object> tags = new ArrayList<>();
                for (JsonElement tag : mSeed.getAsJsonObject("tags").getAsJsonArray(kind)) {
                    if (job.getAsJsonArray("tags").contains(tag.getAsJsonObject().get("id"))) {
                        tags.add(tag);
                    }
                }
                String prefix = kind.equals("partimejob") ? "partimeJob" : "fulltimeJob";
                detail.put(prefix + "Type", type);
                detail.put(prefix + "Tag", tags);
                detail.put("jobType", type);
                detail.put("jobTag", tags);
                detail.put("seller", job.get("seller").getAsLong());
                detail.put("location", job.get("location").getAsString());
                detail.put("region", region(job.get("region").getAsString()));
                detail.put("join", signUp(me.id, job) == null ? 0 : 1);
                detail.put("collection", follow(me.id, job.get("seller").getAsLong()) == null ? 0 : 1);
                detail.put("roomId", 0);
                return detail;
            }
            case "signUp": {
                if (signUp(me.id, job) != null) {
                    throw new ApiError(101, "您已经报名过该职位");
                }
                SignUp s = new SignUp();
                s.id = nextId("signUp");
                s.user = me.id;
                s.job = job.get("id").getAsLong();
                s.status = "waited";
                mSignUps.add(s);
                return null;
            }
            case "cancel": {
                SignUp s = signUp(me.id, job);
                String status = r.path.get("status");
                if (s == null || !s.status.equals(status) || !(status.equals("waited") || status.equals("passed"))) {
                    throw new ApiError(101, "当前状态不能取消报名");
                }
                mSignUps.remove(s);
                return null;
            }
            case "statusJobs": {
                List<Object> list = new ArrayList<>();
                for (SignUp s : mSignUps) {
                    JsonObject j = mJobs.get(s.job);
                    if (s.user == me.id && s.status.equals(r.path.get("status")) && j.get("type").getAsString().equals(kind)) {
                        Map<String, Object> row = jobRow(j);
                        row.put("id", s.id);
                        row.put(kind.equals("partimejob") ? "partimeJob" : "fulltimeJob", s.job);
                        row.put("status", s.status);
                        row.put("userComment", s.userComment);
                        list.add(0, row);
                    }
                }
                return listResponse(list, r);
            }
            case "appraise": {
                SignUp s = signUp(me.id, job);
                if (s == null || !s.status.equals(kind.equals("partimejob") ? "paid" : "face")) {
                    throw new ApiError(101, "当前状态不能评价");
                }
                s.status = "appraised";
                Map<String, Object> comment = m("id", nextId("comment"), "user", base(me), "seller", sellerView(seller(job.get("seller").getAsLong())),
                        "sellerId", job.get("seller").getAsLong(), "summary", r.str("summary"), "createdAt", now(), "updatedAt", now());
                comment.put(kind.equals("partimejob") ? "partimeJobAppraised" : "fulltimeJobAppraised", s.job);
                comment.put("salary", r.num("salary"));
                for (String key : new String[]{"environment", "workload", "atmpsphere"}) {
                    comment.put(key, Math.round(r.num(key)));
                }
                mComments.add(comment);
                return null;
            }
            case "admitted": {
                List<Object> list = new ArrayList<>();
                for (SignUp s : mSignUps) {
                    if (s.job == job.get("id").getAsLong() && ADMITTED.contains(s.status)) {
                        Map<String, Object> row = base(mUsers.get(s.user));
                        row.put("isYourFriend", isFriend("u" + me.id, "u" + s.user));
                        list.add(row);
                    }
                }
                return listResponse(list, r);
            }
            case "report": {
                String content = r.form.containsKey("content") ? r.form.get("content") : r.str("content");
                mReports.add(m("user", me.id, "job", job.get("id").getAsLong(), "content", required(content), "createdAt", now()));
                return null;
            }
            // ---- the seller side ----
            case "adminSignUp":
                return adminSignUp(r);
            case "adminExpense": {
                User u = user((long) r.num("user"));
                for (Map<String, Object> w : u.withdrawals) {
                    if (w.get("id").equals((long) r.num("id")) && w.get("status").equals("waiting")) {
                        String status = r.str("status");
                        if (status.equals("failed")) {
                            u.money += (Double) w.get("amount");
                            u.expenses -= (Double) w.get("amount");
                        } else if (!status.equals("success")) {
                            break;
                        }
                        w.put("status", status);
                        return w;
                    }
                }
                throw new ApiError(101, "没有待审核的该提现");
            }
            case "adminLicence": {
                User u = user((long) r.num("user"));
                if (u.licence == null) {
                    throw new ApiError(-100, "用户尚未提交身份信息");
                }
                u.licence.put("status", required(r.str("status")));
                return u.licence;
            }
            case "adminMessage": {
                long to = (long) r.num("user");
                for (User u : to == 0 ? mUsers.values() : Collections.singletonList(user(to))) {
                    message(u, "system", required(r.str("content")));
                }
                return null;
            }
            case "adminFriend": {
                String seller = "s" + seller((long) r.num("seller")).get("id").getAsLong();
                String userParty = "u" + user((long) r.num("user")).id;
                Friend f = friend(seller, userParty);
                if (f != null && f.status.equals("waiting") && f.to.equals(seller) && r.str("status") != null) {
                    f.status = r.str("status");
                } else {
                    requestFriend(seller, userParty);
                }
                return null;
            }
            case "adminVersion":
                mSeed.getAsJsonObject("version").addProperty("version", required(r.str("version")));
                return null;
            default:
                throw new ApiError(-100, "未实现 " + route);
        }
    }

    // ---- accounts ----

    private Integer sendSms(String phone) {
        required(phone);
        // The code is written to standard output and returned in the answer instead of being sent
        // by text message, so a caller can read it straight from the response.
        int code = 100000 + mRandom.nextInt(900000);
        mSmsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private User register(String phone, int code, String password, long inviter) {
        if (byPhone(phone) != null) {
            throw new ApiError(-100, "当前手机号已经注册过了");
        }
        Integer sent = mSmsCodes.get(phone);
        if (sent == null || sent != code) {
            throw new ApiError(103, "验证码错误");
        }
        mSmsCodes.remove(phone);
        User u = new User();
        u.id = nextId("user");
        u.phone = phone;
        u.password = required(password);
        u.inviter = inviter;
        u.createdAt = now();
        mUsers.put(u.id, u);
        return u;
    }

    /** The user of a signed request: the sign decrypts with that user's secret to its apiKey and timestamp. */
    private User signed(Req r) {
        String api = r.str("apiKey");
        for (User u : mUsers.values()) {
            if (api != null && api.equals(u.api)) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(u.secret.getBytes(StandardCharsets.UTF_8), "AES"));
                    byte[] sign = Base64.getMimeDecoder().decode(r.str("sign").replace('@', '+'));
                    JsonObject plain = JsonParser.parseString(new String(cipher.doFinal(sign), StandardCharsets.UTF_8)).getAsJsonObject();
                    if (api.equals(plain.get("apiKey").getAsString()) && plain.get("timestamp").getAsLong() == (long) r.num("timestamp")) {
                        return u;
                    }
                } catch (Exception badSign) {
                    // answered below
                }
            }
        }
        throw new ApiError(600, "无效的token");
    }

    private User user(long id) {
        User u = mUsers.get(id);
        if (u == null) {
            throw new ApiError(102, "用户不存在");
        }
        return u;
    }

    private User byPhone(String phone) {
        for (User u : mUsers.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private Map<String, Object> base(User u) {
        return m("id", u.id, "name", u.name, "phone", u.phone, "avatar", u.avatar, "grade", grade(u),
                "partimeCount", partimeCount(u), "createdAt", u.createdAt);
    }

    private Map<String, Object> full(User u) {
        Map<String, Object> user = base(u);
        user.put("authPassword", u.payPassword != null);
        user.put("userResume", resume(u));
        user.put("userAccount", m("id", u.id, "money", u.money, "revenue", u.revenue, "expenses", u.expenses,
                "pointer", 0, "createdAt", u.createdAt));
        user.put("userLicence", u.licence);
        return user;
    }

    private JsonObject resume(User u) {
        u.resume.addProperty("id", u.id);
        return u.resume;
    }

    private int partimeCount(User u) {
        int count = 0;
        for (SignUp s : mSignUps) {
            if (s.user == u.id && (s.status.equals("paid") || s.status.equals("appraised"))
                    && mJobs.get(s.job).get("type").getAsString().equals("partimejob")) {
                count++;
            }
        }
        return count;
    }

    /** The mean of the sellers' scores for the user. */
    private double grade(User u) {
        double sum = 0;
        int n = 0;
        for (SignUp s : mSignUps) {
            if (s.user == u.id && s.userComment != null) {
                for (Object score : s.userComment.values()) {
                    sum += (Double) score;
                    n++;
                }
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private void message(User u, String type, String content) {
        u.messages.add(m("id", nextId("message"), "type", type, "content", content, "createdAt", now()));
    }

    // ---- friends and follows ----

    private String party(JsonObject body) {
        long toUser = body.has("toUser") ? body.get("toUser").getAsLong() : 0;
        long toSeller = body.has("toSeller") ? body.get("toSeller").getAsLong() : 0;
        if (toUser != 0) {
            return "u" + user(toUser).id;
        }
        return "s" + seller(toSeller).get("id").getAsLong();
    }

    private Map<String, Object> partyView(String party) {
        long id = Long.parseLong(party.substring(1));
        return party.startsWith("u") ? base(mUsers.get(id)) : sellerView(mSellers.get(id));
    }

    private Friend friend(String a, String b) {
        for (Friend f : mFriends) {
            if (f.from.equals(a) && f.to.equals(b) || f.from.equals(b) && f.to.equals(a)) return f;
        }
        return null;
    }

    private boolean isFriend(String a, String b) {
        Friend f = friend(a, b);
        return f != null && f.status.equals("success");
    }

    /** A new request; 106 between friends, a pending one stands, a refused one is asked again. */
    @SuppressWarnings("unchecked")
    private void requestFriend(String from, String to) {
        Friend f = friend(from, to);
        if (f != null && f.status.equals("success")) {
            throw new ApiError(106, "已经是好友了");
        }
        if (f != null && f.status.equals("waiting")) {
            return;
        }
        if (f == null) {
            f = new Friend();
            f.id = nextId("friend");
            mFriends.add(f);
        }
        f.from = from;
        f.to = to;
        f.status = "waiting";
        f.message = null;
        f.createdAt = now();
        Object imCloud = System.getProperties().get(StubServer.IM_CLOUD);
        if (to.startsWith("u") && imCloud instanceof BiConsumer) {
            ((BiConsumer<String, String>) imCloud).accept(imId(from), imId(to));
        }
    }

    /** "u42" is the IM user "user_42", "s7" is "seller_7". */
    private static String imId(String party) {
        return (party.startsWith("u") ? "user_" : "seller_") + party.substring(1);
    }

    private Map<String, Object> follow(long user, long seller) {
        for (Map<String, Object> follow : mFollows) {
            if (follow.get("user").equals(user) && follow.get("seller").equals(seller)) return follow;
        }
        return null;
    }

    // ---- sellers, companies, jobs ----

    private JsonObject seller(long id) {
        JsonObject seller = mSellers.get(id);
        if (seller == null) {
            throw new ApiError(-100, "商家不存在");
        }
        return seller;
    }

    private Map<String, Object> sellerView(JsonObject seller) {
        return m("id", seller.get("id").getAsLong(), "name", seller.get("name").getAsString(),
                "phone", seller.get("phone").getAsString(), "avatar", seller.get("avatar").getAsString());
    }

    /** The seller's company with the mean scores of its comments. */
    private Map<String, Object> company(long sellerId) {
        Map<String, Object> company = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : seller(sellerId).getAsJsonObject("company").entrySet()) {
            company.put(e.getKey(), e.getValue());
        }
        for (String key : new String[]{"salary", "environment", "workload", "atmpsphere"}) {
            double sum = 0;
            int n = 0;
            for (Map<String, Object> comment : mComments) {
                if (comment.get("sellerId").equals(sellerId)) {
                    sum += ((Number) comment.get(key)).doubleValue();
                    n++;
                }
            }
            company.put(key, n == 0 ? 0 : sum / n);
        }
        return company;
    }

    private JsonObject job(long id, String kind) {
        JsonObject job = mJobs.get(id);
        if (job == null || !job.get("type").getAsString().equals(kind)) {
            throw new ApiError(-100, "职位不存在");
        }
        return job;
    }

    private JsonObject type(String kind, int id) {
        for (JsonElement type : mSeed.getAsJsonObject("types").getAsJsonArray(kind)) {
            if (type.getAsJsonObject().get("id").getAsInt() == id) return type.getAsJsonObject();
        }
        return null;
    }

    private JsonElement region(String id) {
        for (Map.Entry<String, JsonElement> city : mSeed.getAsJsonObject("regions").entrySet()) {
            for (JsonElement region : city.getValue().getAsJsonArray()) {
                if (region.getAsJsonObject().get("id").getAsString().equals(id)) return region;
            }
        }
        return null;
    }

    /** A job as a list row: its own fields, its seller and its type id. */
    private Map<String, Object> jobRow(JsonObject job) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "summary", "salary", "salaryMax", "salaryUnit", "address", "startDate",
                "endDate", "startTime", "endTime", "expiryDate", "personCount", "createdAt"}) {
            row.put(key, job.get(key));
        }
        int passed = 0;
        for (SignUp s : mSignUps) {
            if (s.job == job.get("id").getAsLong() && ADMITTED.contains(s.status)) passed++;
        }
        row.put("passedCount", passed);
        row.put("seller", sellerView(mSellers.get(job.get("seller").getAsLong())));
        row.put(job.get("type").getAsString().equals("partimejob") ? "partimeJobType" : "fulltimeJobType", job.get("typeId").getAsLong());
        return row;
    }

    /** The kind's jobs, newest first. */
    private List<JsonObject> sorted(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject job : mJobs.values()) {
            if (job.get("type").getAsString().equals(kind)) list.add(job);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString());
            }
        });
        return list;
    }

    /**
     * Filters: typeId (-1 all), seller (the seller's sex; "all"), region (a job whose district starts
     * with it, or a district of that city code; "all"), key (in title, summary, address or seller);
     * money 1 sorts by salary high to low, 0 low to high; location "lng,lat" keeps jobs within 50 km,
     * nearest first.
     */
    private List<Object> jobs(String kind, Req r) {
        int typeId = r.queryInt("typeId", -1), money = r.queryInt("money", -1);
        String sex = r.query.get("seller"), region = r.query.get("region"), key = r.query.get("key"), location = r.query.get("location");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject job : sorted(kind)) {
            JsonObject seller = mSellers.get(job.get("seller").getAsLong());
            String text = (job.get("title").getAsString() + job.get("summary").getAsString() + job.get("address").getAsString()
                    + seller.get("name").getAsString() + seller.getAsJsonObject("company").get("name").getAsString()).toLowerCase();
            if ((typeId == -1 || job.get("typeId").getAsInt() == typeId)
                    && (sex == null || sex.equals("all") || seller.get("sex").getAsString().equals(sex))
                    && (region == null || region.equals("all") || inRegion(job.get("region").getAsString(), region))
                    && (key == null || text.contains(key.trim().toLowerCase()))
                    && (location == null || distance(job, location) <= 50)) {
                list.add(job);
            }
        }
        if (money == 0 || money == 1) {
            final int sign = money == 1 ? -1 : 1;
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return sign * Double.compare(a.get("salary").getAsDouble(), b.get("salary").getAsDouble());
                }
            });
        }
        if (location != null) {
            final String from = location;
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(distance(a, from), distance(b, from));
                }
            });
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject job : list) {
            rows.add(jobRow(job));
        }
        return rows;
    }

    private boolean inRegion(String district, String region) {
        if (district.startsWith(region)) {
            return true;
        }
        JsonArray city = mSeed.getAsJsonObject("regions").getAsJsonArray(region);
        if (city != null) {
            for (JsonElement d : city) {
                if (d.getAsJsonObject().get("id").getAsString().equals(district)) return true;
            }
        }
        return false;
    }

    /** Kilometres between the job ("lat,lng") and a point given as "lng,lat". */
    private static double distance(JsonObject job, String lngLat) {
        String[] at = job.get("location").getAsString().split(",");
        String[] from = lngLat.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(at[0].trim())), lng1 = Math.toRadians(Double.parseDouble(at[1].trim()));
        double lat2 = Math.toRadians(Double.parseDouble(from[1].trim())), lng2 = Math.toRadians(Double.parseDouble(from[0].trim()));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private SignUp signUp(long user, JsonObject job) {
        for (SignUp s : mSignUps) {
            if (s.user == user && s.job == job.get("id").getAsLong()) return s;
        }
        return null;
    }

    /** The seller moves a sign-up on; the user gets a job message. */
    private Object adminSignUp(Req r) {
        User u = user((long) r.num("user"));
        JsonObject job = mJobs.get((long) r.num("job"));
        SignUp s = job == null ? null : signUp(u.id, job);
        String status = required(r.str("status"));
        boolean partime = job != null && job.get("type").getAsString().equals("partimejob");
        String moves = s == null ? "" : s.status.equals("waited") ? "passed failed" : s.status.equals("passed") ? (partime ? "paid failed" : "face failed") : "";
        if (!Arrays.asList(moves.split(" ")).contains(status)) {
            throw new ApiError(101, "报名不能转到 " + status);
        }
        // The seller rates the user when paying (required) or after the interview (optional).
        if (status.equals("paid") && !(r.body.has("attitude") && r.body.has("efficiency") && r.body.has("quality"))) {
            throw new ApiError(-100, "发放工资时请为用户评分 attitude, efficiency, quality");
        }
        s.status = status;
        String title = "您报名的「" + job.get("title").getAsString() + "」";
        if (r.body.has("attitude") && (status.equals("paid") || status.equals("face"))) {
            s.userComment = m("attitude", r.num("attitude"), "efficiency", r.num("efficiency"), "quality", r.num("quality"));
        }
        if (status.equals("paid")) {
            double amount = r.body.has("amount") ? r.num("amount") : job.get("salary").getAsDouble();
            u.money += amount;
            u.revenue += amount;
            u.incomes.add(0, m("id", nextId("income"), "amount", amount, "createdAt", now(), "job", s.job,
                    "company", company(job.get("seller").getAsLong())));
            message(u, "job", title + "工资" + amount + "元已发放，请评价");
        } else {
            message(u, "job", title + (status.equals("passed") ? (partime ? "已录取" : "已通过，请按约参加面试")
                    : status.equals("face") ? "面试已完成，请评价" : "未被录取"));
        }
        return m("id", s.id, "user", s.user, "job", s.job, "status", s.status);
    }

    // ---- files ----

    /** Keeps the first file part of a multipart body and answers its path relative to the host. */
    private String upload(Req r) {
        String boundary = r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            if (!headers.contains("filename=")) {
                continue;
            }
            String filename = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String type = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                    ? headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            String content = part.substring(split + 4, part.length() - 2);
            String extension = filename.lastIndexOf('.') < 0 ? "" : filename.substring(filename.lastIndexOf('.')).replaceAll("[^\\w.]", "");
            String name = nextId("file") + "_" + random(8) + extension;
            mFiles.put(name, new Raw(type, content.getBytes(StandardCharsets.ISO_8859_1)));
            return "upload/" + name;
        }
        throw new ApiError(-100, "没有上传文件");
    }

    private String apkName() {
        return "hunting-user-" + mSeed.getAsJsonObject("version").get("version").getAsString() + ".apk";
    }

    /** The published version's package: an archive naming its version. */
    private byte[] apk() {
        try {
            // The bytes form a zip archive with one entry, version.txt, that holds the version
            // string. It is not an installable Android package, so a download of it cannot be
            // installed.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(mSeed.getAsJsonObject("version").get("version").getAsString().getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The share sheet's logo: a plain solid square. */
    private static byte[] logo() {
        try {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xF57C00));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private Map<String, Object> listResponse(List<Object> all, Req r) {
        return m("dataCount", all.size(), "data", page(all, r));
    }

    private static List<Object> page(List<Object> all, Req r) {
        int size = Math.max(1, r.queryInt("pageSize", 10));
        int from = Math.min(all.size(), (Math.max(1, r.queryInt("page", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private long nextId(String kind) {
        Long id = mIds.get(kind);
        id = id == null ? 1 : id + 1;
        mIds.put(kind, id);
        return id;
    }

    private String random(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(mRandom.nextInt(LETTERS.length())));
        }
        return text.toString();
    }

    private static String required(String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(-100, "缺少必填内容");
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String plain) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(required(plain).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> one(Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
