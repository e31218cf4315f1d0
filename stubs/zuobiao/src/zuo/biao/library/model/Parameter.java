package zuo.biao.library.model;

/**
 * Stand-in for the zuo.biao.library UI library: one named request parameter.
 */
public class Parameter {

	public final String key;
	public final Object value;

	public Parameter(String key, Object value) {
		this.key = key;
		this.value = value;
	}
}
