/*
 * Keeps the app's persisted state in the SharedPreferences file "system_const". init must run
 * before any accessor, because every accessor uses sp; App.onCreate calls it first. init also
 * loads the user, config, dictionary and company JSON into static caches. Their setters update the
 * cache and write Gson JSON together, while the other values are read from the preferences on each
 * call. The class also builds fixed code/value option lists and looks up names in the cached
 * dictionary.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The app's stored state (SharedPreferences) and fixed option lists. */
public class SystemConst {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    /**
     * A 0 and two or three area digits, an optional hyphen, then seven or eight digits.
     */
    public static final String PHONE_REGEX2 = "^0\\d{2,3}-?\\d{7,8}$";
    /**
     * Only lowercase letters pass, because the pattern has no case-insensitive flag.
     */
    public static final String EMAIL_REGEX = "^[a-z0-9._%+-]+@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}$";
    /**
     * Either 6 to 20 characters starting with a letter, or a 5 to 11 digit number not starting
     * with 0.
     */
    public static final String WECHAT_QQ_REGEX = "^([a-zA-Z][a-zA-Z0-9_-]{5,19}|[1-9]\\d{4,10})$";
    /**
     * Two to 100 CJK or Latin letters; digits, spaces and punctuation fail.
     */
    public static final String COMPANY_NAME_REGEX = "^[\\u4e00-\\u9fa5a-zA-Z]{2,100}$";

    private static final Gson GSON = new Gson();
    private static Context sContext;
    private static SharedPreferences sp;
    private static UserInfoBean sUser;
    private static ConfigBean sConfig;
    private static DictBean sDict;
    public static CompanyBean companyBean;
    public static String ebTextName = "E币";

    public static void init(Context context) {
        // Keeps the application context, so no activity is held by this static field.
        sContext = context.getApplicationContext();
        sp = sContext.getSharedPreferences("system_const", Context.MODE_PRIVATE);
        sUser = read("user", UserInfoBean.class);
        sConfig = read("config", ConfigBean.class);
        sDict = read("dict", DictBean.class);
        companyBean = read("company", CompanyBean.class);
    }

    private static <T> T read(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        // A key that was never written gives null instead of a parse of empty text.
        return json == null ? null : GSON.fromJson(json, cls);
    }

