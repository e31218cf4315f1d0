package zuo.biao.library.util;

/**
 * Stand-in for the zuo.biao.library UI library: the levels of a place, from province to district.
 */
public class PlaceUtil {

	public static final int LEVEL_PROVINCE = 0;
	public static final int LEVEL_DISTRICT = 2;

	public static boolean isContainLevel(int level) {
		return level >= LEVEL_PROVINCE && level <= LEVEL_DISTRICT;
	}
}
