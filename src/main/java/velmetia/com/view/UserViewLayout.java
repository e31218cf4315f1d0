/*
 * Wraps a UserView so the user card can be placed as a layout widget. init runs the base setup
 * first and then builds the card with no parent view group.
 */
package velmetia.com.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import velmetia.com.model.User;

public class UserViewLayout extends BaseViewLayout<User> {
	
	public UserViewLayout(Context context) {
		super(context);
	}
	
	public UserViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UserViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Activity context) {
		super.init(context);

		createView(new UserView(context, null));
	}

}
