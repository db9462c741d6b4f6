/*
 * Part of the stand-in for the service's backend (see Backend.java): accounts. Sign-in by SMS code
 * (the SMS is a log line), the session sign, profile, wallet (balance, top-ups, deposit and their
 * payment page, vouchers, points), coupons, ride passes, messages, fault reports, appeals, ratings
 * and the service's texts. State in memory.
 */
package server;

import static server.Backend.date;
import static server.Backend.list;
import static server.Backend.m;
import static server.Backend.map;
import static server.Backend.now;
import static server.Backend.num;
import static server.Backend.page;
import static server.Backend.str;
import static server.Backend.vnd;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Backend.Fail;
import server.Backend.Reply;
import server.Backend.Req;

/**
 * Keeps every account, its money, passes, coupons and messages in memory, and answers the account
 * routes the constructor registers on the Backend: routes added with open run without a caller,
 * those added with signed act on r.user. Sign-in runs sendSms, then login or register, which check
 * the six-digit code and issue a fresh random sign that session() later compares. A top-up or
 * deposit first becomes a Payment whose page, from payPage, posts back to confirm; only there does
 * a paid payment credit the balance or set the deposit. Wallet rows, coupons, messages, faults,
 * appeals and ratings take their ids from one counter, seq, while payPage, kind and confirm lock
 * on the Backend object b.
 */
final class Accounts {

    /**
     * An account; wallet and credits hold ready-made reply rows, newest first, and the money
     * fields are whole amounts in the unit that vnd() formats.
     */
    static final class User {
        /**
         * Every string but id and nickname starts empty, so the equals and isEmpty checks below
         * don't meet null; newUser sets those two.
         */
        String id, mobile = "", nickname, avatar = "", sign = "", realName = "", idNo = "", thirdId = "", referrer = "";
        /**
         * balance already includes present: a paid top-up adds amount + present to balance and
         * present alone to present.
         */
        long balance, present, deposit, points;
        /**
         * verified becomes 1 in identityVerify; invited counts the accounts that named this one in
         * signRecommend.
         */
        int verified, invited;
        /**
         * Set by give, cleared when the current coupon list is read.
         */
        boolean newCoupon;
        /**
         * Null while no pass is held; read it through card(u), which may renew or drop an ended
         * pass.
         */
        Card card;
        final List<Map<String, Object>> wallet = new ArrayList<>(), credits = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        /**
         * Codes already redeemed, in the spelling of the data file, so one code works once per
         * user whatever its letter case.
         */
        final List<String> vouchers = new ArrayList<>();
    }

    /**
     * A held coupon; kind is its entry in the data's coupons, and added, expires and used are
     * epoch seconds, used staying 0 until spent.
     */
    static final class Coupon {
        String id, code, orderId = "";
        Map<String, Object> kind;
        long added, expires, used;
    }

    /** A ride pass the user holds. */
    static final class Card {
        /**
         * pkg is the pass's entry in the data's packages.
         */
        Map<String, Object> pkg;
        /**
         * minutesLeft is -1 for passes of more than one day; remaining() then counts days to
         * expires instead.
         */
        long expires, minutesLeft;
        /**
         * Only true when pkg is renewable: buyPackage and autoRenewal both check that.
         */
        boolean auto;
    }

    static final class Msg {
        /**
         * type is "0" for notices, "1" for a fault result and "2" for an appeal result here; link
         * is a path that r.url turns into a full address when listed.
         */
        String id, type, title, text, link = "", faultId = "", appealId = "", bicycleSn = "", orderSn = "";
        long time;
        boolean read;
    }

    /** A top-up or deposit waiting for the payment page. */
    static final class Payment {
        /**
         * sn is "P" plus a number; kind is "recharge" or "deposit".
         */
        String sn, kind;
        User user;
        long amount, present;
        /**
         * Set once by confirm, so a repeated confirm doesn't credit again.
         */
        boolean paid;
    }

    /**
     * The shared backend: config data, rides, stored images, the payment gateway and the lock
     * object.
     */
    private final Backend b;
    /**
     * Source of the SMS codes and of the session signs.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Keyed by id; the insertion order is the order the mobile and third-party lookups scan.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * mobile to {code, expiry in epoch seconds}; a new sendSms replaces the earlier code.
     */
    private final Map<String, String[]> codes = new HashMap<>();
    /**
     * Payments are only added here, so payments.size() + 1 gives each new one its number.
     */
    private final Map<String, Payment> payments = new HashMap<>();
    private final List<Map<String, Object>> faults = new ArrayList<>(), appeals = new ArrayList<>();
    private int seq;

