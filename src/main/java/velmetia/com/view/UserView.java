/*
 * Shows a user card with a round avatar, a star marker, a sex badge, name, id and phone. Tapping
 * the avatar opens a web page at the head address. Tapping the star or the sex badge changes the
 * bound User in place and then rebinds, so the card reflects the change at once.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import net.shuoshi.app.R;

import velmetia.com.model.User;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.ui.WebViewActivity;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.StringUtil;

public class UserView extends BaseView<User> implements View.OnClickListener{
	private static final String TAG = "UserView";

	public UserView(Activity context, ViewGroup parentView) {
		super(context, R.layout.user_view, parentView);
	}

	public ImageView ivUserViewHead;
	public ImageView ivUserViewStar;
	public TextView tvUserViewSex;
	public TextView tvUserViewName;
	public TextView tvUserViewId;
	public TextView tvUserViewNumber;


	@SuppressLint("InflateParams")
	@Override
	public View createView() {
		ivUserViewHead = findView(R.id.ivUserViewHead, this);
		ivUserViewStar = findView(R.id.ivUserViewStar, this);
		tvUserViewSex = findView(R.id.tvUserViewSex, this);


        // These three are looked up without the listener argument, unlike the avatar, star and sex
        // views above.
        tvUserViewName =findView(R.id.tvUserViewName);
        tvUserViewId =findView(R.id.tvUserViewId);
        tvUserViewNumber =findView(R.id.tvUserViewNumber);
		return super.createView();
	}

	@Override
	public void bindView(User data) {
		super.bindView(data == null ? new User() : data);
		Glide.with(context)
				.asBitmap()
				.load(this.data.getHead())
				.into(new BitmapImageViewTarget(ivUserViewHead) {
					@Override
					protected void setResource(Bitmap resource) {
						// The corner radius is half the bitmap width. For example, a square 120 px
						// image gets radius 60 and becomes a circle. Loading into the view cancels
						// the load of the user it showed before; until this one's head arrives the
						// resource is null and the view is cleared.
						ivUserViewHead.setImageBitmap(resource == null ? null : CommonUtil.toRoundCorner(resource, resource.getWidth()/2));
					}
				});

		// Star and sex visuals come straight from the data. Sex 1 shows as female with pink
		// styling, and every other value, such as 0 or 2, shows as male in blue.
		ivUserViewStar.setImageResource(this.data.getStarred() ? R.drawable.star_light : R.drawable.star);
		tvUserViewSex.setBackgroundResource(this.data.getSex() == 1 ? R.drawable.circle_pink : R.drawable.circle_blue);
		tvUserViewSex.setText(this.data.getSex() == 1 ? "女" : "男");
		tvUserViewSex.setTextColor(getColor(this.data.getSex() == 1 ? R.color.pink : R.color.blue));

        tvUserViewName.setText(StringUtil.getTrimedString(this.data.getName()));
        // The id is concatenated after the prefix, so id 42 displays as "ID:42".
        tvUserViewId.setText("ID:"+this.data.getId());
        tvUserViewNumber.setText("Phone:"+StringUtil.getNoBlankString(this.data.getPhone()));
	}

	@Override
	public void onClick(View v) {
		if (BaseModel.isCorrect(data) == false) {
			return;
		}
		switch (v.getId()) {
		case R.id.ivUserViewHead:
			toActivity(WebViewActivity.createIntent(context, data.getName(), data.getHead()));
			// This returns instead of breaking because the avatar tap changes no data and needs no
			// rebind.
			return;
		case R.id.ivUserViewStar:
			data.setStarred(! data.getStarred());
			break;
		case R.id.tvUserViewSex:
			// Toggles between 1 and 0: 1 becomes 0, and 0 or any other value becomes 1.
			data.setSex(data.getSex() == 1 ? 0 : 1);
			break;
		default:
			break;
		}

		// Rebinding redraws every field from the changed object, including the star image and the
		// three sex styles.
		bindView(data);
	}
}
