// Stand-in for the app's backend: the company endpoints (create, search, join, close, members,
// join and rights audits, audit history, rights grants and checks), the licence OCR and company
// check, of the stand-in server. The companies are kept in StandInState.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Company endpoints, as com/ixsanix/scan/model/CompanyModel (and CertModel.getRegions) calls them.
 * <p>
 * A company's members each have a user type: "2" legal representative and "1" administrator (both
 * manage the company; the creator gets the type it chose when creating), "0" member, who joined
 * by a request an administrator approved. A member's join request is "0" waiting, "1" approved or
 * "2" refused. A company created by its legal representative (after the company check and the
 * face check) is certified at once (auditStatus "1"); one created by an administrator waits for
 * the platform's review ("0"), which tests make with {@link #reviewCompany}. Members hold
 * certificate and seal rights (each with a time range and platforms), granted by an
 * administrator or asked for by the member and approved by an administrator; every decision is
 * kept as an audit record.
 */
public final class CompanyEndpoints {

    /** User types of a company's members. */
    static final String LEGAL_PERSON = "2";
    static final String ADMIN = "1";
    static final String MEMBER = "0";
    /** Audit states (companies, join requests, rights requests, records). */
    static final String WAITING = "0";
    static final String PASSED = "1";
    static final String REFUSED = "2";
    /** applyType of an audit item: a join request or a rights request. */
    static final String APPLY_JOIN = "0";
    static final String APPLY_RIGHTS = "1";

