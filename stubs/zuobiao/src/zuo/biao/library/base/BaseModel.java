package zuo.biao.library.base;

import java.io.Serializable;

/**
 * Stand-in for the zuo.biao.library UI library: a model with an id that says whether its data can
 * be used.
 */
public abstract class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	protected abstract boolean isCorrect();

	public static boolean isCorrect(BaseModel data) {
		return data != null && data.isCorrect();
	}
}
