package cn.ralrovel.nfc;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Json工具类. */
public class JsonUtils {

	/**
	 * json转换为对象.
	 *
	 * @param json json
	 * @param clazz class
	 * @return 对象
	 */
	public static <T>T fromJson(String json, Class<T> clazz) throws IllegalAccessException, InstantiationException, JSONException {
		return BeanMapper.mapToBean(jsonToMap(json), clazz);
	}

	/**
	 * map转换为对象.
	 *
	 * @param map HashMap
	 * @param clazz class
	 * @return 对象
	 */
	public static <T>T fromMap(Map map, Class<T> clazz) throws IllegalAccessException, InstantiationException {
		return BeanMapper.mapToBean(map, clazz);
	}

	/**
	 * 转换为json.
	 *
	 * @param object 对象
	 * @return json
	 */
	public static String toJson(Object object) throws IllegalAccessException, JSONException {
		JSONObject json = new JSONObject();
		// Only fields declared on the runtime class are written; inherited fields are skipped.
		Field[] fields = object.getClass().getDeclaredFields();
		for (final Field field : fields) {
			field.setAccessible(true);
			json.put(field.getName(), BeanMapper.convertValue(field.get(object), field.getType()));
		}
		return json.toString();
	}

	/**
	 * map to json.
	 *
	 * @param map HashMap
	 * @return json
	 */
	public static String mapToJson(Map map) {
		JSONObject json = new JSONObject(map);
		return json.toString();
	}

	  /**
	   * json to string.
	   *
	   * @param json json
	   * @return string
	   */
	  public static String jsonToString(JSONObject json) {
	    return json.toString();
	  }

	  /**
	   * json parse.
	   *
	   * @param json json
	   * @return json
	   */
	  public static JSONObject parseJson(String json) throws JSONException {
	    return new JSONObject(json);
	  }

	/**
	 * json转换为map.
	 *
	 * @param json json
	 * @return HashMap
	 */
	@SuppressWarnings("unchecked")
	public static Map jsonToMap(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		Map map = new HashMap();
		Iterator keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next().toString();
			map.put(key, jsonObject.get(key).toString());
		}

		return map;
	}
}
