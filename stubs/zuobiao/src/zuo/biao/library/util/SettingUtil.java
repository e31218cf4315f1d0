package zuo.biao.library.util;

/**
 * Stand-in for the zuo.biao.library UI library: the app's settings. The server address is the
 * system property server.address, which the start command and the tests point at the stand-in
 * server on this machine.
 */
public class SettingUtil {

	public static final String KEY_SERVER_ADDRESS = "server.address";
	public static final String DEFAULT_SERVER_ADDRESS = "http://localhost:8080";

	/** shows the server's address at the login screen */
	public static boolean isOnTestMode = false;

	public static String getCurrentServerAddress() {
		return System.getProperty(KEY_SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS);
	}

	public static void restoreDefault() {
		isOnTestMode = false;
	}
}