    Accounts(Backend b) {
        this.b = b;
        b.open("account/account/sendSms", this::sendSms);
        b.open("account/account/login", this::login);
        b.open("account/account/register", this::register);
        // An empty sign makes session() reject every sign for this user until the next sign-in.
        b.signed("account/account/logout", r -> {
            r.user.sign = "";
            return new Reply(0, "Signed out", null);
        });
        b.signed("account/account/info", r -> profile(r.user, r));
        b.signed("account/account/updateInfo", this::updateInfo);
        b.signed("account/account/updateAvatar", r -> {
            // keepImage gives the stored path; the reply turns it into a full URL.
            r.user.avatar = b.keepImage(r.s("avatar"));
            return m("avatar", r.url(r.user.avatar), "id", r.user.id);
        });
        b.signed("account/account/updateMobile", this::updateMobile);
        b.signed("account/account/identity_verify", this::identityVerify);
        // 1 while today lies within the advert's start and end dates, the same test
        // fault/fault/getAd uses.
        b.signed("system/common/isactivities", r -> m("is_activities", advert() != null ? 1 : 0));
        b.signed("account/account/signRecommend", this::signRecommend);
        b.signed("account/account/getWalletInfo", this::walletInfo);
        b.signed("account/account/getWalletDetail", r -> m("items", page(r.user.wallet, r)));
        b.signed("account/account/get_credit", r -> m("items", page(r.user.credits, r)));
        b.signed("account/account/chargeValues", r -> chargeValues());
        b.signed("account/account/charging", this::charging);
        b.signed("account/account/deposit", this::deposit);
        b.signed("account/account/MomoPayRequest", this::momo);
        b.signed("account/account/cashApply", this::cashApply);
        b.signed("account/account/submitDepositApply", this::submitDepositApply);
        b.signed("account/deposit/exchangeVoucherCode", this::voucher);
        b.signed("account/coupon/getCouponList", r -> coupons(r, false));
        b.signed("account/coupon/getExpiredList", r -> coupons(r, true));
        b.signed("account/account/getPackageCard", this::packages);
        b.signed("account/account/getPackageDetail", this::packageDetail);
        b.signed("account/account/rechargePackageCard", this::buyPackage);
        b.signed("account/account/changeAutoRrenewal", this::autoRenewal);
        b.signed("account/account/getMessages", this::messages);
        b.signed("account/account/updateMessageRead", this::messageRead);
        b.signed("fault/fault/getFaultType", r -> b.data.get("fault_types"));
        b.signed("fault/fault/addFault", this::addFault);
        // Looks only at the caller's faults, so another user's fault id answers "Nothing found".
        b.signed("account/account/getFaultInfo", r -> mine(faults, "fault_id", r.s("fault_id"), "user_id", r.user));
        b.signed("account/order/submitAppeal", this::appeal);
        b.signed("account/order/getAppealInfo", r -> mine(appeals, "appeal_id", r.s("appeal_id"), "appeal_user_id", r.user));
        b.signed("operator/comment/getCommentTags", r -> b.data.get("comment_tags"));
        b.signed("operator/comment/addCommentLog", this::comment);
        b.open("operator/comment/getArticle", r -> {
            Map<String, Object> a = article(r.s("article_id"));
            // article_code, article_sort and category_id all echo the requested id.
            return m("article_id", r.s("article_id"), "article_title", a.get("title"), "article_content", a.get("content"),
                    "article_code", r.s("article_id"), "article_sort", r.s("article_id"), "category_id", r.s("article_id"));
        });
        b.open("system/common/version", r -> b.data.get("version"));
        b.open("fault/fault/getAd", this::advert);
    }

    /**
     * Resolves the caller from user_id and sign; an empty stored sign, as after logout, matches
     * nothing, not even an empty sign parameter.
     */
    User session(Req r) {
        User u = users.get(r.s("user_id"));
        return u != null && !u.sign.isEmpty() && u.sign.equals(r.s("sign")) ? u : null;
    }

    /**
     * Starts at 1 and is shared by all the record kinds above, so no two of them get the same id.
     */
    private String next() {
        return String.valueOf(++seq);
    }

    // ---- sign-in ----

    private static String mobile(String m) {
        // Spaces and hyphens are dropped and the + kept: "090-123 4567" becomes "0901234567" (10
        // digits, accepted); accounts are then matched on this exact text.
        String digits = m.replaceAll("[\\s-]", "");
        if (!digits.matches("\\+?\\d{9,12}")) throw new Fail(1, "Enter a valid phone number");
        return digits;
    }

    /**
     * Callers pass mobile() output, which is never empty, so accounts made by third-party login,
     * whose mobile is "", are not found here.
     */
    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** Issues a code for the number; data.type is "1" if the number has an account, else "0". */
    private Object sendSms(Req r) {
        String mobile = mobile(r.s("mobile"));
        User owner = byMobile(mobile);
        if ("2".equals(r.s("type")) && owner != null) throw new Fail(1, "This phone number already has an account");
        // Zero-padded to six digits: 4271 gives "004271".
        String code = String.format("%06d", random.nextInt(1000000));
        // The code lives for 300 seconds, five minutes.
        codes.put(mobile, new String[]{code, String.valueOf(now() + 300)});
        // This log line is the only delivery of the code.
        System.out.println("SMS to " + mobile + ": " + code);
        return new Reply(0, "A code was sent to " + mobile, m("type", owner != null ? "1" : "0"));
    }

    /**
     * Fails on no code, another code or a passed expiry; the code is removed only on success, so a
     * correct code works once and a wrong try leaves it in place.
     */
    private void checkCode(String mobile, String code) {
        String[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(code) || now() > Long.parseLong(sent[1])) {
            throw new Fail(1, "The code is wrong or has expired");
        }
        codes.remove(mobile);
    }