    private static void write(String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key.
        sp.edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    /** Clears everything stored but the API address. */
    static void clear() {
        // The address is read before clearing and put back in the same edit; if none was stored,
        // putting null leaves it removed, so getApiBaseUrl falls back to the resource value.
        String url = sp.getString("api_base_url", null);
        sp.edit().clear().putString("api_base_url", url).apply();
        sUser = null;
        sConfig = null;
        sDict = null;
        companyBean = null;
    }

    public static String getApiBaseUrl() {
        // With nothing saved, the default address comes from the string resource.
        return sp.getString("api_base_url", sContext.getString(R.string.api_base_url));
    }

    public static void setApiBaseUrl(String url) {
        sp.edit().putString("api_base_url", url).apply();
    }

    public static String getToken() {
        // Returns "" when no token is saved, which isLogin reads as logged out.
        return sp.getString("token", "");
    }

    public static void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public static UserInfoBean getUserInfoBean() {
        return sUser;
    }

    public static void setUserInfoBean(UserInfoBean user) {
        sUser = user;
        write("user", user);
    }

    public static String getUserId() {
        // The id as a string, or "" when no user is cached.
        return sUser == null ? "" : String.valueOf(sUser.getId());
    }

    public static CompanyBean getCompanyBean() {
        return companyBean;
    }

    public static void setCompanyBean(CompanyBean company) {
        companyBean = company;
        write("company", company);
    }

    public static ConfigBean getConfig() {
        return sConfig;
    }

    public static void setConfig(ConfigBean config) {
        sConfig = config;
        write("config", config);
    }

    public static DictBean getDict() {
        return sDict;
    }

    public static void setDict(DictBean dict) {
        sDict = dict;
        write("dict", dict);
    }

    public static void setSwitch(SwitchBean switchBean) {
        write("switch", switchBean);
    }

    public static void setIMChatPhraseBean(IMChatPhraseBean bean) {
        write("im_chat_phrase", bean);
    }

    public static String getEbTextName() {
        return ebTextName;
    }

    public static String getKefuPhone() {
        // Returns "" when no config is cached.
        return sConfig == null ? "" : sConfig.getKefu_mobile();
    }

    public static boolean isCheckFlag() {
        return sp.getBoolean("check_flag", false);
    }

    public static boolean isAgreePrivacyAgreement() {
        return sp.getBoolean("agree_privacy", false);
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        sp.edit().putBoolean("agree_privacy", agree).apply();
    }

    public static int getSiteId() {
        return sp.getInt("site_id", 0);
    }

    public static void setSiteId(int siteId) {
        sp.edit().putInt("site_id", siteId).apply();
    }

    public static List<CodeValueBean> getJobHistory() {
        // A missing key parses "[]" into an empty list; the null check covers stored text that
        // parses to null.
        List<CodeValueBean> list = GSON.fromJson(sp.getString("job_history", "[]"), new TypeToken<List<CodeValueBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void setJobHistory(List<CodeValueBean> history) {
        write("job_history", history);
    }

    private static String today() {
        // The date is formatted in the device's time zone, so a "day" begins at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean isFirstDaily(String key) {
        // True until setFirstDaily stores today's date under "daily_" + key, and true again once
        // the date changes.
        return !today().equals(sp.getString("daily_" + key, ""));
    }

    public static void setFirstDaily(String key) {
        sp.edit().putString("daily_" + key, today()).apply();
    }

    public static boolean showHomeTipsComplete() {
        // True at most until setHomeTipsComplete is called that day.
        return isFirstDaily("homeTipsComplete");
    }

    public static void setHomeTipsComplete() {
        setFirstDaily("homeTipsComplete");
    }

    /** Company label ids "1,3" to their names from the dictionary. */
    public static String getLabel(String labels) {
        JsonObject names = sDict == null ? null : sDict.getcOMPANY_LABEL_LIST();
        StringBuilder sb = new StringBuilder();
        // Example: labels "1,3" with dictionary entries 1 → A and 3 → B gives "A B"; empty pieces,
        // unknown ids and JSON nulls are skipped without adding a space.
        for (String id : labels.split(",")) {
            JsonElement name = names == null || id.isEmpty() ? null : names.get(id);
            if (name == null || name.isJsonNull()) continue;
            if (sb.length() > 0) sb.append(" ");
            sb.append(name.getAsString());
        }
        return sb.toString();
    }

    public static List<CodeValueBean> getWelfare(Map<String, String> welfare) {
        List<CodeValueBean> list = new ArrayList<>();
        if (welfare != null) {
            // The list follows the map's own iteration order.
            for (Map.Entry<String, String> e : welfare.entrySet()) list.add(new CodeValueBean(e.getKey(), e.getValue()));
        }
        return list;
    }

    /** Regions come from the dictionary's REGION_LIST: [{code, name, site_id}]. */
    private static JsonObject findRegion(int code) {
        // Serializes the whole dictionary on every lookup to reach REGION_LIST by name, then scans
        // it in a linear pass.
        JsonObject dict = sDict == null ? null : GSON.toJsonTree(sDict).getAsJsonObject();
        JsonArray regions = dict != null && dict.has("REGION_LIST") ? dict.getAsJsonArray("REGION_LIST") : null;
        if (regions == null) return null;
        for (JsonElement e : regions) {
            JsonObject region = e.getAsJsonObject();
            // The first region whose code matches is returned.
            if (region.has("code") && region.get("code").getAsInt() == code) return region;
        }
        return null;
    }

    public static String getResumeRegionName(int region) {
        JsonObject r = findRegion(region);
        // Returns "" when the region or its name is absent.
        return r == null || !r.has("name") ? "" : r.get("name").getAsString();
    }

    public static int getSiteIdByRegion(int region) {
        JsonObject r = findRegion(region);
        // Returns 0 when the region or its site_id is absent.
        return r == null || !r.has("site_id") ? 0 : r.get("site_id").getAsInt();
    }

    /**
     * codeValues alternate code, value. Example: getGenderList(false) gives ("", 不限), ("1", 男),
     * ("2", 女); passing true drops the first pair.
     */
    private static List<CodeValueBean> options(boolean removeUnlimited, String... codeValues) {
        List<CodeValueBean> list = new ArrayList<>();
        if (!removeUnlimited) list.add(new CodeValueBean("", "不限"));
        for (int i = 0; i < codeValues.length; i += 2) list.add(new CodeValueBean(codeValues[i], codeValues[i + 1]));
        return list;
    }

    public static List<CodeValueBean> getEduList(boolean removeUnlimited) {
        return options(removeUnlimited, "1", "初中及以下", "2", "高中", "3", "中专/中技", "4", "大专", "5", "本科", "6", "硕士", "7", "博士");
    }

    public static List<CodeValueBean> getGenderList(boolean removeUnlimited) {
        return options(removeUnlimited, "1", "男", "2", "女");
    }

    public static String getGenderName(int gender) {
        // Any code other than 1 or 2 gives "".
        return gender == 1 ? "男" : gender == 2 ? "女" : "";
    }

    public static List<CodeValueBean> getWorkExpsList(boolean removeUnlimited) {
        return options(removeUnlimited, "1", "应届生", "2", "1年以下", "3", "1-3年", "4", "3-5年", "5", "5-10年", "6", "10年以上");
    }

    public static List<CodeValueBean> getWorkTypeList() {
        // This list always starts with the 不限 entry.
        return options(false, "1", "全职", "2", "兼职", "3", "实习");
    }

    /** Salary codes are "low-high" in yuan a month; 0 leaves that side open. */
    public static List<CodeValueBean> getSalaryList(boolean removeUnlimited) {
        return options(removeUnlimited, "0-0", "面议", "0-3000", "3000以下", "3000-5000", "3000-5000", "5000-8000", "5000-8000",
                "8000-12000", "8000-12000", "12000-20000", "12000-20000", "20000-0", "20000以上");
    }

    public static String getSalaryName(String code) {
        // An exact code from the list wins, so "0-0" maps to 面议. Otherwise "0-4000" gives
        // "4000以下", "15000-0" gives "15000以上", "4000-6000" comes back as it is, and text without
        // exactly one hyphen gives "".
        for (CodeValueBean bean : getSalaryList(true)) {
            if (bean.getCode().equals(code)) return bean.getValue();
        }
        String[] range = code.split("-");
        if (range.length != 2) return "";
        return range[0].equals("0") ? range[1] + "以下" : range[1].equals("0") ? range[0] + "以上" : code;
    }
}
