package velmetia.com.manager;

import velmetia.com.model.User;

import zuo.biao.library.manager.HttpManager;

/**
 * Holds the login's token and the current user. The token goes to HttpManager, so every request
 * after the login carries it.
 */
public class DataManager {

	private static DataManager instance;

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	private User currentUser;

	public void saveToken(String token) {
		HttpManager.getInstance().setToken(token);
	}

	public void saveCurrentUser(User user) {
		currentUser = user;
	}

	public User getCurrentUser() {
		return currentUser;
	}
}
