/*
 * Stateless static helpers that parse area lists out of JSON keyed by transport type and check
 * URLs against a resource allow-list or a page's origin. They also read a customer's cached
 * default areas, compare and clean lists, and validate form input, toasting on failure through
 * ToastUtils. Others format dates, numbers and text sizes or load mock entities from JSON files
 * under assets/mock. Only the allow-list check delegates per entry, to matchesBelivableEntry.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.gasSource.GasPlaceEntity;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.entity.local.DefaultAreaBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class ToolUtils {

	/**
	 * 解析 地区策略 字符串
	 * 
	 * @param cityData
	 * @return
	 */
	public static List<Map<String, Object>> analyzeCityDataForMap(String cityData, String type, String toFilterOf){
		final List<Map<String, Object>> list = new ArrayList<>();
		final JSONObject obj = JSONObject.parseObject(cityData);
		// A type other than GP, GT or GC keeps this empty array, so the result is an empty list.
		JSONArray jsonArr = new JSONArray();
		if ("GP".equals(type)) {// 管道(城市)
			jsonArr = obj.getJSONArray("GP");
		} else if ("GT".equals(type)) {// 槽车
			jsonArr = obj.getJSONArray("GT");
		} else if ("GC".equals(type)) {// 水运(沿海)
			jsonArr = obj.getJSONArray("GC");
		}
		for(int i = 0; i < jsonArr.size(); i++){
			final Map<String, Object> map = new HashMap<String, Object>();
			final JSONObject obj2 = jsonArr.getJSONObject(i);
			final String areaCode = obj2.getString("area_code");
			// toFilterOf is a substring match on area_code: "32" keeps "320100" and also "103200".
			// A null filter keeps every entry. Each map holds the keys "areaCode" and "areaName".
			if (toFilterOf != null) {
				if (areaCode.contains(toFilterOf)) {
					map.put("areaCode", areaCode);
					map.put("areaName", obj2.getString("area_name"));
					list.add(map);
				}
			}else {
				map.put("areaCode", areaCode);
				map.put("areaName", obj2.getString("area_name"));
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * 解析 地区策略 字符串
	 *
	 * @param cityData
	 * @return
	 */
	public static List<GasPlaceEntity> analyzeCityData(String cityData, String type, String toFilterOf){
		final List<GasPlaceEntity> list = new ArrayList<>();
		// Unlike the map variant, invalid JSON or a missing key for the chosen type throws
		// JSONException here, and the method then returns null instead of a list.
		try {
			final org.json.JSONObject obj = new org.json.JSONObject(cityData);

			org.json.JSONArray jsonArr = new org.json.JSONArray();
			if ("GP".equals(type)) {// 管道(城市)
				jsonArr = obj.getJSONArray("GP");
			} else if ("GT".equals(type)) {// 槽车
				jsonArr = obj.getJSONArray("GT");
			} else if ("GC".equals(type)) {// 水运(沿海)
				jsonArr = obj.getJSONArray("GC");
			}
			for(int i = 0; i < jsonArr.length(); i++){
                final GasPlaceEntity areaEntity = new GasPlaceEntity();
                final org.json.JSONObject obj2 =jsonArr.getJSONObject(i);
                final String areaCode = obj2.getString("area_code");
                if (toFilterOf != null) {
                    if (areaCode.contains(toFilterOf)) {
                        areaEntity.setSourceId(areaCode);
                        areaEntity.setSourceName(obj2.getString("area_name"));
                        list.add(areaEntity);
                    }
                }else {
                    areaEntity.setSourceId(areaCode);
                    areaEntity.setSourceName(obj2.getString("area_name"));
                    list.add(areaEntity);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	/**
	 * 是否为可信任的url
	 * 
	 * @return
	 */
	public static boolean isBelivableUrl(Context context, String urlStr) {
		// Entries come from the trad_belive_Url string-array resource. The URL is accepted as soon
		// as any entry matches.
		final String[] teamBeliveUrlArray = context.getResources().getStringArray(R.array.trad_belive_Url);
		final Uri uri = Uri.parse(urlStr);
		final String host = uri.getHost();
		// URLs without a host, such as relative paths or opaque forms like "mailto:", are
		// rejected.
		if (host == null) {
			return false;
		}
		for (final String t : teamBeliveUrlArray) {
			if (matchesBelivableEntry(uri, host, t)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否与当前页面同域（scheme、host、port 相同）
	 */
	public static boolean isSameOrigin(String target, String base) {
		if (target == null || base == null) {
			return false;
		}
		Uri t = Uri.parse(target);
		Uri b = Uri.parse(base);
		return t.getScheme() != null && t.getHost() != null
				&& t.getScheme().equalsIgnoreCase(b.getScheme())
				&& t.getHost().equalsIgnoreCase(b.getHost())
				&& t.getPort() == b.getPort();
	}

	private static boolean matchesBelivableEntry(Uri uri, String host, String entry) {
		if (StringUtil.isEmpty(entry)) {
			return false;
		}
		final Uri entryUri = Uri.parse(entry.contains("://") ? entry : "http://" + entry);
		final String entryHost = entryUri.getHost();
		if (entryHost == null || entryHost.isEmpty()) {
			return false;
		}
		final String h = host.toLowerCase();
		final String eh = entryHost.toLowerCase();
		// Hosts match exactly or as a subdomain, ignoring case: entry "example.com" accepts
		// "A.Example.com" but not "badexample.com".
		if (!h.equals(eh) && !h.endsWith("." + eh)) {
			return false;
		}
		// An entry without a port accepts any port. An entry with a port needs the URL to state
		// that same port.
		if (entryUri.getPort() != -1 && entryUri.getPort() != uri.getPort()) {
			return false;
		}
		final String entryPath = entryUri.getPath();
		// A non-root entry path is a plain string prefix: "/api" accepts "/api/x" and also
		// "/apiv2".
		if (entryPath != null && !entryPath.isEmpty() && !"/".equals(entryPath)) {
			final String path = uri.getPath();
			return path != null && path.startsWith(entryPath);
		}
		return true;
	}

	/**
	 * 本地缓存个人默认城市数据
	 *
	 * @return
	 */
	public static List<String> getDefaultAreas(Context mContext) {
		// 加载本地个人默认城市数据
		final String customerId = UserManger.getInstance().getCustomerId(false);
		// Preferences live in a file named by the customer id, so each customer has separate
		// defaults. Gson errors below are swallowed as if nothing were stored.
		final SharedPreferences pref = mContext.getSharedPreferences(customerId, Context.MODE_PRIVATE);
		final String dfAreaListString = pref.getString("dfbean", "");
		if (StringUtil.isNotEmpty(dfAreaListString)) {
			DefaultAreaBean dfbean = null;
			try {
				dfbean = new Gson().fromJson(dfAreaListString, DefaultAreaBean.class);
			} catch (Exception e) {
			}
			if (dfbean != null && dfbean.getAreaList() != null) {
				final List<String> list = new ArrayList<>();
				for (final AreaBean areaBean : dfbean.getAreaList()) {
					list.add(areaBean.getArea_name());
				}
				return list;
			}
		}
		// Returns null, not an empty list, when nothing is stored or parsing fails. A stored bean
		// with an empty area list gives an empty list.
		return null;
	}

	/**
	 * 比较两个列表的数据是否一样（不考虑顺序）
	 * 
	 * @param oldList
	 * @param newList
	 * @return
	 */
	public static boolean isTheSameForCompareLists(List<String> oldList, List<String> newList) {
		if (oldList == null && newList == null) {
			return true;
		}
		// Needs equal sizes and every new item present in the old list. Duplicates aren't counted,
		// so ["a","a","b"] and ["a","b","b"] compare equal.
		if (oldList == null || newList == null || oldList.size() != newList.size()) {
			return false;
		}
		for (final String s : newList) {
			if (!oldList.contains(s)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 去除 集合中 为 null 的 item
	 * 
	 * @param list
	 */
	public static <T> ArrayList<T> romveNullItem(ArrayList<T> list) {
		final List<T> nullItems = new ArrayList<T>();
		nullItems.add(null);
		// removeAll with a collection holding null deletes every null element in place, and the
		// same list instance is returned.
		list.removeAll(nullItems);
		return list;
	}

	/**
	 * 获取 地图时间格式
	 * 
	 * @param str
	 * @return yyyyMMddHHmm -> yyyy-MM-dd HH:mm
	 */
	public static String getFormatTimeForMap(String str) {
		if (StringUtil.isEmpty(str)) {
			return DateUtil.getCurrentDate("yyyy-MM-dd HH:mm");
		}
		// Empty input falls back to the current time. Strings of 12 or more characters are cut to
		// yyyyMMddHHmm and keep the time. Shorter ones are parsed whole and formatted as a date
		// only.
		if (str.length() >= 12) {
			return DateUtil.getDateStringByFormat(str.substring(0, 12), "yyyyMMddHHmm", "yyyy-MM-dd HH:mm");
		} else {
			return DateUtil.getDateStringByFormat(str, "yyyyMMddHHmm", "yyyy-MM-dd");
		}
	}

	/**
	 * 获取错误信息
	 * 
	 * @param errorMsg
	 * @param replyMsg
	 * @return
	 */
	public static String getErrorMsg(String errorMsg, String replyMsg) {
		if (errorMsg == null || "".equals(errorMsg) || "fail".equals(errorMsg)) {
			return replyMsg;
		} else {
			return errorMsg;
		}
	}

	public static boolean isCorrectForNameWithNoAllSyboml(Context context, String nameStr, String field) {
		// matches() needs the whole string, but the surrounding .* make one CJK character, ASCII
		// letter, digit or underscore anywhere enough: "a!" passes, "!?" fails.
		if (!Pattern.compile("^.*[\\u4E00-\\u9FA5A-Za-z0-9_]+.*").matcher(nameStr).matches()) {
			ToastUtils.showL(context, field + "不能为纯符号，请重新输入");
			return false;
		}
		return true;
	}

	/**
	 * 检查输入框 字符串长度是否符合预期
	 * 
	 * @param context
	 * @param fieldName
	 * @param filedField
	 * @param min
	 * @param max
	 * @return
	 */
	public static boolean isCorrectLength(Context context, String filedField, int min, int max, String fieldName) {
		// Bounds are inclusive, and a null or empty string always fails, even with min 0.
		if (StringUtil.isNotEmpty(filedField) && filedField.length() >= min && filedField.length() <= max) {
			return true;
		}
		ToastUtils.showL(context, fieldName + "长度仅支持" + min + "-" + max + "位字符，请重新输入");
		return false;
	}

	/**
	 * 给date 个位前面加一个0或者放该空变成 2位字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String modifyDate(int date) {
		// Pads single digits to two characters: 5 gives "05" and 12 gives "12".
		return date < 10 ? "0" + date : "" + date;
	}

	/**
	 * 给时 或者分 凑成位数
	 * 
	 * @param isTime
	 * @param date
	 * @return
	 */
	public static String modifyTime(boolean isTime, int date, int expectedNum) {
		if (isTime) {
			// isTime adds one before padding, and at most one zero is prefixed: date 8 with
			// expectedNum 10 gives "09", and date 9 gives "10".
			date += 1;
		}
		return date < expectedNum ? "0" + date : "" + date;
	}

	/**
	 * 用于筛选界面 时间 拼起点业务 格式时间
	 */
	public static String getDuringDate(StringBuffer sb, String startDate, String endDate) {
		// Appends to the caller's buffer, so earlier content stays in front. An end date alone
		// gives "至" plus that date, and both dates give start, "至", end.
		if (StringUtil.isNotEmpty(startDate)) {
			sb.append(DateUtil.getDateStringByFormat(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		}
		if (StringUtil.isNotEmpty(endDate)) {
			sb.append("至");
			sb.append(DateUtil.getDateStringByFormat(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		}
		return sb.toString();
	}

	/**
	 * 获取时间字段 标题
	 * 
	 * @param gdsStats
	 * @return
	 */
	public static String getTimeTitleStr(String gdsStats) {
		final String timeTitleStr = StringUtil.isQualsStr("02", gdsStats) ? "期望到货时间" : "预计提货时间";
		return timeTitleStr;
	}

	/**
	 * 获取 商品 名称
	 * 
	 * @param goodsName
	 * @param gdsCtg
	 *            goodsName为空时返回gdsCtg
	 * @return
	 */
	public static String getGoodsName(String goodsName, String gdsCtg) {
		return !StringUtil.isNotEmpty(goodsName) ? gdsCtg : goodsName;
	}

	/**
	 * 密码格式检测 密码必须采用字符+数字或者字符+数字+特殊符号，长度不小于8位且不大于20位（排除中文）。
	 * 
	 * @param pwd
	 * @param pwdCheck
	 * @return
	 */
	public static boolean isPwd(String pwd, String pwdCheck) {
		// Each lookahead rejects a password drawn from only one of these sets: digits+lowercase,
		// digits+uppercase, digits+symbols, letters, lowercase+symbols, uppercase+symbols. Length
		// must be 8 to 20. "abc12345" fails, while "Abc12345" and "abcd!#12" pass.
		final Pattern pattern = Pattern.compile("^(?![\\da-z]+$)(?![\\dA-Z]+$)(?![\\d!#$%^&*]+$)(?![a-zA-Z]+$)(?![a-z!#$%^&*]+$)(?![A-Z!#$%^&*]+$)[\\da-zA-z!#$%^&*]{8,20}$");
		if (StringUtil.isEmpty(pwd)) {
			return false;
		}
		final Matcher matcher = pattern.matcher(pwd);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 去掉小数点后面多余的0
	 * 
	 * @param s
	 *            0.0 -> 0
	 * @return
	 */
	public static String subZeroAndDot(String s) {
		// Runs only when a dot appears after the first character: "12.500" becomes "12.5" and
		// "3.0" becomes "3", while "100" keeps its zeros and ".5" is unchanged.
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

	public static int pxToSp(Context context, int pxValue) {
		// Adding 0.5 before the int cast rounds to the nearest value for positive inputs: 40 px at
		// scaledDensity 3 gives 13.33 + 0.5, so 13 sp. spToPx rounds the same way in reverse.
		return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int spToPx(Context context, int spVlue) {
		return (int) (spVlue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static <T> T getDataFromeAssetsMock(Context context, Class<T> clazz, String fileName){
		// Reads assets/mock/<fileName> as UTF-8 and parses it with Gson. Any parse exception is
		// swallowed, and null is returned.
		final String jsonResult = FileUtils.readAssetsByName(context.getApplicationContext(), "mock/" + fileName, "utf-8");
		T entity = null;
		try {
			entity = new Gson().fromJson(jsonResult, clazz);
		} catch (Exception e) {
		}
		return entity;
	}
}