    /** Seal types of a personal certificate (seal, handwriting), as SealEndpoints has them. */
    private static final Set<String> PERSONAL_SEAL_TYPES = new LinkedHashSet<>(Arrays.asList("2", "3"));
    private static final Pattern USCC_CANDIDATE = Pattern.compile("(?=([0-9A-HJ-NPQRTUWXY]{18}))");
    private static final String USCC_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] USCC_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
    private static final int[] ORG_CODE_WEIGHTS = {3, 7, 9, 10, 5, 8, 4, 2};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    // ---- state (StandInState.companies)

    /** A right (certificate, or one seal type): granted or not, its time range and platforms. */
    static final class Grant {
        boolean granted;
        String startTime;
        String endTime;
        final Set<String> platforms = new LinkedHashSet<>();

        Grant copy() {
            Grant g = new Grant();
            g.granted = granted;
            g.startTime = startTime;
            g.endTime = endTime;
            g.platforms.addAll(platforms);
            return g;
        }

        /** True while granted and now lies in its time range. */
        boolean inForce(Date now) {
            if (!granted) {
                return false;
            }
            Date start = parseTime(startTime);
            Date end = parseTime(endTime);
            return start != null && end != null && !now.before(start) && !now.after(end);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Grant)) {
                return false;
            }
            Grant g = (Grant) o;
            if (granted != g.granted) {
                return false;
            }
            return !granted || (Objects.equals(startTime, g.startTime) && Objects.equals(endTime, g.endTime)
                    && platforms.equals(g.platforms));
        }

        @Override
        public int hashCode() {
            return Objects.hash(granted, startTime, endTime, platforms);
        }
    }

    /** A member's rights: the certificate right and one right per seal type. */
    static final class Rights {
        Grant cert = new Grant();
        final Map<String, Grant> seals = new LinkedHashMap<>();

        Rights copy() {
            Rights r = new Rights();
            r.cert = cert.copy();
            for (Map.Entry<String, Grant> e : seals.entrySet()) {
                r.seals.put(e.getKey(), e.getValue().copy());
            }
            return r;
        }

        Grant seal(String sealType) {
            return seals.computeIfAbsent(sealType, t -> new Grant());
        }

        boolean anySeal() {
            for (Grant g : seals.values()) {
                if (g.granted) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Rights)) {
                return false;
            }
            Rights r = (Rights) o;
            if (!cert.equals(r.cert)) {
                return false;
            }
            Set<String> types = new LinkedHashSet<>(seals.keySet());
            types.addAll(r.seals.keySet());
            for (String t : types) {
                Grant a = seals.containsKey(t) ? seals.get(t) : new Grant();
                Grant b = r.seals.containsKey(t) ? r.seals.get(t) : new Grant();
                if (!a.equals(b)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return cert.hashCode();
        }
    }

    /** A user's place in a company: a member, or one whose join request waits or was refused. */
    static final class Member {
        String userId;
        /** LEGAL_PERSON, ADMIN or MEMBER. */
        String userType;
        /** Join request state (WAITING, PASSED, REFUSED); null for the creator. */
        String applyFlag;
        /** Id of the latest join request (the audit item's id). */
        String applyId;
        String applyReason;
        String requestTime;
        String passTime;
        String rejectReason;
        Rights rights = new Rights();

        boolean isMember() {
            return applyFlag == null || PASSED.equals(applyFlag);
        }

        boolean manages() {
            return isMember() && (ADMIN.equals(userType) || LEGAL_PERSON.equals(userType));
        }
    }

    /** A member's request for rights, as the app reads it (CompanyMemberAuthInfo). */
    static final class RightsRequest {
        String id;
        String userId;
        String status = WAITING;
        String applyTime;
        String auditTime;
        String operatorCertSn;
        String operatorSignature;
        Rights rights;
    }

    /** A company: the CompanyInfo fields all members read, its members, requests and records. */
    static final class Company {
        final String id;
        /**
         * id, name, shortName, socialCreditCode, telephone, address, logo, region, legal person,
         * auditStatus, requestTime, passTime, rejectReason: the record of StandInState.companies.
         */
        final JsonObject info;
        String creatorId;
        /** By user id, in joining order. */
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, RightsRequest> rightsRequests = new LinkedHashMap<>();
        /** Audit records (CompanyAuditRecordDetail fields), oldest first. */
        final List<JsonObject> records = new ArrayList<>();
        final List<StandInCall.FilePart> materials = new ArrayList<>();

        Company(String id, JsonObject info) {
            this.id = id;
            this.info = info;
            info.addProperty("id", id);
        }

        String name() {
            return str(info, "name");
        }

        String code() {
            return str(info, "socialCreditCode");
        }

        boolean certified() {
            return PASSED.equals(str(info, "auditStatus"));
        }

        Member manager(User u) {
            Member m = u == null ? null : members.get(u.userId);
            return m != null && m.manages() ? m : null;
        }

        Member member(String userId) {
            Member m = userId == null ? null : members.get(userId);
            return m != null && m.isMember() ? m : null;
        }

        int managerCount() {
            int n = 0;
            for (Member m : members.values()) {
                if (m.manages()) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * All companies (StandInState.companyBook). Each company's info is also the record of
     * StandInState.companies, and StandInState.companyMembers holds the ids of its members; a
     * company whose record left StandInState.companies (StandInServer.reset) is dropped here too.
     */
    static final class Book {
        private final StandInState state;
        private final Map<String, Company> byId = new LinkedHashMap<>();
        private int nextCompanyId = 1;
        private int nextJoinId = 1;
        private int nextRightsId = 1;
        private int nextRecordId = 1;

        Book(StandInState state) {
            this.state = state;
        }

        Collection<Company> all() {
            byId.values().removeIf(c -> state.companies.get(c.id) != c.info);
            return byId.values();
        }

        Company get(String id) {
            if (id == null) {
                return null;
            }
            all();
            return byId.get(id);
        }

        Company byCode(String socialCreditCode) {
            for (Company c : all()) {
                if (c.code().equalsIgnoreCase(socialCreditCode)) {
                    return c;
                }
            }
            return null;
        }

        /** A new company (info: a CompanyInfo record) whose creator is its first member, of the given type. */
        Company create(JsonObject info, User creator, String type) {
            Company c = new Company(String.valueOf(nextCompanyId++), info);
            c.creatorId = creator.userId;
            Member m = new Member();
            m.userId = creator.userId;
            m.userType = type;
            m.requestTime = StandInState.now();
            c.members.put(creator.userId, m);
            byId.put(c.id, c);
            state.companies.put(c.id, c.info);
            membersChanged(c);
            return c;
        }

        /** StandInState.addCompany: a certified company with the user as its legal representative. */
        JsonObject add(JsonObject company, User member) {
            Company c = create(company, member, LEGAL_PERSON);
            if (str(company, "auditStatus").isEmpty()) {
                company.addProperty("auditStatus", PASSED);
                company.addProperty("passTime", StandInState.now());
            }
            return company;
        }

        void remove(Company c) {
            byId.remove(c.id);
            state.companies.remove(c.id);
            state.companyMembers.remove(c.id);
        }

        /** Updates StandInState.companyMembers after the company's members changed. */
        void membersChanged(Company c) {
            Set<String> ids = new LinkedHashSet<>();
            for (Member m : c.members.values()) {
                if (m.isMember()) {
                    ids.add(m.userId);
                }
            }
            state.companyMembers.put(c.id, ids);
        }

        /** Forgets a user's memberships and requests (the user withdrew). */
        void removeUser(String userId) {
            for (Company c : all()) {
                c.members.remove(userId);
                c.rightsRequests.values().removeIf(r -> r.userId.equals(userId));
                membersChanged(c);
            }
        }

        /** CompanyInfo records of the companies the user belongs to or asked to join, as the user sees them. */
        List<JsonObject> infosFor(User u) {
            List<JsonObject> list = new ArrayList<>();
            for (Company c : all()) {
                Member m = c.members.get(u.userId);
                if (m != null) {
                    list.add(infoFor(c, m));
                }
            }
            return list;
        }

        String newJoinId() {
            return "J" + nextJoinId++;
        }

        String newRightsId() {
            return "A" + nextRightsId++;
        }

        String newRecordId() {
            return "R" + nextRecordId++;
        }
    }

    /** A refused request: the answer to send. */
    private static final class Refusal extends Exception {
        final Reply reply;

        Refusal(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    private final StandInState state;
    private final StandInData data;

    CompanyEndpoints(StandInState state, StandInData data) {
        this.state = state;
        this.data = data;
    }

    static void register(StandInServer server) {
        CompanyEndpoints c = new CompanyEndpoints(server.state, server.data);
        // /client/company/refreshInfo is HomeEndpoints', from StandInState.companiesOf
        server.route("/client/company/saveCompanyContainFile", true, c::saveCompany);
        server.route("/client/company/closeCompanyApply", true, c::closeCompanyApply);
        server.route("/client/company/searchCompany", true, c::searchCompany);
        server.route("/client/company/applyCompanyUser", true, c::applyCompanyUser);
        server.route("/client/company/queryCompanyUserApplyList", true, c::queryApplyList);
        server.route("/client/company/auditCompanyUser", true, c::auditCompanyUser);
        server.route("/client/company/getCompanyAuditRecord", true, c::auditRecords);
        server.route("/client/company/getCompanyAuditRecordDetail", true, c::auditRecordDetail);
        server.route("/client/company/allUserInfo", true, c::allUserInfo);
        server.route("/client/company/saveCompanyUser", true, c::saveCompanyUser);
        server.route("/client/company/getCompanyByCert", true, c::companyByCert);
        server.route("/client/companyUserAuth/getCompanyUserAuth", true, c::memberRights);
        server.route("/client/companyUserAuth/grantCompanyUserAuth", true, c::grantRights);
        server.route("/client/companyUserAuth/applyCompanyUserAuth", true, c::applyRights);
        server.route("/client/companyUserAuth/getCompanyUserAuthApplyList", true, c::rightsRequests);
        server.route("/client/companyUserAuth/getCompanyUserAuthApply", true, c::rightsRequest);
        server.route("/client/companyUserAuth/auditCompanyUserAuth", true, c::auditRights);
        server.route("/client/companyUserAuth/checkUserCertAuth", true, c::checkCertRight);
        server.route("/client/companyUserAuth/checkUserSealAuth", true, c::checkSealRight);
        server.route("/client/verify/companyOcr", true, c::licenceOcr);
        server.route("/client/verify/companyCheck", true, c::companyCheck);
    }

    // ---- test set-up API

    /**
     * Adds a certified company (test set-up) whose legal representative and first administrator
     * is the user with this login name; returns its id.
     */
    public static String addCompany(String ownerLoginName, String name, String socialCreditCode) {
        StandInServer s = running();
        synchronized (s.state) {
            User owner = s.state.userByLoginName(ownerLoginName);
            if (owner == null) {
                throw new IllegalArgumentException("no user " + ownerLoginName);
            }
            if (!validCreditCode(socialCreditCode) || s.state.companyBook.byCode(socialCreditCode) != null) {
                throw new IllegalArgumentException("bad or used credit code " + socialCreditCode);
            }
            JsonObject form = new JsonObject();
            form.addProperty("name", name);
            form.addProperty("socialCreditCode", socialCreditCode);
            form.addProperty("corporateName", owner.userName);
            form.addProperty("corporateCardNum", owner.identityNum);
            Company c = newCompany(s.state, owner, form, LEGAL_PERSON);
            c.info.addProperty("auditStatus", PASSED);
            c.info.addProperty("passTime", StandInState.now());
            return c.id;
        }
    }

    /** Adds the user with this login name to the company as an approved member (test set-up). */
    public static void addMember(String companyId, String loginName) {
        StandInServer s = running();
        synchronized (s.state) {
            Company c = s.state.companyBook.get(companyId);
            User u = s.state.userByLoginName(loginName);
            if (c == null || u == null) {
                throw new IllegalArgumentException("no company " + companyId + " or user " + loginName);
            }
            String now = StandInState.now();
            Member m = new Member();
            m.userId = u.userId;
            m.userType = MEMBER;
            m.applyFlag = PASSED;
            m.applyId = s.state.companyBook.newJoinId();
            m.requestTime = now;
            m.passTime = now;
            c.members.put(u.userId, m);
            s.state.companyBook.membersChanged(c);
        }
    }

    /**
     * The platform's review of a company an administrator created (test set-up): certifies it, or
     * refuses it with the reason.
     */
    public static void reviewCompany(String socialCreditCode, boolean pass, String rejectReason) {
        StandInServer s = running();
        synchronized (s.state) {
            Company c = s.state.companyBook.byCode(socialCreditCode);
            if (c == null) {
                throw new IllegalArgumentException("no company " + socialCreditCode);
            }
            c.info.addProperty("auditStatus", pass ? PASSED : REFUSED);
            c.info.addProperty("passTime", StandInState.now());
            c.info.addProperty("rejectReason", pass ? null : rejectReason);
        }
    }

    private static StandInServer running() {
        StandInServer s = StandInServer.get();
        if (s == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return s;
    }

    // ---- creating, closing, searching, joining

    /**
     * Multipart: text part "saveApply" = CompanyReqInfo JSON {name, shortName, socialCreditCode,
     * telephone, address, logo (Base64), entProvince, entCity, entCounty, corporateName,
     * corporateCardNum, userType}, files "material" (licence, ID front and back; an administrator
     * adds the legal representative's ID and the letter of authority) -> data null. A refused or
     * waiting application of the same user for the same credit code is replaced.
     */
    private Reply saveCompany(StandInCall call) {
        JsonObject form;
        try {
            String text = call.str("saveApply");
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            form = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            form = null;
        }
        if (form == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "单位申报信息为空");
        }
        User u = call.user;
        String name = trimmed(form, "name");
        String code = trimmed(form, "socialCreditCode");
        String type = trimmed(form, "userType");
        String legalName = trimmed(form, "corporateName");
        String legalCardNum = trimmed(form, "corporateCardNum");
        if (name == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "单位名称为空");
        }
        if (code == null || !validCreditCode(code)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "统一社会信用代码错误");
        }
        if (!LEGAL_PERSON.equals(type) && !ADMIN.equals(type)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "申报人身份错误");
        }
        if (legalName == null || legalCardNum == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "法定代表人信息为空");
        }
        if (!validIdNum(legalCardNum)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "法定代表人证件号码错误");
        }
        int needed = LEGAL_PERSON.equals(type) ? 3 : 6;
        if (call.files.isEmpty()) {
            return Reply.fail(ResultCode.PARAM_NULL, "请上传营业执照");
        }
        if (call.files.size() < needed) {
            return Reply.fail(ResultCode.PARAM_NULL, "附件材料不全");
        }
        if (LEGAL_PERSON.equals(type)
                && (!legalName.equals(u.userName) || !legalCardNum.equalsIgnoreCase(u.identityNum))) {
            return Reply.fail(ResultCode.PARAM_ERROR, "法定代表人须为当前登录用户本人");
        }
        String mismatch = licenceMismatch(code, name, legalName);
        if (mismatch != null) {
            return Reply.fail(ResultCode.PARAM_ERROR, mismatch);
        }
        Company c = state.companyBook.byCode(code);
        if (c != null) {
            Member own = c.members.get(u.userId);
            boolean reapply = u.userId.equals(c.creatorId) && own != null && own.manages() && !c.certified();
            if (!reapply) {
                return Reply.fail(ResultCode.PARAM_ERROR, c.certified()
                        ? "该单位已认证，请申请加入" : "该单位的认证申请正在审核中");
            }
            fill(c.info, form);
            own.userType = type;
            own.requestTime = StandInState.now();
            c.materials.clear();
        } else {
            c = newCompany(state, u, form, type);
        }
        c.materials.addAll(call.files);
        String now = StandInState.now();
        c.info.addProperty("requestTime", now);
        c.info.addProperty("rejectReason", (String) null);
        // the legal representative passed the company check and the face check: certified now
        if (LEGAL_PERSON.equals(type)) {
            c.info.addProperty("auditStatus", PASSED);
            c.info.addProperty("passTime", now);
        } else {
            c.info.addProperty("auditStatus", WAITING);
            c.info.addProperty("passTime", (String) null);
        }
        return Reply.ok(null);
    }

    private static Company newCompany(StandInState state, User creator, JsonObject form, String type) {
        JsonObject info = new JsonObject();
        fill(info, form);
        return state.companyBook.create(info, creator, type);
    }

    /** Copies the CompanyReqInfo fields into the company's CompanyInfo fields. */
    private static void fill(JsonObject info, JsonObject form) {
        for (String key : new String[]{"name", "shortName", "socialCreditCode", "telephone", "address",
                "logo", "entProvince", "entCity", "entCounty", "corporateName", "corporateCardNum"}) {
            info.addProperty(key, trimmed(form, key));
        }
        // the stand-in keeps the legal person's number unencrypted (valid numbers are shown as they are)
        info.addProperty("encCorporateCardNum", trimmed(form, "corporateCardNum"));
        info.addProperty("socialCreditCode", trimmed(form, "socialCreditCode").toUpperCase(Locale.ROOT));
    }

    /** {socialCreditCode} -> data null: the creator withdraws a company not (yet) certified. */
    private Reply closeCompanyApply(StandInCall call) {
        String code = call.text("socialCreditCode");
        if (code == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        Company c = state.companyBook.byCode(code);
        if (c == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "单位不存在");
        }
        if (c.manager(call.user) == null) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        if (c.certified()) {
            return Reply.fail(ResultCode.PARAM_ERROR, "已认证的单位不能关闭申请");
        }
        state.companyBook.remove(c);
        return Reply.ok(null);
    }

    /** {name} -> data [CompanyInfo]: certified companies whose name or short name holds it, or with that credit code. */
    private Reply searchCompany(StandInCall call) {
        String key = call.text("name");
        if (key == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "请输入单位名称");
        }
        JsonArray out = new JsonArray();
        for (Company c : state.companyBook.all()) {
            String shortName = str(c.info, "shortName");
            if (c.certified() && (c.name().contains(key) || (!shortName.isEmpty() && shortName.contains(key))
                    || c.code().equalsIgnoreCase(key))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "shortName", "socialCreditCode", "logo", "address",
                        "entProvince", "entCity", "entCounty", "auditStatus"}) {
                    o.add(f, c.info.get(f));
                }
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** {companyId, applyReason} -> data null: a join request, waiting for an administrator. */
    private Reply applyCompanyUser(StandInCall call) {
        Company c = certifiedCompany(call.text("companyId"));
        if (c == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "单位不存在或未认证");
        }
        User u = call.user;
        Member m = c.members.get(u.userId);
        if (m != null && m.isMember()) {
            return Reply.fail(ResultCode.PARAM_ERROR, "您已是该单位成员");
        }
        if (m != null && WAITING.equals(m.applyFlag)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "已提交加入申请，请等待审核");
        }
        if (m == null) {
            m = new Member();
            m.userId = u.userId;
            c.members.put(u.userId, m);
        }
        m.userType = MEMBER;
        m.applyFlag = WAITING;
        m.applyId = state.companyBook.newJoinId();
        m.applyReason = call.str("applyReason");
        m.requestTime = StandInState.now();
        m.passTime = null;
        m.rejectReason = null;
        return Reply.ok(null);
    }

    // ---- audits

    /** {id} (company) -> data [CompanyMemberAudit]: waiting join requests and rights requests. */
    private Reply queryApplyList(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("id"));
        } catch (Refusal r) {
            return r.reply;
        }
        List<JsonObject> items = new ArrayList<>();
        for (Member m : c.members.values()) {
            if (WAITING.equals(m.applyFlag)) {
                JsonObject o = auditItem(c, m.applyId, APPLY_JOIN, m.userId, m.userType, m.applyReason, m.requestTime);
                o.addProperty("applyPath", "client");
                items.add(o);
            }
        }
        for (RightsRequest r : c.rightsRequests.values()) {
            Member m = c.member(r.userId);
            if (WAITING.equals(r.status) && m != null) {
                items.add(auditItem(c, r.id, APPLY_RIGHTS, r.userId, m.userType, null, r.applyTime));
            }
        }
        items.sort((a, b) -> str(b, "insertTime").compareTo(str(a, "insertTime")));
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return Reply.ok(out);
    }

    private JsonObject auditItem(Company c, String id, String applyType, String userId, String userType,
                                 String reason, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("applyType", applyType);
        o.addProperty("auditStatus", WAITING);
        o.addProperty("companyId", c.id);
        o.addProperty("userId", userId);
        o.addProperty("userName", userName(userId));
        o.addProperty("userType", userType);
        o.addProperty("applyReason", reason);
        o.addProperty("insertTime", time);
        o.addProperty("insertUserId", userId);
        return o;
    }

    /**
     * CompanyMemberAuditReqInfo {id, companyId, auditStatus ("1" approve, "2" refuse),
     * rejectReason} -> data null. An approved applicant becomes a member ("0").
     */
    private Reply auditCompanyUser(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("companyId"));
        } catch (Refusal r) {
            return r.reply;
        }
        String id = call.text("id");
        String decision = call.text("auditStatus");
        if (id == null || decision == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (!PASSED.equals(decision) && !REFUSED.equals(decision)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "审核结果错误");
        }
        Member m = null;
        for (Member each : c.members.values()) {
            if (id.equals(each.applyId)) {
                m = each;
            }
        }
        if (m == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "申请不存在");
        }
        if (!WAITING.equals(m.applyFlag)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "当前数据状态已变更，请勿重复操作");
        }
        String now = StandInState.now();
        m.applyFlag = decision;
        m.passTime = now;
        m.rejectReason = REFUSED.equals(decision) ? call.text("rejectReason") : null;
        if (PASSED.equals(decision)) {
            m.rights = new Rights();
            state.companyBook.membersChanged(c);
        }
        JsonObject record = record(c, APPLY_JOIN, m.userId, m.userType, m.requestTime, decision, call.user, now);
        record.addProperty("applyReason", m.applyReason);
        record.addProperty("rejectReason", m.rejectReason);
        record.addProperty("operateInfo", PASSED.equals(decision) ? "同意加入单位" : "拒绝加入单位");
        return Reply.ok(null);
    }

    /** {companyId} -> data [CompanyAuditRecord], newest first. */
    private Reply auditRecords(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("companyId"));
        } catch (Refusal r) {
            return r.reply;
        }
        JsonArray out = new JsonArray();
        for (int i = c.records.size() - 1; i >= 0; i--) {
            JsonObject o = recordView(c, c.records.get(i));
            o.remove("certAuth");
            o.remove("sealAuth");
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** {id} (record) -> data CompanyAuditRecordDetail. */
    private Reply auditRecordDetail(StandInCall call) {
        String id = call.text("id");
        if (id == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        for (Company c : state.companyBook.all()) {
            for (JsonObject r : c.records) {
                if (id.equals(str(r, "id"))) {
                    if (c.manager(call.user) == null) {
                        return Reply.fail(ResultCode.NO_PRIVILEGE);
                    }
                    return Reply.ok(recordView(c, r));
                }
            }
        }
        return Reply.fail(ResultCode.PARAM_ERROR, "审核记录不存在");
    }

    /** A record as sent: the member's current user type (the record screen's next step depends on it). */
    private JsonObject recordView(Company c, JsonObject r) {
        JsonObject o = r.deepCopy();
        Member m = c.member(str(r, "userId"));
        if (m != null) {
            o.addProperty("userType", m.userType);
        }
        return o;
    }

    /** Adds an audit record of a decision on a user's request (or a grant); returns it. */
    private JsonObject record(Company c, String applyType, String userId, String userType, String applyTime,
                              String decision, User auditor, String now) {
        JsonObject r = new JsonObject();
        r.addProperty("id", state.companyBook.newRecordId());
        r.addProperty("companyId", c.id);
        r.addProperty("applyType", applyType);
        r.addProperty("applyTime", applyTime);
        r.addProperty("applyUserId", userId);
        r.addProperty("applyUserName", userName(userId));
        r.addProperty("userId", userId);
        r.addProperty("userName", userName(userId));
        r.addProperty("userType", userType);
        r.addProperty("auditStatus", decision);
        r.addProperty("auditTime", now);
        r.addProperty("auditUserName", auditor.userName);
        r.addProperty("insertTime", now);
        r.addProperty("operateTime", now);
        r.addProperty("operateType", applyType);
        c.records.add(r);
        return r;
    }

    // ---- members

    /** {id} (company) -> data [CompanyMember]: the members, for its administrators. */
    private Reply allUserInfo(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("id"));
        } catch (Refusal r) {
            return r.reply;
        }
        Date now = new Date();
        JsonArray out = new JsonArray();
        for (Member m : c.members.values()) {
            if (!m.isMember()) {
                continue;
            }
            User u = userById(m.userId);
            JsonObject o = new JsonObject();
            o.addProperty("userId", m.userId);
            o.addProperty("userName", u == null ? null : u.userName);
            o.addProperty("identityNum", u == null ? null : u.identityNum);
            o.addProperty("encIdentityNum", u == null ? null : u.identityNum);
            o.addProperty("companyUserType", m.userType);
            o.addProperty("hasCertAuth", m.rights.cert.inForce(now) ? "1" : "0");
            o.addProperty("hasSealAuth", m.rights.anySeal() ? "1" : "0");
            o.addProperty("requestTime", m.requestTime);
            o.addProperty("insertTime", m.passTime != null ? m.passTime : m.requestTime);
            o.addProperty("applyReason", m.applyReason);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /**
     * CompanyUserReqInfo {companyId, userId, userType ("1" make administrator, "0" take the
     * administrator's rights away)} -> data: the company as that member sees it.
     */
    private Reply saveCompanyUser(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("companyId"));
        } catch (Refusal r) {
            return r.reply;
        }
        String type = call.text("userType");
        Member m = c.member(call.text("userId"));
        if (m == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "该用户不是单位成员");
        }
        if (!ADMIN.equals(type) && !MEMBER.equals(type)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "成员类型错误");
        }
        if (MEMBER.equals(type) && m.manages() && c.managerCount() <= 1) {
            return Reply.fail(ResultCode.PARAM_ERROR, "单位至少需要一名管理员");
        }
        m.userType = type;
        return Reply.ok(infoFor(c, m));
    }

    // ---- rights

    /** {companyId, userId} -> data CompanyMemberAuthInfo: the member's rights (for an administrator or the member). */
    private Reply memberRights(StandInCall call) {
        Company c = state.companyBook.get(String.valueOf(call.text("companyId")));
        if (c == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "单位不存在");
        }
        Member m = c.member(call.text("userId"));
        if (m == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "该用户不是单位成员");
        }
        if (c.manager(call.user) == null && !m.userId.equals(call.user.userId)) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        JsonObject o = rightsInfo(c, m, m.rights);
        return Reply.ok(o);
    }

    /** CompanyUserAuthGrantReqInfo {companyId, userId, certAuth, sealAuth} -> data null: an administrator sets a member's rights. */
    private Reply grantRights(StandInCall call) {
        Company c;
        Rights wanted;
        Member m;
        try {
            c = managedCompany(call, call.text("companyId"));
            m = c.member(call.text("userId"));
            if (m == null) {
                return Reply.fail(ResultCode.PARAM_ERROR, "该用户不是单位成员");
            }
            wanted = readRights(call, m.rights);
        } catch (Refusal r) {
            return r.reply;
        }
        if (wanted.equals(m.rights)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "授权内容没有变化");
        }
        boolean revoke = !wanted.cert.granted && !wanted.anySeal();
        m.rights = wanted;
        String now = StandInState.now();
        JsonObject r = record(c, APPLY_RIGHTS, m.userId, m.userType, now, PASSED, call.user, now);
        r.addProperty("operateInfo", revoke ? "撤销成员授权" : "设置成员授权");
        r.addProperty("operateCertSn", call.text("operatorCertSn"));
        r.addProperty("operateSignature", call.text("operatorSignature"));
        r.add("certAuth", certJson(wanted.cert));
        r.add("sealAuth", sealsJson(wanted));
        return Reply.ok(null);
    }

    /** CompanyUserAuthGrantReqInfo -> data null: a member asks for rights; an administrator decides. */
    private Reply applyRights(StandInCall call) {
        Company c = state.companyBook.get(String.valueOf(call.text("companyId")));
        User u = call.user;
        Member m = c == null ? null : c.member(u.userId);
        if (m == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "您不是该单位成员");
        }
        String userId = call.text("userId");
        if (userId != null && !userId.equals(u.userId)) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        for (RightsRequest r : c.rightsRequests.values()) {
            if (r.userId.equals(u.userId) && WAITING.equals(r.status)) {
                return Reply.fail(ResultCode.PARAM_ERROR, "已有待审核的授权申请，请等待审核");
            }
        }
        Rights wanted;
        try {
            wanted = readRights(call, m.rights);
        } catch (Refusal r) {
            return r.reply;
        }
        if (wanted.equals(m.rights)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "授权内容没有变化");
        }
        RightsRequest r = new RightsRequest();
        r.id = state.companyBook.newRightsId();
        r.userId = u.userId;
        r.applyTime = StandInState.now();
        r.operatorCertSn = call.text("operatorCertSn");
        r.operatorSignature = call.text("operatorSignature");
        r.rights = wanted;
        c.rightsRequests.put(r.id, r);
        return Reply.ok(null);
    }

    /**
     * {companyId} -> data [CompanyMemberAuthInfo], newest first: every rights request of the
     * company for its administrators, the user's own for a member.
     */
    private Reply rightsRequests(StandInCall call) {
        Company c = state.companyBook.get(String.valueOf(call.text("companyId")));
        if (c == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "单位不存在");
        }
        boolean manager = c.manager(call.user) != null;
        if (!manager && c.member(call.user.userId) == null) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        List<RightsRequest> list = new ArrayList<>(c.rightsRequests.values());
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (RightsRequest r : list) {
            if (manager || r.userId.equals(call.user.userId)) {
                out.add(requestInfo(c, r));
            }
        }
        return Reply.ok(out);
    }

    /** {id} (rights request) -> data CompanyMemberAuthInfo. */
    private Reply rightsRequest(StandInCall call) {
        String id = call.text("id");
        if (id == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        for (Company c : state.companyBook.all()) {
            RightsRequest r = c.rightsRequests.get(id);
            if (r != null) {
                if (c.manager(call.user) == null && !r.userId.equals(call.user.userId)) {
                    return Reply.fail(ResultCode.NO_PRIVILEGE);
                }
                return Reply.ok(requestInfo(c, r));
            }
        }
        return Reply.fail(ResultCode.PARAM_ERROR, "授权申请不存在");
    }

    /** {id, companyId, auditStatus ("1" approve, "2" refuse)} -> data null; approving gives the member the rights asked for. */
    private Reply auditRights(StandInCall call) {
        Company c;
        try {
            c = managedCompany(call, call.text("companyId"));
        } catch (Refusal r) {
            return r.reply;
        }
        String decision = call.text("auditStatus");
        RightsRequest r = c.rightsRequests.get(String.valueOf(call.text("id")));
        if (r == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "授权申请不存在");
        }
        if (!PASSED.equals(decision) && !REFUSED.equals(decision)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "审核结果错误");
        }
        if (!WAITING.equals(r.status)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "当前数据状态已变更，请勿重复操作");
        }
        Member m = c.member(r.userId);
        if (m == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "该用户不是单位成员");
        }
        String now = StandInState.now();
        r.status = decision;
        r.auditTime = now;
        if (PASSED.equals(decision)) {
            m.rights = r.rights.copy();
        }
        JsonObject record = record(c, APPLY_RIGHTS, m.userId, m.userType, r.applyTime, decision, call.user, now);
        record.addProperty("operateInfo", PASSED.equals(decision) ? "同意授权申请" : "拒绝授权申请");
        record.addProperty("operateCertSn", r.operatorCertSn);
        record.addProperty("operateSignature", r.operatorSignature);
        record.add("certAuth", certJson(r.rights.cert));
        record.add("sealAuth", sealsJson(r.rights));
        return Reply.ok(null);
    }

    /** {companyId} -> data null when the user may use an enterprise certificate of the company, else 3010. */
    private Reply checkCertRight(StandInCall call) {
        Company c = state.companyBook.get(String.valueOf(call.text("companyId")));
        Member m = c == null ? null : c.member(call.user.userId);
        if (m == null || !c.certified()) {
            return Reply.fail(ResultCode.NO_PRIVILEGE, "您不是该单位成员");
        }
        if (m.manages() || m.rights.cert.inForce(new Date())) {
            return Reply.ok(null);
        }
        return Reply.fail(ResultCode.COMPANY_CERT_NOT_GRANTED);
    }

    /**
     * {certSn, sealType} -> data null when the user may make that type of seal with the
     * certificate, else 3011. A personal certificate (userType "1") makes the personal types; an
     * enterprise one (userType "2") the enterprise types of its company: any of them for the
     * company's administrators, the ones granted and in force for a member.
     */
    private Reply checkSealRight(StandInCall call) {
        return sealRight(call.user, call.text("certSn"), call.text("sealType"));
    }

    /** The rule of checkUserSealAuth, which /client/certSeal/updateSeal (SealEndpoints) asks too. */
    Reply sealRight(User user, String certSn, String sealType) {
        if (certSn == null || sealType == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject cert = null;
        for (JsonObject each : user.certs) {
            if (certSn.equalsIgnoreCase(str(each, "certSN"))) {
                cert = each;
            }
        }
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        StandInCa.Issued issued = state.ca.get(str(cert, "certSN"));
        String status = issued != null ? issued.effectiveStatus() : str(cert, "certStatus");
        if (!status.isEmpty() && !StandInCa.NORMAL.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR);
        }
        if (!"2".equals(str(cert, "userType"))) {
            return PERSONAL_SEAL_TYPES.contains(sealType) ? Reply.ok(null) : Reply.fail(ResultCode.SEAL_NO_AUTH);
        }
        if (!knownSealType(sealType)) {
            return Reply.fail(ResultCode.SEAL_NO_AUTH);
        }
        Company c = companyOfCert(certSn);
        Member m = c == null ? null : c.member(user.userId);
        if (m == null) {
            return Reply.fail(ResultCode.SEAL_NO_AUTH, "证书所属单位中没有您的成员身份");
        }
        Grant g = m.rights.seals.get(sealType);
        if (m.manages() || (g != null && g.inForce(new Date()))) {
            return Reply.ok(null);
        }
        return Reply.fail(ResultCode.SEAL_NO_AUTH);
    }

    /** {certSN} -> data CompanyInfo of the company an enterprise certificate was issued for. */
    private Reply companyByCert(StandInCall call) {
        Company c = companyOfCert(call.text("certSN"));
        if (c == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "没有找到证书所属单位");
        }
        Member m = c.members.get(call.user.userId);
        if (m != null) {
            return Reply.ok(infoFor(c, m));
        }
        return Reply.ok(c.info.deepCopy());
    }

    /**
     * The company of a certificate in some user's list: by its record's companyId or credit code
     * (socialCreditCode / unitCardNum), else by a company name or credit code in its subject DN.
     */
    private Company companyOfCert(String certSN) {
        if (certSN == null) {
            return null;
        }
        for (User u : state.users.values()) {
            for (JsonObject cert : u.certs) {
                if (!certSN.equalsIgnoreCase(str(cert, "certSN"))) {
                    continue;
                }
                Company c = state.companyBook.get(str(cert, "companyId"));
                for (String key : new String[]{"socialCreditCode", "unitCardNum"}) {
                    if (c == null && !str(cert, key).isEmpty()) {
                        c = state.companyBook.byCode(str(cert, key));
                    }
                }
                String dn = str(cert, "certDN");
                for (Iterator<Company> it = state.companyBook.all().iterator(); c == null && it.hasNext(); ) {
                    Company each = it.next();
                    if (dnNames(dn).contains(each.name()) || dn.toUpperCase(Locale.ROOT).contains(each.code())) {
                        c = each;
                    }
                }
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The attribute values of a DN such as "CN=a,O=b,C=CN". */
    private static Set<String> dnNames(String dn) {
        Set<String> names = new LinkedHashSet<>();
        for (String part : dn.split("[,;+]")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                names.add(part.substring(eq + 1).trim());
            }
        }
        return names;
    }

    // ---- licence OCR, company check

    /**
     * Multipart file "material" (licence picture) -> data BisLicInfo. The stand-in reads the
     * credit code from the licence's QR code (or from text in the file) and fills the other
     * fields from the data file's "company.licences"; an unknown licence gives the code only, a
     * picture without a code the data file's sample "licenceOcr".
     */
    private Reply licenceOcr(StandInCall call) {
        if (call.files.isEmpty()) {
            return Reply.fail(ResultCode.PARAM_NULL, "请上传营业执照");
        }
        byte[] content = call.files.get(0).content;
        String code = creditCodeIn(readQrCode(content));
        if (code == null) {
            code = creditCodeIn(new String(content, StandardCharsets.ISO_8859_1));
        }
        if (code == null) {
            // a picture without a readable code: the data file's sample licence, when it has one
            JsonElement sample = data.get("licenceOcr");
            return sample != null && sample.isJsonObject() ? Reply.ok(sample)
                    : Reply.fail(ResultCode.ERROR, "未能识别营业执照，请上传清晰的营业执照照片");
        }
        JsonObject licence = licence(code);
        if (licence == null) {
            licence = new JsonObject();
            licence.addProperty("creditcode", code);
        }
        return Reply.ok(licence);
    }

    /**
     * EntCheckReqInfo {companyName, socialCreditCode, legalName, legalCardNum} -> data
     * {ent_name_result, registration_number_result, name_result, idcard_result} ("1" each), else
     * 1024. A certified company must match its record, one of the data file's licences must
     * match it, and any other needs valid numbers.
     */
    private Reply companyCheck(StandInCall call) {
        String name = call.text("companyName");
        String code = call.text("socialCreditCode");
        String legalName = call.text("legalName");
        String legalCardNum = call.text("legalCardNum");
        if (name == null || code == null || legalName == null || legalCardNum == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        String refusal;
        Company known = state.companyBook.byCode(code);
        if (known != null && known.certified()) {
            String cardNum = str(known.info, "corporateCardNum");
            boolean same = known.name().equals(name) && str(known.info, "corporateName").equals(legalName)
                    && (cardNum.isEmpty() || cardNum.equalsIgnoreCase(legalCardNum));
            refusal = same ? null : "与已认证单位的信息不一致";
        } else if (!validCreditCode(code)) {
            refusal = "统一社会信用代码错误";
        } else if (!validIdNum(legalCardNum)) {
            refusal = "法定代表人证件号码错误";
        } else {
            refusal = licenceMismatch(code, name, legalName);
        }
        if (refusal != null) {
            return Reply.fail(ResultCode.ENT_CHECK_FAIL, ResultCode.ENT_CHECK_FAIL.message + "：" + refusal);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ent_name_result", "1");
        result.addProperty("registration_number_result", "1");
        result.addProperty("name_result", "1");
        result.addProperty("idcard_result", "1");
        return Reply.ok(result);
    }

    /** Why the name or legal person does not match the data file's licence of the code, or null. */
    private String licenceMismatch(String code, String name, String legalName) {
        JsonObject licence = licence(code);
        if (licence == null) {
            return null;
        }
        if (!str(licence, "name").equals(name)) {
            return "单位名称与营业执照不一致";
        }
        if (legalName != null && !str(licence, "frname").equals(legalName)) {
            return "法定代表人与营业执照不一致";
        }
        return null;
    }

    private JsonObject licence(String code) {
        for (JsonElement e : catalogue("licences")) {
            if (e.isJsonObject() && code.equalsIgnoreCase(str(e.getAsJsonObject(), "creditcode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The text of a QR (or other) code in a picture, or null. */
    private static String readQrCode(byte[] picture) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return null;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** The first valid unified social credit code in a text, or null. */
    private static String creditCodeIn(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = USCC_CANDIDATE.matcher(text.toUpperCase(Locale.ROOT));
        while (m.find()) {
            if (validCreditCode(m.group(1))) {
                return m.group(1);
            }
        }
        return null;
    }

    // ---- the rights as the app reads and sends them

    /** Platforms of the data file's "company.platforms" ({platformCode, platformName}). */
    private JsonArray catalogue(String name) {
        JsonElement company = data.get("company");
        JsonElement list = company != null && company.isJsonObject() ? company.getAsJsonObject().get(name) : null;
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** CompanyUserAuthModelCert: the grant with every platform of the catalogue and its isGranted. */
    private JsonObject certJson(Grant g) {
        JsonObject o = new JsonObject();
        o.addProperty("isGranted", g.granted ? "1" : "0");
        o.addProperty("startTime", g.granted ? g.startTime : null);
        o.addProperty("endTime", g.granted ? g.endTime : null);
        o.add("platformList", platformsJson(g));
        return o;
    }

    /** [CompanyUserAuthModelSeal]: one per seal type of the data file's "company.sealTypes". */
    private JsonArray sealsJson(Rights r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue("sealTypes")) {
            JsonObject type = e.getAsJsonObject();
            Grant g = r.seals.containsKey(str(type, "sealType")) ? r.seals.get(str(type, "sealType")) : new Grant();
            JsonObject o = certJson(g);
            o.addProperty("sealType", str(type, "sealType"));
            o.addProperty("sealTypeName", str(type, "sealTypeName"));
            out.add(o);
        }
        return out;
    }

    private JsonArray platformsJson(Grant g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue("platforms")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("isGranted", g.granted && g.platforms.contains(str(p, "platformCode")) ? "1" : "0");
            out.add(p);
        }
        return out;
    }

    /** CompanyMemberAuthInfo of a member with the given rights. */
    private JsonObject rightsInfo(Company c, Member m, Rights rights) {
        JsonObject o = new JsonObject();
        o.addProperty("companyId", c.id);
        o.addProperty("companyName", c.name());
        o.addProperty("userId", m.userId);
        o.addProperty("userName", userName(m.userId));
        o.addProperty("userApplyTime", m.requestTime);
        o.addProperty("userAddTime", m.passTime != null ? m.passTime : m.requestTime);
        o.addProperty("userAddReason", m.applyReason);
        o.add("certAuth", certJson(rights.cert));
        o.add("sealAuth", sealsJson(rights));
        return o;
    }

    private JsonObject requestInfo(Company c, RightsRequest r) {
        Member m = c.members.get(r.userId);
        JsonObject o = m != null ? rightsInfo(c, m, r.rights) : new JsonObject();
        o.addProperty("applyId", r.id);
        o.addProperty("auditStatus", r.status);
        o.addProperty("userApplyTime", r.applyTime);
        o.addProperty("operatorCertSn", r.operatorCertSn);
        o.addProperty("operatorSignature", r.operatorSignature);
        return o;
    }

    /**
     * The rights a grant or request asks for: its certAuth and sealAuth (either may be left out,
     * keeping the current one). A granted right needs a time range and at least one platform.
     */
    private Rights readRights(StandInCall call, Rights current) throws Refusal {
        Rights r = current.copy();
        JsonElement cert = call.fields.get("certAuth");
        if (cert != null && cert.isJsonObject()) {
            r.cert = readGrant(cert.getAsJsonObject(), "证书");
        }
        JsonElement seals = call.fields.get("sealAuth");
        if (seals != null && seals.isJsonArray()) {
            for (JsonElement e : seals.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String type = str(e.getAsJsonObject(), "sealType");
                if (knownSealType(type)) {
                    r.seals.put(type, readGrant(e.getAsJsonObject(), str(e.getAsJsonObject(), "sealTypeName")));
                }
            }
        }
        return r;
    }

    private Grant readGrant(JsonObject o, String what) throws Refusal {
        Grant g = new Grant();
        g.granted = "1".equals(str(o, "isGranted"));
        if (!g.granted) {
            return g;
        }
        g.startTime = trimmed(o, "startTime");
        g.endTime = trimmed(o, "endTime");
        Date start = parseTime(g.startTime);
        Date end = parseTime(g.endTime);
        if (start == null || end == null) {
            throw new Refusal(Reply.fail(ResultCode.PARAM_NULL, what + "授权时间为空"));
        }
        if (!end.after(start)) {
            throw new Refusal(Reply.fail(ResultCode.PARAM_ERROR, what + "授权结束时间须晚于开始时间"));
        }
        JsonElement list = o.get("platformList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && "1".equals(str(e.getAsJsonObject(), "isGranted"))) {
                    String code = str(e.getAsJsonObject(), "platformCode");
                    if (knownPlatform(code)) {
                        g.platforms.add(code);
                    }
                }
            }
        }
        if (g.platforms.isEmpty()) {
            throw new Refusal(Reply.fail(ResultCode.PARAM_NULL, what + "授权未选择平台"));
        }
        return g;
    }

    private boolean knownPlatform(String code) {
        for (JsonElement e : catalogue("platforms")) {
            if (code.equals(str(e.getAsJsonObject(), "platformCode"))) {
                return true;
            }
        }
        return false;
    }

    private boolean knownSealType(String type) {
        for (JsonElement e : catalogue("sealTypes")) {
            if (type.equals(str(e.getAsJsonObject(), "sealType"))) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers

    /** CompanyInfo of a company as one of its members (or applicants) sees it. */
    static JsonObject infoFor(Company c, Member m) {
        JsonObject o = c.info.deepCopy();
        o.addProperty("userType", m.userType);
        o.addProperty("userApplyFlag", m.applyFlag);
        o.addProperty("userRequestTime", m.requestTime);
        o.addProperty("userPassTime", m.passTime);
        o.addProperty("applyReason", m.applyReason);
        if (MEMBER.equals(m.userType) || m.applyFlag != null) {
            o.addProperty("rejectReason", m.rejectReason);
        }
        return o;
    }

    /** The certified company of the id, or null. */
    private Company certifiedCompany(String id) {
        Company c = id == null ? null : state.companyBook.get(id);
        return c != null && c.certified() ? c : null;
    }

    /** The certified company of the id, when the signed-in user manages it. */
    private Company managedCompany(StandInCall call, String id) throws Refusal {
        if (id == null) {
            throw new Refusal(Reply.fail(ResultCode.PARAM_NULL));
        }
        Company c = certifiedCompany(id);
        if (c == null) {
            throw new Refusal(Reply.fail(ResultCode.PARAM_ERROR, "单位不存在或未认证"));
        }
        if (c.manager(call.user) == null) {
            throw new Refusal(Reply.fail(ResultCode.NO_PRIVILEGE));
        }
        return c;
    }

    private User userById(String userId) {
        for (User u : state.users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private String userName(String userId) {
        User u = userById(userId);
        return u == null ? null : u.userName;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String trimmed(JsonObject o, String name) {
        String s = str(o, name).trim();
        return s.isEmpty() ? null : s;
    }

    /** Times as the app sends them ("yyyy-MM-dd HH:mm:ss", or without seconds); null if unreadable. */
    static Date parseTime(String s) {
        if (s == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            try {
                return f.parse(s.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * A unified social credit code (GB 32100): 18 characters whose last is the check character,
     * with an organisation code (characters 9-17) whose last is its check digit (GB 11714).
     */
    static boolean validCreditCode(String code) {
        if (code == null || code.length() != 18) {
            return false;
        }
        String s = code.toUpperCase(Locale.ROOT);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int v = USCC_CHARS.indexOf(s.charAt(i));
            if (v < 0) {
                return false;
            }
            sum += v * USCC_WEIGHTS[i];
        }
        if (USCC_CHARS.charAt((31 - sum % 31) % 31) != s.charAt(17)) {
            return false;
        }
        int orgSum = 0;
        for (int i = 0; i < 8; i++) {
            orgSum += Character.digit(s.charAt(8 + i), 36) * ORG_CODE_WEIGHTS[i];
        }
        int check = 11 - orgSum % 11;
        char expected = check == 11 ? '0' : check == 10 ? 'X' : (char) ('0' + check);
        return s.charAt(16) == expected;
    }

    /** An 18-digit resident ID number with its check character (GB 11643). */
    static boolean validIdNum(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
