package zuo.biao.library.util;

/**
 * Stand-in for the zuo.biao.library UI library: text helpers.
 */
public class StringUtil {

	/** null as "", else the text without leading and trailing blanks */
	public static String getTrimedString(String s) {
		return s == null ? "" : s.trim();
	}

	/** null as "", else the text with every blank removed */
	public static String getNoBlankString(String s) {
		return s == null ? "" : s.replaceAll("\\s", "");
	}

	public static boolean isEmpty(String s) {
		return getTrimedString(s).isEmpty();
	}

	public static boolean isNotEmpty(Object o, boolean trim) {
		if (o == null) {
			return false;
		}
		String s = String.valueOf(o);
		return (trim ? s.trim() : s).length() > 0;
	}
}
