/*
 * Gives the app's screens one ViewModel through which each request method here reaches the
 * backend. A request method packs its arguments as name/value pairs and hands them to post(),
 * together with a LiveData looked up by key and a Gson target type. post() runs on a shared thread
 * pool: it builds a JSON body, sends it with the stored token, reads the reply's code, msg and
 * data members, and sets a success, failure or error Resource on the main thread. LiveData objects
 * are created on first lookup and kept per key for the ViewModel's life, so an observer and a
 * request that use the same getter meet on one object, and methods sharing a key deliver into one
 * stream. A separate CountDownTimer feeds one-second countdown updates into its own LiveData and
 * is stopped when the ViewModel is cleared.
 */
package com.zendetor.job.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.*;
import com.zendetor.job.bean.request.SubscribeCompanyRequest;
import com.zendetor.job.widget.popup.InterviewType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request method sends one POST to {api_base_url}api/{method name} and sets the reply into its LiveData on the
 * main thread, so no reply replaces another that has not been delivered.
 */
public class MainViewModel extends ViewModel {
    /**
     * Static, so one cached pool serves every instance of this ViewModel; it creates threads on
     * demand and reuses idle ones, so concurrent requests run in parallel and their replies can
     * arrive in any order relative to the order of the calls.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One default-configured Gson is shared by all worker threads; a Gson instance can be used
     * from several threads at once, and its default settings decide how bodies are written and
     * replies read below.
     */
    private static final Gson GSON = new Gson();
    /**
     * Bound to the main Looper; post() uses it to hand results back from the worker thread,
     * because MutableLiveData.setValue may only be called on the main thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the string each getter passes to live(). Only live() reads or writes it, and post()
     * receives its LiveData already resolved, so worker threads never touch this HashMap; it is
     * not synchronized, so the getters must all be used from one thread. Values hold Resource of
     * differing T, hence the wildcard and the cast in live().
     */
    private final Map<String, MutableLiveData<?>> mLiveData = new HashMap<>();
    /**
     * Unlike the request streams it carries plain CountDown values rather than Resource, and it is
     * created eagerly instead of through live().
     */
    private final MutableLiveData<CountDown> countDownLivaData = new MutableLiveData<>();
    /**
     * The running timer, or null before the first countDown(); it is kept so that a new countdown
     * or onCleared() can cancel the old one.
     */
    private CountDownTimer mTimer;

    /**
     * One countdown update: msg holds the remaining whole seconds as text, and completed is true
     * only on the final update sent from onFinish.
     */
    public static class CountDown {
        private final String msg;
        private final boolean completed;

        /**
         * Package-private; within this file only the timer callbacks in countDown() build
         * instances.
         */
        CountDown(String msg, boolean completed) {
            this.msg = msg;
            this.completed = completed;
        }

        public String getMsg() { return msg; }

        public boolean isCompleted() { return completed; }
    }

    /** Reply of topPrice: the cost of a promotion and the balance it is paid from. */
    public static class TopPriceSum {
        /**
         * Boxed so that a member absent from the reply's data stays null instead of becoming 0;
         * callers must check for null before unboxing either field.
         */
        public Integer sum;
        public Integer moneys;
    }

    /**
     * Returns the LiveData stored under name, creating and storing an empty one on the first
     * lookup, so repeated getter calls hand out the same object and an observer attached before a
     * request still receives its reply. The cast is unchecked: the stored object's real T is
     * whatever the first caller used, so a key must always be requested with the same T, or a
     * ClassCastException surfaces later inside an observer.
     */
    @SuppressWarnings("unchecked")
    private <T> MutableLiveData<Resource<T>> live(String name) {
        MutableLiveData<?> liveData = mLiveData.get(name);
        // The assignment inside put both stores the new object and keeps it in the local, so the
        // first lookup and every later one return the same instance.
        if (liveData == null) mLiveData.put(name, liveData = new MutableLiveData<Resource<T>>());
        return (MutableLiveData<Resource<T>>) liveData;
    }

    /**
     * Gson needs the full generic Type to build a typed list: list(IconBean.class) yields the Type
     * of List<IconBean>, whereas plain List.class would leave each element as an untyped map.
     */
    private static Type list(Class<?> c) {
        return TypeToken.getParameterized(List.class, c).getType();
    }

