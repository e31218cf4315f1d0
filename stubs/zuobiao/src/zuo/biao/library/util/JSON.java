package zuo.biao.library.util;

import java.util.List;

/**
 * Stand-in for the zuo.biao.library UI library: JSON through fastjson, null for text that doesn't
 * parse.
 */
public class JSON {

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		try {
			return com.alibaba.fastjson.JSON.parseArray(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static String toJSONString(Object obj) {
		return com.alibaba.fastjson.JSON.toJSONString(obj);
	}
}