    /**
     * A third_user_id signs in without any code, taking the last account with that id or creating
     * one named nick_name; a phone sign-in needs an existing account and a valid code.
     */
    private Object login(Req r) {
        User u = null;
        String third = r.s("third_user_id");
        if (!third.isEmpty()) {
            for (User x : users.values()) if (x.thirdId.equals(third)) u = x;
            if (u == null) {
                u = newUser("", r.s("nick_name"));
                u.thirdId = third;
            }
        } else {
            String mobile = mobile(r.s("mobile"));
            u = byMobile(mobile);
            // Checked before the code, so a known code isn't used up by this refusal.
            if (u == null) throw new Fail(2, "This number has no account yet. Please register.");
            checkCode(mobile, r.s("code"));
        }
        return signIn(u, r);
    }

    /**
     * Order: number still free, code valid (and used up), then the account is made and signed in.
     */
    private Object register(Req r) {
        String mobile = mobile(r.s("mobile"));
        if (byMobile(mobile) != null) throw new Fail(2, "This number already has an account. Please sign in.");
        checkCode(mobile, r.s("code"));
        return signIn(newUser(mobile, ""), r);
    }

    private User newUser(String mobile, String nickname) {
        User u = new User();
        // The first account is 10001, the next 10002, as users only grows in this file.
        u.id = String.valueOf(10001 + users.size());
        u.mobile = mobile;
        // Without a nickname: "Rider 4567" from the number's last four digits, or "Rider 10001"
        // from the id when there is no number.
        u.nickname = !nickname.isEmpty() ? nickname : "Rider " + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : u.id);
        users.put(u.id, u);
        // Each code in the data's signup_coupons goes through give, so an unknown code adds
        // nothing.
        for (Object code : list(b.data.get("signup_coupons"))) give(u, str(code));
        message(u, "0", "Welcome", "Read the user guide before your first ride.", "/article?id=7");
        return u;
    }

    /** A new sign each time; the user's earlier sign is stale from now on. */
    private Object signIn(User u, Req r) {
        byte[] token = new byte[16];
        random.nextBytes(token);
        StringBuilder sign = new StringBuilder();
        for (byte x : token) sign.append(String.format("%02x", x));
        u.sign = sign.toString();
        Map<String, Object> out = profile(u, r);
        out.put("sign", u.sign);
        return out;
    }

    /**
     * The data's deposit rule: whether a deposit is required, and its amount.
     */
    private Map<String, Object> depositRule() {
        return map(b.data.get("deposit"));
    }

    boolean needsDeposit(User u) {
        return Boolean.TRUE.equals(depositRule().get("required")) && u.deposit == 0;
    }

    /**
     * Builds the profile reply; card(u) may renew or drop the pass as a side effect, and
     * new_message counts unread messages.
     */
    private Map<String, Object> profile(User u, Req r) {
        Card c = card(u);
        int unread = 0;
        for (Msg msg : u.messages) if (!msg.read) unread++;
        Map<String, Object> out = m("user_id", u.id, "mobile", u.mobile, "nickname", u.nickname,
                "avatar", u.avatar.isEmpty() ? "" : r.url(u.avatar), "real_name", u.realName, "identification", u.idNo,
                "verify_state", u.verified, "is_verifing", 0, "deposit", str(u.deposit), "deposit_state", u.deposit > 0 ? 1 : 0,
                "deposit_free", 0, "available_deposit", str(u.balance), "deposit_value", str(depositRule().get("amount")),
                "available_state", "1", "config_phone", b.data.get("config_phone"), "recommend_num", str(u.invited),
                "new_message", unread, "new_coupon", u.newCoupon ? 1 : 0);
        // With no pass held the region is null, so card_package_day is 1 when any region sells a
        // pass.
        out.putAll(cardFields(u, c == null ? null : str(c.pkg.get("region_id"))));
        return out;
    }

    private Object updateInfo(Req r) {
        String name = r.s("nickname");
        // More than 30 characters is refused; an empty nickname is accepted.
        if (name.length() > 30) throw new Fail(1, "The nickname is too long");
        r.user.nickname = name;
        return new Reply(0, "Saved", null);
    }

    /**
     * Order: the number is not another account's, a verified user repeats their ID number, then
     * the code is used up; the user's own number passes the first check.
     */
    private Object updateMobile(Req r) {
        String mobile = mobile(r.s("mobile"));
        User owner = byMobile(mobile);
        if (owner != null && owner != r.user) throw new Fail(1, "This phone number already has an account");
        if (r.user.verified == 1 && !r.user.idNo.equals(r.s("identity"))) throw new Fail(1, "The ID number is not the verified one");
        checkCode(mobile, r.s("code"));
        r.user.mobile = mobile;
        return new Reply(0, "Your phone number was changed", null);
    }

    /**
     * All four fields are needed and the ID number may belong to no other account; a mobile in the
     * request is changed too, with its SMS code.
     */
    private Object identityVerify(Req r) {
        User u = r.user;
        if (u.verified == 1) throw new Fail(1, "Your identity is already verified");
        if (r.s("id").isEmpty() || r.s("real_name").isEmpty() || r.s("birthday").isEmpty() || r.s("verify_image").isEmpty()) {
            throw new Fail(1, "Upload a photo of your ID card");
        }
        for (User x : users.values()) {
            if (x != u && x.idNo.equals(r.s("id"))) throw new Fail(1, "This ID card belongs to another account");
        }
        if (r.p.containsKey("mobile")) {
            String mobile = mobile(r.s("mobile"));
            User owner = byMobile(mobile);
            if (owner != null && owner != u) throw new Fail(1, "This phone number already has an account");
            checkCode(mobile, r.s("code"));
            u.mobile = mobile;
        }
        b.keepImage(r.s("verify_image"));
        if (!r.s("avatar").isEmpty()) u.avatar = b.keepImage(r.s("avatar"));
        u.verified = 1;
        u.realName = r.s("real_name");
        u.idNo = r.s("id");
        message(u, "0", "Identity verified", "Your identity was verified. You can ride now.", "/article?id=1");
        return new Reply(0, "Your identity was verified", null);
    }

    /**
     * The inviter is found by phone number; an account can name only one, and that one gets the
     * invite points.
     */
    private Object signRecommend(Req r) {
        User ref = byMobile(mobile(r.s("mobile")));
        if (ref == null || ref == r.user) throw new Fail(1, "No other account has this phone number");
        if (!r.user.referrer.isEmpty()) throw new Fail(1, "You already named who invited you");
        r.user.referrer = ref.id;
        ref.invited++;
        points(ref, "invite", "Friend invited");
        return new Reply(0, "Thank you!", null);
    }

    // ---- wallet ----

    void wallet(User u, String type, String title, String method, long amount, String desc) {
        String id = next();
        u.wallet.add(0, m("pdl_id", id, "pdl_sn", "W" + id, "pdl_type", type, "deposit_type", title, "pdl_payment_name", method,
                "pdl_available_amount", (amount > 0 ? "+" : "") + amount, "pdl_add_time", str(now()), "pdl_desc", desc));
    }

    /**
     * The points for kind come from the data's points table; the credit row goes at the front with
     * a minute-precision time.
     */
    void points(User u, String kind, String name) {
        long p = (long) num(map(b.data.get("points")).get(kind));
        u.points += p;
        u.credits.add(0, m("mobile", u.mobile, "type", kind, "type_name", name, "point", "+" + p,
                "create_time", date(now(), "yyyy-MM-dd HH:mm")));
    }

    /**
     * coupon_total counts unused, unexpired coupons; has_recharge_present is 1 when any offered
     * top-up has a bonus.
     */
    private Object walletInfo(Req r) {
        User u = r.user;
        int usable = 0;
        for (Coupon c : u.coupons) if (c.used == 0 && c.expires > now()) usable++;
        boolean present = false;
        for (Object o : list(b.data.get("recharge"))) present |= num(map(o).get("present")) > 0;
        return m("deposit_state", u.deposit > 0 ? 1 : 0, "deposit", str(u.deposit), "coupon_total", usable,
                "available_deposit", str(u.balance), "available_recharge", str(u.balance), "present_amount", str(u.present),
                "has_new_coupon", u.newCoupon, "has_recharge_present", present ? 1 : 0, "credit_point", str(u.points),
                "deposit_free", 0, "has_deposit_card", 0);
    }

    /**
     * One row per top-up offer in the data, with the bonus text when present is above 0.
     */
    private List<Object> chargeValues() {
        List<Object> out = new ArrayList<>();
        for (Object o : list(b.data.get("recharge"))) {
            Map<String, Object> v = map(o);
            long amount = (long) num(v.get("amount")), present = (long) num(v.get("present"));
            out.add(m("prc_id", str(v.get("prc_id")), "recharge_amount", str(amount), "real_amount", str(amount),
                    "format_real_amount", vnd(amount), "present_amount_first", str(present),
                    "describes", present > 0 ? "Bonus " + vnd(present) + " VND" : "Top up " + vnd(amount) + " VND"));
        }
        return out;
    }

    /**
     * Compares the request's amount text with str() of each offer's amount, so only an offered
     * amount starts a payment, with that offer's bonus.
     */
    private Object charging(Req r) {
        for (Object o : list(b.data.get("recharge"))) {
            Map<String, Object> v = map(o);
            if (str(v.get("amount")).equals(r.s("amount"))) {
                return payment(r, "recharge", (long) num(v.get("amount")), (long) num(v.get("present")));
            }
        }
        throw new Fail(1, "Choose one of the offered amounts");
    }

    /**
     * Refused once a deposit is paid; the amount comes from the deposit rule.
     */
    private Object deposit(Req r) {
        if (r.user.deposit > 0) throw new Fail(1, "Your deposit is already paid");
        return payment(r, "deposit", (long) num(depositRule().get("amount")), 0);
    }

    /** A payment waiting for the payment page; data.url is that page. */
    private Map<String, Object> payment(Req r, String kind, long amount, long present) {
        Payment p = new Payment();
        p.sn = "P" + (1000000 + payments.size() + 1);
        p.kind = kind;
        p.user = r.user;
        p.amount = amount;
        p.present = present;
        payments.put(p.sn, p);
        Map<String, Object> momo = map(b.data.get("momo"));
        return m("orderId", p.sn, "pdr_sn", p.sn, "pdr_id", p.sn.substring(1), "amount", (double) amount,
                "desc", (kind.equals("deposit") ? "Deposit " : "Top-up ") + vnd(amount) + " VND",
                "url", r.url("/pay?order_sn=" + p.sn), "retrun_url", r.url("/pay/return?order_sn=" + p.sn),
                "merchantcode", momo.get("merchantcode"), "merchantname", momo.get("merchantname"),
                "appScheme", momo.get("app_scheme"), "charge_type", r.i("pay_type", 0));
    }

    /**
     * Only reports the payment's state; it neither pays nor changes it.
     */
    private Object momo(Req r) {
        Payment p = payments.get(r.s("order_id"));
        if (p == null || p.user != r.user) throw new Fail(1, "No such payment");
        return new Reply(0, p.paid ? "This payment is already paid"
                : "The payment request was received; your account changes once MoMo confirms it", null);
    }

    /**
     * An unknown sn fails with code 404; an unpaid payment shows a form that posts its sn to
     * /pay/confirm.
     */
    String payPage(String sn) {
        synchronized (b) {
            Payment p = payments.get(sn);
            if (p == null) throw new Fail(404, "No such payment");
            String what = p.kind.equals("deposit") ? "Deposit" : "Top-up";
            return Backend.page(what + " " + vnd(p.amount) + " VND", "<p>Payment " + Backend.esc(p.sn) + "</p>"
                    + (p.paid ? "<p>Already paid.</p>" : "<form method=\"post\" action=\"/pay/confirm\"><input type=\"hidden\" "
                    + "name=\"order_sn\" value=\"" + Backend.esc(p.sn) + "\"><button type=\"submit\">Pay</button></form>"));
        }
    }

    /**
     * An unknown sn is reported as "recharge".
     */
    String kind(String sn) {
        synchronized (b) {
            Payment p = payments.get(sn);
            return p == null ? "recharge" : p.kind;
        }
    }

    /** Asks the payment provider; a paid top-up credits the balance, a paid deposit sets the deposit. */
    String confirm(String sn) {
        synchronized (b) {
            Payment p = payments.get(sn);
            if (p == null) return "unpaid";
            if (!p.paid && b.gateway().charge(p.sn, p.amount)) {
                p.paid = true;
                if (p.kind.equals("deposit")) {
                    p.user.deposit = p.amount;
                    wallet(p.user, "deposit", "Deposit paid", "Web payment", p.amount, p.sn);
                } else {
                    p.user.balance += p.amount + p.present;
                    p.user.present += p.present;
                    wallet(p.user, "recharge", "Top-up", "Web payment", p.amount, p.sn);
                    if (p.present > 0) wallet(p.user, "present", "Top-up bonus", "Bonus", p.present, p.sn);
                }
            }
            return p.paid ? "paid" : "unpaid";
        }
    }

    /**
     * Answers with an errorCode in the data rather than a failure: 101 or 102 for a ride in
     * progress, 103 for an unpaid ended ride, 0 when bank details may be entered.
     */
    private Object cashApply(Req r) {
        User u = r.user;
        if (u.deposit == 0) throw new Fail(1, "You have no deposit to return");
        Rides.Order o = b.rides.active(u);
        // The code is picked from the active ride before the unpaid ride is looked up.
        int code = o == null ? 103 : o.state == 4 ? 102 : 101;  // 103: an ended ride is unpaid
        if (o != null || (o = b.rides.unpaid(u)) != null) {
            return m("errorCode", code, "msg", code == 103 ? "Please pay your last ride first" : "You have a ride in progress",
                    "need_apply", 0, "bicycle_sn", o.v.sn, "order_sn", o.sn, "order_id", o.id);
        }
        return m("errorCode", 0, "need_apply", 1, "msg", "Enter the bank account for the refund");
    }

    /**
     * Needs a deposit, no active or unpaid ride and all bank fields; the card number is 8 to 19
     * digits once spaces are removed.
     */
    private Object submitDepositApply(Req r) {
        User u = r.user;
        if (u.deposit == 0) throw new Fail(1, "You have no deposit to return");
        if (b.rides.active(u) != null || b.rides.unpaid(u) != null) throw new Fail(1, "Finish and pay your ride first");
        if (r.s("bank_name").isEmpty() || r.s("bank_card").isEmpty() || r.s("username").isEmpty()) {
            throw new Fail(1, "Fill in the bank details");
        }
        if (!r.s("bank_card").replace(" ", "").matches("\\d{8,19}")) throw new Fail(1, "The card number is 8 to 19 digits");
        // The refund row carries the negative deposit, e.g. -200000.
        wallet(u, "deposit_refund", "Deposit returned", "Bank transfer", -u.deposit, r.s("bank_name"));
        u.deposit = 0;
        message(u, "0", "Deposit returned", "Your deposit is on its way to your bank account.", "/article?id=6");
        return new Reply(0, "Your deposit will be returned to your bank account", null);
    }

    /**
     * Codes match without regard to case; a coupon voucher answers with code 200, an amount
     * voucher with 0 and the amount in data.
     */
    private Object voucher(Req r) {
        String code = r.s("voucher_code");
        for (Object o : list(b.data.get("vouchers"))) {
            Map<String, Object> v = map(o);
            if (!str(v.get("code")).equalsIgnoreCase(code)) continue;
            if (r.user.vouchers.contains(str(v.get("code")))) throw new Fail(1, "You already used this code");
            r.user.vouchers.add(str(v.get("code")));
            if (v.containsKey("coupon")) {
                give(r.user, str(v.get("coupon")));
                return new Reply(200, "A coupon was added to your account", null);
            }
            long amount = (long) num(v.get("amount"));
            // A voucher amount counts as bonus money too, so it raises both balance and present.
            r.user.balance += amount;
            r.user.present += amount;
            wallet(r.user, "voucher", "Voucher", "Voucher", amount, str(v.get("code")));
            return new Reply(0, vnd(amount) + " VND was added to your balance", m("data", str(amount), "errorCode", "0"));
        }
        throw new Fail(1, "This code is not valid");
    }

    // ---- coupons ----

    private void give(User u, String code) {
        for (Object o : list(b.data.get("coupons"))) {
            Map<String, Object> k = map(o);
            if (!str(k.get("id")).equals(code)) continue;
            Coupon c = new Coupon();
            c.id = next();
            c.code = code;
            c.kind = k;
            c.added = now();
            c.expires = c.added + (long) num(k.get("days")) * 86400;
            u.coupons.add(0, c);
            u.newCoupon = true;
        }
    }

    /**
     * Only the user's own coupon with that id, unused and not yet expired; null otherwise.
     */
    Coupon usableCoupon(User u, String id) {
        for (Coupon c : u.coupons) if (c.id.equals(id) && c.used == 0 && c.expires > now()) return c;
        return null;
    }

    /** What the coupon takes off total: type "3" an amount, else it leaves number tenths of it. */
    static long discount(Coupon c, long total) {
        double n = num(c.kind.get("number"));
        return "3".equals(str(c.kind.get("coupon_type"))) ? Math.min(total, (long) n) : total - Math.round(total * n / 10);
    }

    /**
     * expired is true only for an unused coupon past its date.
     */
    static Map<String, Object> coupon(Coupon c, User u) {
        return m("coupon_id", c.id, "coupon_code", c.code, "coupon_type", str(c.kind.get("coupon_type")),
                "number", num(c.kind.get("number")), "unit", c.kind.get("unit"), "description", c.kind.get("description"),
                "effective_time", date(c.added, "yyyy-MM-dd"), "failure_time", date(c.expires, "yyyy-MM-dd"),
                "used", c.used > 0, "used_time", c.used > 0 ? date(c.used, "yyyy-MM-dd HH:mm") : "",
                "expired", c.used == 0 && c.expires <= now(), "order_id", c.orderId, "user_id", u.id);
    }

    /**
     * history lists used or expired coupons, else the current ones; reading the current list
     * clears newCoupon.
     */
    private Object coupons(Req r, boolean history) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : r.user.coupons) {
            if ((c.used > 0 || c.expires <= now()) == history) out.add(coupon(c, r.user));
        }
        if (!history) r.user.newCoupon = false;
        return m("items", page(out, r));
    }

    // ---- ride passes ----

    private Map<String, Object> pkg(String id) {
        for (Object o : list(b.data.get("packages"))) if (str(map(o).get("id")).equals(id)) return map(o);
        throw new Fail(1, "No such ride pass");
    }

    /** The user's pass, renewed from the balance when it ran out with auto-renewal on. */
    Card card(User u) {
        Card c = u == null ? null : u.card;
        if (c != null && now() >= c.expires) {
            long amount = (long) num(c.pkg.get("amount"));
            if (c.auto && u.balance >= amount) {
                u.balance -= amount;
                wallet(u, "package", "Ride pass renewed", "Balance", -amount, str(c.pkg.get("title")));
                start(c);
            } else {
                u.card = c = null;
            }
        }
        return c;
    }

    /**
     * A one-day pass gets the package's time_length in minutes; longer passes get -1 and are
     * counted in days.
     */
    private static void start(Card c) {
        long day = (long) num(c.pkg.get("day"));
        c.expires = now() + day * 86400;
        c.minutesLeft = day == 1 ? (long) num(c.pkg.get("time_length")) : -1;
    }

    /** The pass fields of a region: day 0 = it sells none, 1 = the user holds none, 2 = one held. */
    Map<String, Object> cardFields(User u, String region) {
        Card c = card(u);
        boolean sells = false;
        for (Object o : list(b.data.get("packages"))) sells |= region == null || str(map(o).get("region_id")).equals(region);
        if (c == null) return m("card_package_day", sells ? 1 : 0, "card_package_str", "", "card_package_id", 0, "pid", "");
        return m("card_package_day", 2, "card_package_str", remaining(c) + (c.minutesLeft >= 0 ? " minutes left" : " days left"),
                "card_package_id", (int) num(c.pkg.get("id")), "pid", str(c.pkg.get("region_id")));
    }

    /**
     * Days are rounded up: 86401 seconds left gives 2, one second gives 1.
     */
    private static long remaining(Card c) {
        return c.minutesLeft >= 0 ? c.minutesLeft : (c.expires - now() + 86399) / 86400;
    }

    /**
     * Lists only packages whose region_id text equals the request's.
     */
    private Object packages(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(b.data.get("packages"))) {
            Map<String, Object> p = map(o);
            if (str(p.get("region_id")).equals(r.s("region_id"))) {
                out.add(m("id", (int) num(p.get("id")), "title", p.get("title"), "amount", str(p.get("amount")), "day", (int) num(p.get("day"))));
            }
        }
        return m("list", out);
    }

    private Object packageDetail(Req r) {
        Map<String, Object> p = pkg(r.s("id"));
        Card c = card(r.user);
        // own compares the two maps by reference (==).
        boolean own = c != null && c.pkg == p;
        return m("id", (int) num(p.get("id")), "title", p.get("title"), "amount", str(p.get("amount")), "day", (int) num(p.get("day")),
                "time_length", str(p.get("time_length")), "remaind_time", own ? str(remaining(c)) : "0", "desc", p.get("desc"),
                "card_automatic_renewal", own && c.auto ? 1 : 0, "is_show_auto_renewal", Boolean.TRUE.equals(p.get("renewable")) ? 1 : 0);
    }

    /**
     * card(u) drops an ended pass first, so a pass that was not renewed doesn't block a purchase;
     * a short balance fails with code 109.
     */
    private Object buyPackage(Req r) {
        Map<String, Object> p = pkg(r.s("id"));
        User u = r.user;
        if (card(u) != null) throw new Fail(1, "You already hold a ride pass");
        long amount = (long) num(p.get("amount"));
        if (u.balance < amount) throw new Fail(109, "Your balance is not enough for this pass. Please top up.");
        u.balance -= amount;
        wallet(u, "package", "Ride pass", "Balance", -amount, str(p.get("title")));
        Card c = new Card();
        c.pkg = p;
        // Auto-renewal is on only when asked for and the package is renewable.
        c.auto = "1".equals(r.s("card_automatic_renewal")) && Boolean.TRUE.equals(p.get("renewable"));
        start(c);
        u.card = c;
        return new Reply(0, "You bought the " + p.get("title"), null);
    }

    /**
     * Needs a held, renewable pass; any value but "1" turns renewal off.
     */
    private Object autoRenewal(Req r) {
        Card c = card(r.user);
        if (c == null) throw new Fail(1, "You hold no ride pass");
        if (!Boolean.TRUE.equals(c.pkg.get("renewable"))) throw new Fail(1, "This pass does not renew");
        c.auto = "1".equals(r.s("card_automatic_renewal"));
        return new Reply(0, c.auto ? "Auto-renewal is on" : "Auto-renewal is off", null);
    }

    // ---- messages, fault reports, appeals, ratings ----

    Msg message(User u, String type, String title, String text, String link) {
        Msg msg = new Msg();
        msg.id = next();
        msg.type = type;
        msg.title = title;
        msg.text = text;
        msg.link = link;
        msg.time = now();
        u.messages.add(0, msg);
        return msg;
    }

    /** is_read "0" lists the unread messages, "1" the read ones, anything else all of them. */
    private Object messages(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg msg : r.user.messages) {
            // Any other is_read value, the empty one included, skips nothing.
            if (r.s("is_read").equals(msg.read ? "0" : "1")) continue;
            out.add(m("msg_id", msg.id, "msg_type", msg.type, "msg_title", msg.title, "msg_abstract", msg.text,
                    "msg_link", msg.link.isEmpty() ? "" : r.url(msg.link), "msg_time", str(msg.time), "fault_id", msg.faultId,
                    "appeal_id", msg.appealId, "bicycle_sn", msg.bicycleSn, "order_sn", msg.orderSn, "is_read", msg.read ? "1" : "0"));
        }
        return m("items", page(out, r));
    }

    /**
     * Only the caller's messages are searched; marking one read again changes nothing.
     */
    private Object messageRead(Req r) {
        for (Msg msg : r.user.messages) {
            if (msg.id.equals(r.s("msg_id"))) {
                msg.read = true;
                return new Reply(0, "ok", null);
            }
        }
        throw new Fail(1, "No such message");
    }

    /**
     * Returns the first record with that id owned by u, else a failure.
     */
    private static Object mine(List<Map<String, Object>> all, String key, String id, String owner, User u) {
        for (Map<String, Object> x : all) if (id.equals(x.get(key)) && u.id.equals(x.get(owner))) return x;
        throw new Fail(1, "Nothing found");
    }

    /** A fault report is stored and checked at once; the outcome becomes a message. */
    private Object addFault(Req r) {
        Rides.Vehicle v = b.rides.vehicle(r.s("bicycle_sn"));
        if (v == null) throw new Fail(1, "No vehicle has this number");
        List<String> names = new ArrayList<>();
        for (String id : r.s("fault_type").split(",")) {
            for (Object o : list(b.data.get("fault_types"))) {
                if (str(map(o).get("fault_type_id")).equals(id.trim())) names.add(str(map(o).get("fault_type_name")));
            }
        }
        if (names.isEmpty()) throw new Fail(1, "Choose what is wrong");
        String image = b.keepImage(r.s("fault_image"));
        String id = next(), kinds = String.join(", ", names);
        // The report is stored as processed already, with handler and handling time set to now.
        faults.add(m("fault_id", id, "user_id", r.user.id, "user_name", r.user.nickname, "bicycle_sn", v.sn, "lock_sn", v.lock,
                "fault_type", kinds, "fault_content", r.s("fault_content"), "fault_image", image.isEmpty() ? "" : r.url(image),
                "lat", r.d("lat"), "lng", r.d("lng"), "add_time", str(now()), "processed", 1, "handler", "Maintenance team",
                "handling_time", str(now()), "repair_type", "Checked on site"));
        Msg msg = message(r.user, "1", "Fault report handled", kinds, "");
        msg.faultId = id;
        msg.bicycleSn = v.sn;
        return new Reply(0, "Thank you, your report was sent", null);
    }

    /**
     * An appeal is reviewed at once: a dispatch fee on the ride is returned (or waived if still
     * unpaid); otherwise the charge stands, since it follows from the ride time and the prices.
     */
    private Rides.Order ended(Req r) {
        Rides.Order o = b.rides.order(r.user, r.s("order_sn"), "");
        if (o == null || (o.state != 2 && o.state != -4)) throw new Fail(1, "No ended ride has this number");
        return o;
    }

    /**
     * One appeal per order; appeal_state is 2 when something was returned and 3 otherwise.
     */
    private Object appeal(Req r) {
        Rides.Order o = ended(r);
        for (Map<String, Object> a : appeals) if (o.sn.equals(a.get("order_sn"))) throw new Fail(1, "This ride already has an appeal");
        long before = o.amount, refund = 0;
        String audit = "The charge follows from the ride's time and the region's prices, so it stands.";
        if (o.move > 0) {
            refund = o.move;
            if (o.state == 2) {
                // On a paid ride the refund is capped at what was paid: fee 10000, paid 6000
                // returns 6000; in the other state the whole fee comes off the amount.
                refund = Math.min(o.move, o.paid);
                r.user.balance += refund;
                wallet(r.user, "appeal", "Appeal refund", "Balance", refund, o.sn);
            } else {
                o.amount -= o.move;
            }
            // The fee is cleared, so a later look at the order shows no dispatch fee.
            o.move = 0;
            audit = "The dispatch fee of " + vnd(refund) + " VND was " + (o.state == 2 ? "returned to your balance." : "taken off the ride.");
        }
        String id = next(), image = b.keepImage(r.s("appeal_image"));
        appeals.add(m("appeal_id", id, "appeal_sn", "A" + id, "appeal_user_id", r.user.id, "order_sn", o.sn, "bicycle_sn", o.v.sn,
                "appeal_content", r.s("appeal_content"), "appeal_image", image.isEmpty() ? "" : r.url(image), "lat", r.s("lat"),
                "lng", r.s("lng"), "appeal_time", str(now()), "appeal_state", refund > 0 ? 2 : 3, "appeal_order_state", o.state,
                "appeal_audit_content", audit, "appeal_audit_time", str(now()), "appeal_admin_name", "Customer service",
                "refund_amount", str(refund), "order_amount", str(before), "now_order_amount", str(o.amount), "pay_amount", str(o.paid)));
        Msg msg = message(r.user, "2", "Appeal reviewed", audit, "");
        msg.appealId = id;
        msg.orderSn = o.sn;
        return new Reply(0, "Your appeal was sent", null);
    }

    /**
     * One rating per ended order, with one to five stars; rating earns comment points.
     */
    private Object comment(Req r) {
        Rides.Order o = ended(r);
        if (o.comment != null) throw new Fail(1, "You already rated this ride");
        int stars = r.i("star_num", 0);
        if (stars < 1 || stars > 5) throw new Fail(1, "Give one to five stars");
        o.comment = m("comment_id", next(), "order_sn", o.sn, "user_id", r.user.id, "user_name", r.user.nickname,
                "star_num", stars, "comment_tag", r.s("comment_tag"), "comment", r.s("comment"), "add_time", str(now()));
        points(r.user, "comment", "Ride rated");
        return new Reply(0, "Thank you for rating", null);
    }

    // ---- the service's texts ----

    Map<String, Object> article(String id) {
        Object a = map(b.data.get("articles")).get(id);
        if (a == null) throw new Fail(1, "No such article");
        return map(a);
    }

    /** The advert, when today is within its dates; none otherwise. */
    private Object advert(Req r) {
        Map<String, Object> ad = advert();
        if (ad == null) throw new Fail(1, "No advert now");
        return m("adv_id", str(ad.get("adv_id")), "title", ad.get("title"), "adv_image", r.url(str(ad.get("image"))),
                "adv_image_1x", r.url(str(ad.get("image"))), "adv_show_time", str(ad.get("show_seconds")),
                "adv_link", r.url(str(ad.get("link"))), "adv_start_time", ad.get("start"), "adv_end_time", ad.get("end"));
    }

    /**
     * yyyy-MM-dd text sorts like the dates it names, so text comparison gives an inclusive date
     * range; an empty ad gives null.
     */
    private Map<String, Object> advert() {
        Map<String, Object> ad = map(b.data.get("ad"));
        String today = date(now(), "yyyy-MM-dd");
        return !ad.isEmpty() && today.compareTo(str(ad.get("start"))) >= 0 && today.compareTo(str(ad.get("end"))) <= 0 ? ad : null;
    }
}