    /** params: name/value pairs; a null name merges the value's JSON fields into the body. */
    private <T> void post(MutableLiveData<Resource<T>> liveData, Type type, String route, Object... params) {
        // Returns at once; the whole exchange runs on EXECUTOR and its outcome reaches liveData
        // only through mMain, so callers never block and observers always receive values on the
        // main thread. params must have even length, laid out as name, value, name, value.
        EXECUTOR.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                // Pairs are applied left to right and JsonObject.add replaces an existing member,
                // so a later pair wins; in editReleasePosition the job map is merged first and the
                // explicit "id" pair then overwrites any "id" key the map held.
                for (int i = 0; i < params.length; i += 2) {
                    // A File value is replaced by encode()'s "name,base64" text; the file is read
                    // here on the worker thread, so a read failure is an IOException and reaches
                    // the observer as an error Resource, just like a network failure.
                    Object value = params[i + 1] instanceof File ? encode((File) params[i + 1]) : params[i + 1];
                    if (params[i] != null) {
                        // toJsonTree(null) yields JsonNull, and a Gson with default settings
                        // leaves null members out when it writes the body, so a null named
                        // argument is omitted from the request rather than sent as null.
                        body.add((String) params[i], GSON.toJsonTree(value));
                    } else if (value != null) {
                        // A null name spreads the value into the body: each top-level member of
                        // its JSON form becomes a body member, so a Map or request bean
                        // contributes its keys directly; e.g. page 1, limit 20 and a filter
                        // {keyword: "cook"} give {page: 1, limit: 20, keyword: "cook"}. A value
                        // whose JSON is not an object makes getAsJsonObject throw
                        // IllegalStateException, which the catch below reports; a null value here
                        // is skipped.
                        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(value).getAsJsonObject().entrySet()) body.add(e.getKey(), e.getValue());
                    }
                }
                // The base URL is read from SystemConst on every call, and the route string is
                // appended after "api/", so a changed base URL applies from the next request
                // onward.
                HttpURLConnection conn = (HttpURLConnection) new URL(SystemConst.getApiBaseUrl() + "api/" + route).openConnection();
                // Connecting may take at most 10 s and each read at most 30 s; when either limit
                // passes, the connection throws an IOException subclass, which arrives as an error
                // Resource.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String token = SystemConst.getToken();
                // A missing token is sent as an empty header value rather than leaving the header
                // out.
                conn.setRequestProperty("token", token == null ? "" : token);
                // The body is fully written and the stream closed before getResponseCode(), which
                // completes the request and waits for the status line.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject reply;
                // Status codes from 400 upward are read from the error stream, so a JSON error
                // body carrying code and msg can still be parsed into a failure instead of
                // surfacing only as an HTTP error.
                InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    // fromJson returns null when the body is empty, which the check below turns
                    // into an IOException.
                    reply = GSON.fromJson(reader, JsonObject.class);
                } finally {
                    // Runs whether reading and parsing succeeded or threw, so the connection is
                    // released before the reply is interpreted and also on a parse error.
                    conn.disconnect();
                }
                // Both an empty body and a JSON object without a "code" member end here as an
                // error Resource carrying this message with the route name.
                if (reply == null || !reply.has("code")) throw new IOException("No reply from " + route);
                // getAsString accepts a JSON string or number alike, so a code sent as 200 or as
                // "200" compares equal below.
                String code = reply.get("code").getAsString();
                // A missing or JSON-null msg becomes an empty string, so the Resource never
                // receives a null message.
                String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                // data is converted with the caller's type. An absent data member gives null
                // rather than an exception, while a shape that does not fit the type raises
                // JsonParseException, caught below. With Object or raw HashMap as the type, Gson
                // leaves nested objects as maps and numbers as Double.
                T data = GSON.fromJson(reply.get("data"), type);
                // Only the exact code "200" counts as success; any other value, for example "401",
                // becomes a failure that still hands the observer the parsed data, the code and
                // msg.
                Resource<T> answer = "200".equals(code) ? Resource.success(data, msg) : Resource.failure(data, code, msg);
                // answer is captured by the posted Runnable, so each Runnable sets exactly the
                // result of the request that created it.
                mMain.post(() -> liveData.setValue(answer));
            } catch (IOException | JsonParseException | IllegalStateException e) {
                mMain.post(() -> liveData.setValue(Resource.error(e)));
            }
        });
    }

    /**
     * Reads the whole file into memory and returns its name, a comma and its Base64 text without
     * line breaks, so photo.jpg becomes "photo.jpg," followed by the encoded bytes; memory use
     * grows with file size because both the bytes and their Base64 copy are held at once.
     */
    private static String encode(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, and the loop stops on any count not above zero.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file.getName() + "," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onCleared() {
        // Only the countdown is stopped here; requests already handed to EXECUTOR keep running and
        // still post their results to this cleared ViewModel's LiveData objects.
        if (mTimer != null) mTimer.cancel();
    }

    // ---- start, login, home ----
    public MutableLiveData<Resource<ConfigBean>> getConfigLiveData() { return live("config"); }
    /**
     * Each getter passes a fixed key to live(); a key need not match its route, e.g.
     * getLoginSmsCodeLiveData uses "loginSmsCode" while the request goes to "sendLoginSmsCode".
     */
    public MutableLiveData<Resource<DictBean>> getDictLiveData() { return live("dict"); }
    public MutableLiveData<Resource<String>> getHomePageDataLiveData() { return live("homePageData"); }
    public MutableLiveData<Resource<SwitchBean>> getSwitchLiveData() { return live("switch"); }
    public MutableLiveData<Resource<List<IconBean>>> getMenuIconLiveData() { return live("menuIcon"); }
    public MutableLiveData<Resource<StatisticsBean>> getStatisticsLiveData() { return live("statistics"); }
    public MutableLiveData<Resource<AnnouncementBean>> getAnnouncementLiveData() { return live("announcement"); }
    public MutableLiveData<Resource<AnnouncementBean.Items>> getAnnouncementDetailLiveData() { return live("announcementDetail"); }
    public MutableLiveData<Resource<SpecialBean>> getSpecialLiveData() { return live("special"); }
    public MutableLiveData<Resource<List<HomeSubareaBean>>> getHomeSubareaLiveData() { return live("homeSubarea"); }
    public MutableLiveData<Resource<CompaniesVipBean>> getCompaniesVipLiveData() { return live("companiesVip"); }
    public MutableLiveData<Resource<BannerBean>> getBannerLiveData() { return live("banner"); }
    public MutableLiveData<Resource<ImmediateJobBean>> getImmediateJobLiveData() { return live("immediateJob"); }
    public MutableLiveData<Resource<JobBean>> getLatestJobLiveData() { return live("latestJob"); }
    public MutableLiveData<Resource<JobBean>> getNearbyJobLiveData() { return live("nearbyJob"); }
    public MutableLiveData<Resource<List<Integer>>> getInterestPositionLiveData() { return live("interestPosition"); }
    public MutableLiveData<Resource<JobBean>> getInterestJobLiveData() { return live("interestJob"); }
    public MutableLiveData<Resource<ResumeBean>> getResumeLiveData() { return live("resume"); }
    public MutableLiveData<Resource<UserInfoBean>> getUserInfoLiveData() { return live("userInfo"); }
    public MutableLiveData<Resource<Object>> getLoginSmsCodeLiveData() { return live("loginSmsCode"); }
    public MutableLiveData<Resource<UserInfoBean>> getLoginLiveData() { return live("login"); }

    /**
     * Each request method only queues the call; its result has to be read from the matching
     * getter's LiveData. A single bean type is passed as its Class, a list type is built through
     * list().
     */
    public void getConfig() { post(getConfigLiveData(), ConfigBean.class, "getConfig"); }
    public void getDict() { post(getDictLiveData(), DictBean.class, "getDict"); }
    /**
     * data is read as a String, so a JSON string or primitive is expected there; an object or
     * array in its place fails conversion and arrives as an error Resource.
     */
    public void getHomePageData() { post(getHomePageDataLiveData(), String.class, "getHomePageData"); }
    public void getSwitch() { post(getSwitchLiveData(), SwitchBean.class, "getSwitch"); }
    public void getMenuIcon() { post(getMenuIconLiveData(), list(IconBean.class), "getMenuIcon"); }
    public void getStatistics() { post(getStatisticsLiveData(), StatisticsBean.class, "getStatistics"); }
    /**
     * Paged lists send page and limit as JSON numbers; no range check is made here, so any int,
     * including 0 or a negative value, is sent as given.
     */
    public void getAnnouncement(int page, int limit) { post(getAnnouncementLiveData(), AnnouncementBean.class, "getAnnouncement", "page", page, "limit", limit); }
    public void getAnnouncementDetail(int id) { post(getAnnouncementDetailLiveData(), AnnouncementBean.Items.class, "getAnnouncementDetail", "id", id); }
    public void getSpecial() { post(getSpecialLiveData(), SpecialBean.class, "getSpecial"); }
    public void getHomeSubarea() { post(getHomeSubareaLiveData(), list(HomeSubareaBean.class), "getHomeSubarea"); }
    public void getCompaniesVip(int page, int limit) { post(getCompaniesVipLiveData(), CompaniesVipBean.class, "getCompaniesVip", "page", page, "limit", limit); }
    /**
     * ids is passed through as one string exactly as the caller built it, with no splitting or
     * validation.
     */
    public void getBanner(String ids) { post(getBannerLiveData(), BannerBean.class, "getBanner", "ids", ids); }
    public void getImmediateJob(int page, int limit) { post(getImmediateJobLiveData(), ImmediateJobBean.class, "getImmediateJob", "page", page, "limit", limit); }
    public void getLatestJob(int page, int limit) { post(getLatestJobLiveData(), JobBean.class, "getLatestJob", "page", page, "limit", limit); }
    /**
     * The coordinates go as JSON numbers taken from the doubles, after page and limit.
     */
    public void getNearbyJob(int page, int limit, double lat, double lng) { post(getNearbyJobLiveData(), JobBean.class, "getNearbyJob", "page", page, "limit", limit, "lat", lat, "lng", lng); }
    public void getInterestPosition() { post(getInterestPositionLiveData(), list(Integer.class), "getInterestPosition"); }
    /**
     * keyword and resumeId may be null; they are then omitted from the body, so page and limit
     * alone are sent.
     */
    public void getInterestJob(int page, int limit, String keyword, String resumeId) { post(getInterestJobLiveData(), JobBean.class, "getInterestJob", "page", page, "limit", limit, "keyword", keyword, "resume_id", resumeId); }
    public void getResume() { post(getResumeLiveData(), ResumeBean.class, "getResume"); }
    public void getUserInfo() { post(getUserInfoLiveData(), UserInfoBean.class, "getUserInfo"); }
    /**
     * Only the outcome matters here; data is read as Object so any shape or an absent data member
     * is accepted.
     */
    public void sendLoginSmsCode(String phone) { post(getLoginSmsCodeLiveData(), Object.class, "sendLoginSmsCode", "phone", phone); }
    /**
     * This class keeps no login state: later requests read their token header from SystemConst,
     * which nothing in this class writes.
     */
    public void login(String phone, String code) { post(getLoginLiveData(), UserInfoBean.class, "login", "phone", phone, "code", code); }

    // ---- search, lists ----
    public MutableLiveData<Resource<List<DictCateBean>>> getDictCateLiveData() { return live("dictCate"); }
    public MutableLiveData<Resource<JobBean>> getJobListLiveData() { return live("jobList"); }
    public MutableLiveData<Resource<CompanyListBean>> getCompanyListLiveData() { return live("companyList"); }

    /**
     * The category list comes back as List<DictCateBean> through list(), not as a wrapper bean.
     */
    public void getDictCate() { post(getDictCateLiveData(), list(DictCateBean.class), "getDictCate"); }
    /** filter keys: keyword, category_id, job_type, fresh_graduate, site_id, lat, lng. */
    public void getJobList(int page, int limit, Map<String, Object> filter) { post(getJobListLiveData(), JobBean.class, "getJobList", "page", page, "limit", limit, null, filter); }
    /** filter keys: keyword, site_id, industry. */
    public void getCompanyList(int page, int limit, Map<String, Object> filter) { post(getCompanyListLiveData(), CompanyListBean.class, "getCompanyList", "page", page, "limit", limit, null, filter); }

    // ---- job detail, apply chain ----
    public MutableLiveData<Resource<String>> getJobPageDataLiveData() { return live("jobPageData"); }
    public MutableLiveData<Resource<JobDetailBean>> getJobDetailLiveData() { return live("jobDetail"); }
    public MutableLiveData<Resource<JobDetailInterestBean>> getJobDetailInterestLiveData() { return live("jobDetailInterest"); }
    public MutableLiveData<Resource<JobStatusBean>> getJobStatusLiveData() { return live("jobStatus"); }
    public MutableLiveData<Resource<Object>> getCollectJobLiveData() { return live("collectJob"); }
    public MutableLiveData<Resource<ResumeDeliveryDeleteBean>> getCancelCollectJobLiveData() { return live("cancelCollectJob"); }
    public MutableLiveData<Resource<InfoContactBean>> getJobContactLiveData() { return live("jobContact"); }
    public MutableLiveData<Resource<CompanyVerificationStatusBean>> getCompanyVerificationStatusLiveData() { return live("companyVerificationStatus"); }
    public MutableLiveData<Resource<List<SiteVerificationBean>>> getSiteVerificationLiveData() { return live("siteVerification"); }
    public MutableLiveData<Resource<IMUserIdBean>> getIMUserIdLiveData() { return live("imUserId"); }
    public MutableLiveData<Resource<Object>> getApplyJobRefreshCheckLiveData() { return live("applyJobRefreshCheck"); }
    public MutableLiveData<Resource<Object>> getRefreshResumeLiveData() { return live("refreshResume"); }
    public MutableLiveData<Resource<ResumeRemarkBean>> getApplyJobIsBanLiveData() { return live("applyJobIsBan"); }
    public MutableLiveData<Resource<ResumeMissInfoBean>> getResumeMissInfoLiveData() { return live("resumeMissInfo"); }
    public MutableLiveData<Resource<ApplyJobBean>> getApplyJobLiveData() { return live("applyJob"); }
    public MutableLiveData<Resource<UploadImageBean>> getUploadImageLiveData() { return live("uploadImage"); }
    public MutableLiveData<Resource<Integer>> getAddResumeWorksLiveData() { return live("addResumeWorks"); }
    public MutableLiveData<Resource<Integer>> getAddResumeEduLiveData() { return live("addResumeEdu"); }
    public MutableLiveData<Resource<Object>> getChangeResumeLiveData() { return live("changeResume"); }

    public void getJobPageData() { post(getJobPageDataLiveData(), String.class, "getJobPageData"); }
    /**
     * type is sent as a string under "type" next to the numeric id, with no check of its value.
     */
    public void getJobDetail(String type, int id) { post(getJobDetailLiveData(), JobDetailBean.class, "getJobDetail", "type", type, "id", id); }
    public void getJobDetailInterest(int categoryId) { post(getJobDetailInterestLiveData(), JobDetailInterestBean.class, "getJobDetailInterest", "category_id", categoryId); }
    public void getJobStatus(int id) { post(getJobStatusLiveData(), JobStatusBean.class, "getJobStatus", "id", id); }
    public void collectJob(int id) { post(getCollectJobLiveData(), Object.class, "collectJob", "id", id); }
    public void cancelCollectJob(int id) { post(getCancelCollectJobLiveData(), ResumeDeliveryDeleteBean.class, "cancelCollectJob", "id", id); }
    public void getJobContact(int id) { post(getJobContactLiveData(), InfoContactBean.class, "getJobContact", "id", id); }
    public void companyVerificationStatus(String companyId) { post(getCompanyVerificationStatusLiveData(), CompanyVerificationStatusBean.class, "companyVerificationStatus", "company_id", companyId); }
    public void siteVerification(String companyId) { post(getSiteVerificationLiveData(), list(SiteVerificationBean.class), "siteVerification", "company_id", companyId); }
    public void getIMUserId(String userId, String jobId) { post(getIMUserIdLiveData(), IMUserIdBean.class, "getIMUserId", "user_id", userId, "job_id", jobId); }
    /**
     * The check and the refresh are separate routes and separate LiveData streams; nothing here
     * chains them, so any order between them is left to the caller.
     */
    public void applyJobRefreshCheck(int jobId) { post(getApplyJobRefreshCheckLiveData(), Object.class, "applyJobRefreshCheck", "job_id", jobId); }
    public void refreshResume(int userId) { post(getRefreshResumeLiveData(), Object.class, "refreshResume", "user_id", userId); }
    public void applyJobIsBan(int userId) { post(getApplyJobIsBanLiveData(), ResumeRemarkBean.class, "applyJobIsBan", "user_id", userId); }
    public void getResumeMissInfo() { post(getResumeMissInfoLiveData(), ResumeMissInfoBean.class, "getResumeMissInfo"); }
    /**
     * fromChat is sent as a JSON boolean under "from_chat".
     */
    public void applyJob(int id, boolean fromChat) { post(getApplyJobLiveData(), ApplyJobBean.class, "applyJob", "id", id, "from_chat", fromChat); }
    /** image = "name,base64". */
    public void uploadImage(boolean isPrivate, File file) { post(getUploadImageLiveData(), UploadImageBean.class, "uploadImage", "is_private", isPrivate, "image", file); }
    /**
     * These keys are camelCase, unlike the snake_case used by most other routes, and are sent
     * exactly as written; the dates are strings passed through unparsed, and the reply's data is
     * read as an Integer.
     */
    public void addResumeWorks(String companyName, String positionName, String joinTime, String leaveTime, String content) {
        post(getAddResumeWorksLiveData(), Integer.class, "addResumeWorks", "companyName", companyName, "positionName", positionName, "joinTime", joinTime, "leaveTime", leaveTime, "content", content);
    }
    /**
     * Same pattern as addResumeWorks: camelCase keys, unparsed date strings, and an Integer read
     * from data.
     */
    public void addResumeEdu(String schoolName, String degree, String professionalName, String joinTime, String leaveTime) {
        post(getAddResumeEduLiveData(), Integer.class, "addResumeEdu", "schoolName", schoolName, "degree", degree, "professionalName", professionalName, "joinTime", joinTime, "leaveTime", leaveTime);
    }
    /** The map holds résumé fields by name; they form the body. */
    public void changeResume(Map<String, Object> fields) { post(getChangeResumeLiveData(), Object.class, "changeResume", null, fields); }

    // ---- company detail, report ----
    public MutableLiveData<Resource<CompanyDetailBean>> getCompanyDetailLiveData() { return live("companyDetail"); }
    public MutableLiveData<Resource<CompanyInfoAlipayBean>> getAlipayCompanyInfoLiveData() { return live("alipayCompanyInfo"); }
    public MutableLiveData<Resource<JobBean>> getCompanyJobListLiveData() { return live("companyJobList"); }
    public MutableLiveData<Resource<CheckSubscribeCompanyBean>> getCheckSubscribeCompanyLiveData() { return live("checkSubscribeCompany"); }
    public MutableLiveData<Resource<Object>> getSubscribeCompanyResultLiveData() { return live("subscribeCompany"); }
    public MutableLiveData<Resource<Object>> getReportLiveData() { return live("report"); }

    /**
     * The company id is a String here, while several company routes elsewhere in this class take
     * an int.
     */
    public void getCompanyDetail(String id) { post(getCompanyDetailLiveData(), CompanyDetailBean.class, "getCompanyDetail", "id", id); }
    public void getAlipayCompanyInfo(String name) { post(getAlipayCompanyInfoLiveData(), CompanyInfoAlipayBean.class, "getAlipayCompanyInfo", "name", name); }
    public void getCompanyJobList(String companyId) { post(getCompanyJobListLiveData(), JobBean.class, "getCompanyJobList", "company_id", companyId); }
    public void checkSubscribeCompany(String companyId) { post(getCheckSubscribeCompanyLiveData(), CheckSubscribeCompanyBean.class, "checkSubscribeCompany", "company_id", companyId); }
    /**
     * The request object's serialized fields become the whole body through the null-name merge, so
     * its Gson field names are the keys sent and its null fields are omitted.
     */
    public void subscribeCompany(SubscribeCompanyRequest request) { post(getSubscribeCompanyResultLiveData(), Object.class, "subscribeCompany", null, request); }
    /**
     * Every argument is a named pair, so the body holds these seven keys, minus any that are null.
     */
    public void report(int jobId, int companyId, int userId, String reason, String desc, String name, String phone) {
        post(getReportLiveData(), Object.class, "report", "job_id", jobId, "company_id", companyId, "user_id", userId, "reason", reason, "desc", desc, "name", name, "phone", phone);
    }

    // ---- chat, video interview ----
    public MutableLiveData<Resource<IMChatConvBean>> getChatWithJobLiveData() { return live("chatWithJob"); }
    public MutableLiveData<Resource<IMChatConvRoleBean>> getConvRoleLiveData() { return live("convRole"); }
    public MutableLiveData<Resource<Object>> getBuyRecordLiveData() { return live("buyRecord"); }
    public MutableLiveData<Resource<IMChatConvBean>> getInviteApplyLiveData() { return live("inviteApply"); }
    public MutableLiveData<Resource<Object>> getAcceptInterviewLiveData() { return live("acceptInterview"); }
    public MutableLiveData<Resource<Object>> getAddBlackListLiveData() { return live("addBlackList"); }
    public MutableLiveData<Resource<IMChatConvBean>> getImConvInfoLiveData() { return live("imConvInfo"); }
    public MutableLiveData<Resource<IMChatPhraseBean>> getIMChatPhraseLiveData() { return live("imChatPhrase"); }
    public MutableLiveData<Resource<VideoInterviewRoomBean>> getVideoCallRoomInfoLiveData() { return live("videoCallRoomInfo"); }
    public MutableLiveData<Resource<Object>> getNoticeCompanyVideoInterviewLiveData() { return live("noticeCompanyVideoInterview"); }
    public MutableLiveData<Resource<IMChatConvBean>> getChatConvInfoLiveData() { return live("chatConvInfo"); }
    public MutableLiveData<Resource<com.zendetor.job.base.BrowseListBean>> getBrowseFollowMeListLiveData() { return live("browseFollowMeList"); }
    public MutableLiveData<Resource<CompanyInterviewListBean>> getUserInterviewListLiveData() { return live("userInterviewList"); }
    public MutableLiveData<Resource<Object>> getRejectInterviewLiveData() { return live("rejectInterview"); }
    public MutableLiveData<Resource<Object>> getRealNameAuthLiveData() { return live("realNameAuth"); }

    /**
     * type is an int sent under "type"; jobId and imUserId are strings.
     */
    public void chatWithJob(String jobId, String imUserId, int type) { post(getChatWithJobLiveData(), IMChatConvBean.class, "chatWithJob", "job_id", jobId, "im_user_id", imUserId, "type", type); }
    public void checkConvRole(String imUserId) { post(getConvRoleLiveData(), IMChatConvRoleBean.class, "checkConvRole", "im_user_id", imUserId); }
    /**
     * buyRecord and buyRecordByUserId call different routes but deliver into the same "buyRecord"
     * LiveData, so an observer sees both results on one stream and cannot tell which call produced
     * a given value.
     */
    public void buyRecord(String imUserId) { post(getBuyRecordLiveData(), Object.class, "buyRecord", "im_user_id", imUserId); }
    public void buyRecordByUserId(String resumeId) { post(getBuyRecordLiveData(), Object.class, "buyRecordByUserId", "resume_id", resumeId); }
    public void inviteApply(String imUserId, String jobId) { post(getInviteApplyLiveData(), IMChatConvBean.class, "inviteApply", "im_user_id", imUserId, "job_id", jobId); }
    public void acceptInterview(int logId) { post(getAcceptInterviewLiveData(), Object.class, "acceptInterview", "log_id", logId); }
    /**
     * isReport goes as a JSON boolean; reason is omitted when null.
     */
    public void addBlackListByCompany(int resumeId, boolean isReport, String reason) { post(getAddBlackListLiveData(), Object.class, "addBlackListByCompany", "resume_id", resumeId, "is_report", isReport, "reason", reason); }
    public void getImConvInfo(String resumeId) { post(getImConvInfoLiveData(), IMChatConvBean.class, "getImConvInfo", "resume_id", resumeId); }
    public void getPhrase() { post(getIMChatPhraseLiveData(), IMChatPhraseBean.class, "getPhrase"); }
    public void getApplyVideoCallRoomInfo(int applyLogId) { post(getVideoCallRoomInfoLiveData(), VideoInterviewRoomBean.class, "getApplyVideoCallRoomInfo", "apply_log_id", applyLogId); }
    public void noticeCompanyVideoInterview(int companyId) { post(getNoticeCompanyVideoInterviewLiveData(), Object.class, "noticeCompanyVideoInterview", "company_id", companyId); }
    public void getChatConvInfo(String imUserId) { post(getChatConvInfoLiveData(), IMChatConvBean.class, "getChatConvInfo", "im_user_id", imUserId); }
    /**
     * The bean type is named in full because it comes from the base package, while only
     * com.zendetor.job.bean is imported by wildcard.
     */
    public void getBrowseFollowMeList(int page, int limit) { post(getBrowseFollowMeListLiveData(), com.zendetor.job.base.BrowseListBean.class, "getBrowseFollowMeList", "page", page, "limit", limit); }
    public void getUserInterviewList(int page, int limit) { post(getUserInterviewListLiveData(), CompanyInterviewListBean.class, "getUserInterviewList", "page", page, "limit", limit); }
    public void rejectInterview(int logId) { post(getRejectInterviewLiveData(), Object.class, "rejectInterview", "log_id", logId); }
    public void realNameAuth(String name, String idCard) { post(getRealNameAuthLiveData(), Object.class, "realNameAuth", "name", name, "id_card", idCard); }

    // ---- company: publish a job, promote ----
    public MutableLiveData<Resource<CompanyInfoBean>> getCompanyInfoLiveData() { return live("companyInfo"); }
    public MutableLiveData<Resource<CompanyBean>> getMyCompanyLiveData() { return live("myCompany"); }
    public MutableLiveData<Resource<CompanySubsiteBean>> getCompanySubsiteLiveData() { return live("companySubsite"); }
    public MutableLiveData<Resource<List<String>>> getPreTitlesLiveData() { return live("preTitles"); }
    public MutableLiveData<Resource<ReleasePositionDetailBean>> getReleasePositionDetailLiveData() { return live("releasePositionDetail"); }
    public MutableLiveData<Resource<List<TradeAreaBean>>> getTradeAreaLiveData() { return live("tradeArea"); }
    /**
     * The key "releaseJob" matches the route used by releaseJob() below.
     */
    public MutableLiveData<Resource<JobDetailBean>> releaseJobLiveData() { return live("releaseJob"); }
    public MutableLiveData<Resource<ReleasePositionEditBean>> getReleasePositionEditLiveData() { return live("releasePositionEdit"); }
    public MutableLiveData<Resource<Object>> getCompanyAuthenticationCenterLiveData() { return live("companyAuthenticationCenter"); }
    public MutableLiveData<Resource<Object>> getTopJobLiveData() { return live("topJob"); }
    public MutableLiveData<Resource<Object>> getPreTopJobLiveData() { return live("preTopJob"); }
    public MutableLiveData<Resource<TopPriceBean>> getTopCaculatePriceLiveData() { return live("topCaculatePrice"); }
    public MutableLiveData<Resource<TopPriceSum>> getTopPriceLiveData() { return live("topPrice"); }
    public MutableLiveData<Resource<List<MultiChooseRightBean>>> getCategoryListLiveData() { return live("categoryList"); }
    public MutableLiveData<Resource<List<CodeValueBean>>> getWelfareListLiveData() { return live("welfareList"); }
    public MutableLiveData<Resource<Object>> getRefreshJobLiveData() { return live("refreshJob"); }

    /**
     * The company info and my-company routes fill two separate streams with different bean types.
     */
    public void getCompanyInfo() { post(getCompanyInfoLiveData(), CompanyInfoBean.class, "getCompanyInfo"); }
    public void getMyCompany() { post(getMyCompanyLiveData(), CompanyBean.class, "getMyCompany"); }
    public void getCompanySubsite() { post(getCompanySubsiteLiveData(), CompanySubsiteBean.class, "getCompanySubsite"); }
    public void getPreTitles() { post(getPreTitlesLiveData(), list(String.class), "getPreTitles"); }
    public void getReleasePositionDetail(String id) { post(getReleasePositionDetailLiveData(), ReleasePositionDetailBean.class, "getReleasePositionDetail", "id", id); }
    public void getTradeArea(String siteId) { post(getTradeAreaLiveData(), list(TradeAreaBean.class), "getTradeArea", "site_id", siteId); }
    /** The map holds the job's fields by name; they form the body. */
    public void releaseJob(Map<String, Object> job) { post(releaseJobLiveData(), JobDetailBean.class, "releaseJob", null, job); }
    /**
     * The job map is merged into the body first and "id" is added afterwards, so the id argument
     * replaces any "id" key the map carried; e.g. a map holding id "5" with id argument "9" sends
     * id "9".
     */
    public void editReleasePosition(String id, Map<String, Object> job) { post(getReleasePositionEditLiveData(), ReleasePositionEditBean.class, "editReleasePosition", null, job, "id", id); }
    /**
     * companyAuthenticationCenter and companyAuthenticationCenterResume call different routes but
     * share the "companyAuthenticationCenter" LiveData, so their results arrive on one stream.
     */
    public void companyAuthenticationCenter(String type) { post(getCompanyAuthenticationCenterLiveData(), Object.class, "companyAuthenticationCenter", "type", type); }
    public void companyAuthenticationCenterResume(String resumeId) { post(getCompanyAuthenticationCenterLiveData(), Object.class, "companyAuthenticationCenterResume", "resume_id", resumeId); }
    /**
     * topJob and preTopJob send the same three fields to different routes and separate LiveData;
     * day is a String here and goes out as a JSON string, whereas topPrice takes it as an int and
     * sends a number.
     */
    public void topJob(String jobId, String day, String type) { post(getTopJobLiveData(), Object.class, "topJob", "job_id", jobId, "day", day, "type", type); }
    public void preTopJob(String jobId, String day, String type) { post(getPreTopJobLiveData(), Object.class, "preTopJob", "job_id", jobId, "day", day, "type", type); }
    public void getTopCaculatePrice(String jobId) { post(getTopCaculatePriceLiveData(), TopPriceBean.class, "getTopCaculatePrice", "job_id", jobId); }
    /**
     * day is sent as a JSON number; the reply's data is read into TopPriceSum, whose fields stay
     * null if absent.
     */
    public void topPrice(String jobId, int day, String type) { post(getTopPriceLiveData(), TopPriceSum.class, "topPrice", "job_id", jobId, "day", day, "type", type); }
    public void getCategoryList() { post(getCategoryListLiveData(), list(MultiChooseRightBean.class), "getCategoryList"); }
    public void getWelfareList() { post(getWelfareListLiveData(), list(CodeValueBean.class), "getWelfareList"); }
    public void refreshJob(int id) { post(getRefreshJobLiveData(), Object.class, "refreshJob", "id", id); }

    // ---- company: résumé detail ----
    public MutableLiveData<Resource<ResumeBean>> getResumeDetailLiveData() { return live("resumeDetail"); }
    public MutableLiveData<Resource<ResumeApplyBean>> getResumeApplyLiveData() { return live("resumeApply"); }
    public MutableLiveData<Resource<ResumeContactBean>> getResumeContactLiveData() { return live("resumeContact"); }
    public MutableLiveData<Resource<CheckShowBean>> getCheckDownloadResumeNumLiveData() { return live("checkDownloadResumeNum"); }
    public MutableLiveData<Resource<DownloadResumeBean>> getDownloadResumeLiveData() { return live("downloadResume"); }
    public MutableLiveData<Resource<Object>> getCollectResumeLiveData() { return live("collectResume"); }
    public MutableLiveData<Resource<Object>> getDeleteCollectResumeLiveData() { return live("deleteCollectResume"); }
    public MutableLiveData<Resource<Object>> getFollowUserLiveData() { return live("followUser"); }
    public MutableLiveData<Resource<InterviewBean>> getCreateInterviewLiveData() { return live("createInterview"); }

    /**
     * The two flags go as JSON booleans under "resume_center" and "is_deliver" next to the string
     * id.
     */
    public void getResumeDetail(String id, boolean resumeCenter, boolean isDeliver) { post(getResumeDetailLiveData(), ResumeBean.class, "getResumeDetail", "id", id, "resume_center", resumeCenter, "is_deliver", isDeliver); }
    public void getResumeApply(String applyId) { post(getResumeApplyLiveData(), ResumeApplyBean.class, "getResumeApply", "apply_id", applyId); }
    public void getResumeContact(String id) { post(getResumeContactLiveData(), ResumeContactBean.class, "getResumeContact", "id", id); }
    public void checkDownloadResumeNum(String id) { post(getCheckDownloadResumeNumLiveData(), CheckShowBean.class, "checkDownloadResumeNum", "id", id); }
    public void downloadResume(String id, String positionId) { post(getDownloadResumeLiveData(), DownloadResumeBean.class, "downloadResume", "id", id, "position_id", positionId); }
    public void collectResume(String id) { post(getCollectResumeLiveData(), Object.class, "collectResume", "id", id); }
    public void deleteCollectResume(String id) { post(getDeleteCollectResumeLiveData(), Object.class, "deleteCollectResume", "id", id); }
    public void followUser(String id) { post(getFollowUserLiveData(), Object.class, "followUser", "id", id); }
    /**
     * type goes through GSON.toJsonTree like any other value, so the body holds whatever JSON Gson
     * produces for the given InterviewType.
     */
    public void createInterview(String address, String time, String node, int positionId, int resumeId, int userId, InterviewType type) {
        post(getCreateInterviewLiveData(), InterviewBean.class, "createInterview", "address", address, "time", time, "node", node, "position_id", positionId, "resume_id", resumeId, "user_id", userId, "type", type);
    }

    // ---- addresses ----
    public MutableLiveData<Resource<List<AddressUsedBean>>> getAddressUsedLiveData() { return live("addressUsed"); }
    public MutableLiveData<Resource<Object>> getDeleteAddressLiveData() { return live("deleteAddress"); }
    public MutableLiveData<Resource<CreateAddressBean>> getCreateAddressLiveData() { return live("createAddress"); }

    /**
     * Saved addresses arrive as a List<AddressUsedBean> built through list().
     */
    public void getAddressUsed() { post(getAddressUsedLiveData(), list(AddressUsedBean.class), "getAddressUsed"); }
    public void deleteAddress(int id) { post(getDeleteAddressLiveData(), Object.class, "deleteAddress", "id", id); }
    public void createAddress(int cityId, String name, String address, String adcode, double lat, double lng) {
        post(getCreateAddressLiveData(), CreateAddressBean.class, "createAddress", "city_id", cityId, "name", name, "address", address, "adcode", adcode, "lat", lat, "lng", lng);
    }
    /**
     * editAddress sends the same fields as createAddress plus "id" to another route but delivers
     * into the same "createAddress" LiveData, so observers of that stream receive results of both
     * creating and editing.
     */
    public void editAddress(int id, int cityId, String name, String address, String adcode, double lat, double lng) {
        post(getCreateAddressLiveData(), CreateAddressBean.class, "editAddress", "id", id, "city_id", cityId, "name", name, "address", address, "adcode", adcode, "lat", lat, "lng", lng);
    }

    // ---- pickers, text templates ----
    public MutableLiveData<Resource<List<CompanySubareaBean>>> getCompanySubareaLiveData() { return live("companySubarea"); }
    public MutableLiveData<Resource<List<ResumePositionBean>>> getResumePositionLiveData() { return live("resumePosition"); }
    public MutableLiveData<Resource<List<CategoryTemplateBean>>> getCategoryTemplateLiveData() { return live("categoryTemplate"); }

    /**
     * The route is "getCompanySubareaList" while the key is "companySubarea".
     */
    public void getCompanySubareaList() { post(getCompanySubareaLiveData(), list(CompanySubareaBean.class), "getCompanySubareaList"); }
    public void getResumePosition() { post(getResumePositionLiveData(), list(ResumePositionBean.class), "getResumePosition"); }
    public void getCategoryTemplate(String categoryId) { post(getCategoryTemplateLiveData(), list(CategoryTemplateBean.class), "getCategoryTemplate", "category_id", categoryId); }

    // ---- company mine: money logs, rights, verification, résumé lists, labels ----
    public MutableLiveData<Resource<CompanyMealOrderBean>> getCompanyMealOrderLiveData() { return live("companyMealOrder"); }
    public MutableLiveData<Resource<CompanyMoneyLogBean>> getCompanyMoneyPayLogLiveData() { return live("companyMoneyPayLog"); }
    public MutableLiveData<Resource<CompanyMoneyLogBean>> getCompanyMoneyRechargeLogLiveData() { return live("companyMoneyRechargeLog"); }
    public MutableLiveData<Resource<CompanyReleaseNumLogBean>> getCompanyReleaseNumLogLiveData() { return live("companyReleaseNumLog"); }
    public MutableLiveData<Resource<CompanyResumeLogBean>> getCompanyResumeLogLiveData() { return live("companyResumeLog"); }
    public MutableLiveData<Resource<CompanyRightsBean>> getCompanyRightsLiveData() { return live("companyRights"); }
    public MutableLiveData<Resource<CompanyVerificationBean>> getCompanyVerificationLiveData() { return live("companyVerification"); }
    public MutableLiveData<Resource<ViewStarResumeBean>> getViewResumeLiveData() { return live("viewResume"); }
    public MutableLiveData<Resource<ViewStarResumeBean>> getStarResumeLiveData() { return live("starResume"); }
    public MutableLiveData<Resource<ViewStarResumeBean>> getFollowResumeLiveData() { return live("followResume"); }
    public MutableLiveData<Resource<ResumeLabelBean>> getResumeLabelLiveData() { return live("resumeLabel"); }
    public MutableLiveData<Resource<Object>> getSaveResumeLabelLiveData() { return live("saveResumeLabel"); }
    public MutableLiveData<Resource<Object>> getEditResumeLabelLiveData() { return live("editResumeLabel"); }
    public MutableLiveData<Resource<Object>> getDeleteResumeLabelLiveData() { return live("deleteResumeLabel"); }

    /**
     * Each log list below is paged by page and limit and has its own stream, except the two résumé
     * logs.
     */
    public void getCompanyMealOrderList(int page, int limit) { post(getCompanyMealOrderLiveData(), CompanyMealOrderBean.class, "getCompanyMealOrderList", "page", page, "limit", limit); }
    public void getCompanyMoneyPayLogList(int page, int limit) { post(getCompanyMoneyPayLogLiveData(), CompanyMoneyLogBean.class, "getCompanyMoneyPayLogList", "page", page, "limit", limit); }
    public void getCompanyMoneyRechargeLogList(int page, int limit) { post(getCompanyMoneyRechargeLogLiveData(), CompanyMoneyLogBean.class, "getCompanyMoneyRechargeLogList", "page", page, "limit", limit); }
    public void getCompanyReleaseNumLogList(int page, int limit) { post(getCompanyReleaseNumLogLiveData(), CompanyReleaseNumLogBean.class, "getCompanyReleaseNumLogList", "page", page, "limit", limit); }
    /**
     * getCompanyResumePayLogList and getCompanyResumeRechargeLogList share the "companyResumeLog"
     * LiveData, so a result from either replaces the other's on that stream.
     */
    public void getCompanyResumePayLogList(int page, int limit) { post(getCompanyResumeLogLiveData(), CompanyResumeLogBean.class, "getCompanyResumePayLogList", "page", page, "limit", limit); }
    public void getCompanyResumeRechargeLogList(int page, int limit) { post(getCompanyResumeLogLiveData(), CompanyResumeLogBean.class, "getCompanyResumeRechargeLogList", "page", page, "limit", limit); }
    public void getCompanyRights() { post(getCompanyRightsLiveData(), CompanyRightsBean.class, "getCompanyRights"); }
    public void companyVerification(String companyId) { post(getCompanyVerificationLiveData(), CompanyVerificationBean.class, "companyVerification", "company_id", companyId); }
    public void getViewResume(int page, int limit) { post(getViewResumeLiveData(), ViewStarResumeBean.class, "getViewResume", "page", page, "limit", limit); }
    public void getStarResume(int page, int limit) { post(getStarResumeLiveData(), ViewStarResumeBean.class, "getStarResume", "page", page, "limit", limit); }
    public void getFollowResume(int page, int limit) { post(getFollowResumeLiveData(), ViewStarResumeBean.class, "getFollowResume", "page", page, "limit", limit); }
    public void getResumeLabel(int page, int limit) { post(getResumeLabelLiveData(), ResumeLabelBean.class, "getResumeLabel", "page", page, "limit", limit); }
    public void saveResumeLabel(String name, String color) { post(getSaveResumeLabelLiveData(), Object.class, "saveResumeLabel", "name", name, "color", color); }
    /**
     * All four fields are sent; sort is a JSON number, color and name are strings passed through
     * unchanged.
     */
    public void editResumeLabel(int id, String name, String color, int sort) { post(getEditResumeLabelLiveData(), Object.class, "editResumeLabel", "id", id, "name", name, "color", color, "sort", sort); }
    public void deleteResumeLabel(int id) { post(getDeleteResumeLabelLiveData(), Object.class, "deleteResumeLabel", "id", id); }
    public MutableLiveData<Resource<ReceiveResumeBean>> getReceiveResumeLiveData() { return live("receiveResume"); }
    public MutableLiveData<Resource<Object>> getSaveResumeRemarkLiveData() { return live("saveResumeRemark"); }
    public MutableLiveData<Resource<Object>> getInviteCompleteResumeLiveData() { return live("inviteCompleteResume"); }
    /**
     * positionId and remarkType are optional in effect: a null one is omitted from the body,
     * leaving only the paging fields.
     */
    public void getReceiveResume(int page, int limit, String positionId, String remarkType) { post(getReceiveResumeLiveData(), ReceiveResumeBean.class, "getReceiveResume", "page", page, "limit", limit, "position_id", positionId, "remark_type", remarkType); }
    public void saveResumeRemark(String applyId, String remarkType, String remark, String labelIds) { post(getSaveResumeRemarkLiveData(), Object.class, "saveResumeRemark", "apply_id", applyId, "remark_type", remarkType, "remark", remark, "label_ids", labelIds); }
    /**
     * keys is one string sent as given under "keys"; no splitting happens here.
     */
    public void inviteCompleteResume(int resumeId, String keys) { post(getInviteCompleteResumeLiveData(), Object.class, "inviteCompleteResume", "resume_id", resumeId, "keys", keys); }

    // ---- settings: phrases, log-off ----
    public MutableLiveData<Resource<Boolean>> getChoseAutoReplyLiveData() { return live("choseAutoReply"); }
    public MutableLiveData<Resource<Object>> getImSaveAutoReplyLiveData() { return live("imSaveAutoReply"); }
    public MutableLiveData<Resource<Object>> getDeleteChatPhraseLiveData() { return live("deleteChatPhrase"); }
    public MutableLiveData<Resource<Object>> getSaveGreetPhraseLiveData() { return live("saveGreetPhrase"); }
    /**
     * The raw HashMap type makes Gson fill a map with the data object's members, nested objects as
     * maps and numbers as Double; it cannot hold a non-object data value.
     */
    public MutableLiveData<Resource<HashMap>> getUpdateUserSettingLiveData() { return live("updateUserSetting"); }
    public MutableLiveData<Resource<PicVerifyBean>> getPicVerifyLiveData() { return live("picVerify"); }
    public MutableLiveData<Resource<CaptchaBean>> getCaptchaLiveData() { return live("captcha"); }
    public MutableLiveData<Resource<ExistPhoneBean>> getExistPhoneLiveData() { return live("existPhone"); }
    public MutableLiveData<Resource<Object>> getSmsCodeLiveData() { return live("smsCode"); }
    public MutableLiveData<Resource<Object>> getLogOffLiveData() { return live("logOff"); }
    /**
     * Returns the field directly rather than going through live(), as it carries CountDown values
     * instead of Resource.
     */
    public MutableLiveData<CountDown> getCountDownLivaData() { return countDownLivaData; }

    /**
     * data is read as a Boolean, which stays null when the reply has no data member.
     */
    public void choseAutoReply(int id) { post(getChoseAutoReplyLiveData(), Boolean.class, "choseAutoReply", "id", id); }
    public void imSaveAutoReply(int id, String content) { post(getImSaveAutoReplyLiveData(), Object.class, "imSaveAutoReply", "id", id, "content", content); }
    public void deleteChatPhrase(int id) { post(getDeleteChatPhraseLiveData(), Object.class, "deleteChatPhrase", "id", id); }
    public void saveGreetPhrase(String ids) { post(getSaveGreetPhraseLiveData(), Object.class, "saveGreetPhrase", "ids", ids); }
    /**
     * Both update routes deliver into the same "updateUserSetting" LiveData, so a result from one
     * replaces the other's value on that stream.
     */
    public void updateUserSettingAutoSendPhrase(boolean on) { post(getUpdateUserSettingLiveData(), HashMap.class, "updateUserSettingAutoSendPhrase", "on", on); }
    public void updateUserSettingOfflineAutoReply(boolean on) { post(getUpdateUserSettingLiveData(), HashMap.class, "updateUserSettingOfflineAutoReply", "on", on); }
    public void getPicVerify(int type) { post(getPicVerifyLiveData(), PicVerifyBean.class, "getPicVerify", "type", type); }
    public void getCaptcha(String answer, String key) { post(getCaptchaLiveData(), CaptchaBean.class, "getCaptcha", "answer", answer, "key", key); }
    public void getExistPhone(String phone) { post(getExistPhoneLiveData(), ExistPhoneBean.class, "getExistPhone", "phone", phone); }
    /**
     * type and codeType are sent as JSON numbers; captcha is omitted when null.
     */
    public void sendSmsCode(String phone, String captcha, int type, int codeType) { post(getSmsCodeLiveData(), Object.class, "sendSmsCode", "phone", phone, "captcha", captcha, "type", type, "code_type", codeType); }
    public void logOff(String reason, String code) { post(getLogOffLiveData(), Object.class, "logOff", "reason", reason, "code", code); }

    /**
     * Must be called on the main thread: CountDownTimer runs its callbacks on the thread that
     * created it, and setValue inside them requires the main thread. Calling again cancels the
     * running timer first, so only the newest countdown sends updates.
     */
    public void countDown(int seconds) {
        if (mTimer != null) mTimer.cancel();
        // seconds * 1000L multiplies as a long, so a large seconds value does not overflow int;
        // for 0 or fewer seconds start() calls onFinish at once, sending only the completed "0"
        // update.
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            // left is rounded up to whole seconds: with 60 s, a tick at 59998 ms left gives (59998
            // + 999) / 1000 = 60 and one at 1200 ms gives 2, so every tick shows at least 1 and
            // "0" comes only from onFinish.
            @Override
            public void onTick(long left) { countDownLivaData.setValue(new CountDown(String.valueOf((left + 999) / 1000), false)); }

            // The only update with completed set to true, and it always carries "0".
            @Override
            public void onFinish() { countDownLivaData.setValue(new CountDown("0", true)); }
        }.start();
    }

    // ---- VIP ----
    public MutableLiveData<Resource<List<VipMealBean>>> getVipMealListLiveData() { return live("vipMealList"); }
    public MutableLiveData<Resource<VipBuyMaelBean>> buyVipMealLiveData() { return live("buyVipMeal"); }
    public MutableLiveData<Resource<Boolean>> authenticationPayLiveData() { return live("authenticationPay"); }

    /**
     * The VIP plans come back as a List<VipMealBean> built through list().
     */
    public void getVipMealList() { post(getVipMealListLiveData(), list(VipMealBean.class), "getVipMealList"); }
    public void buyVipMeal(int id) { post(buyVipMealLiveData(), VipBuyMaelBean.class, "buyVipMeal", "id", id); }
    /**
     * data is read as a Boolean, which is null when the reply carries no data member.
     */
    public void authenticationPay(String type) { post(authenticationPayLiveData(), Boolean.class, "authenticationPay", "type", type); }

    // ---- mine tab, buying SMS / E币 (type 1001 SMS, 1002 E币) ----
    public MutableLiveData<Resource<List<GuideBean>>> getMineGuideLiveData() { return live("mineGuide"); }
    public MutableLiveData<Resource<List<BuyModel>>> getBuyOptionsLiveData() { return live("buyOptions"); }
    public MutableLiveData<Resource<Object>> getBuyMoneyLiveData() { return live("buyMoney"); }

    /**
     * The guide entries arrive as a List<GuideBean> built through list().
     */
    public void getMineGuide() { post(getMineGuideLiveData(), list(GuideBean.class), "getMineGuide"); }
    public void getBuyOptions(int type) { post(getBuyOptionsLiveData(), list(BuyModel.class), "getBuyOptions", "type", type); }
    /**
     * type and num are sent as JSON numbers; the reply's data is read as Object, so only code and
     * msg carry the outcome.
     */
    public void buyMoney(int type, int num) { post(getBuyMoneyLiveData(), Object.class, "buyMoney", "type", type, "num", num); }
}
