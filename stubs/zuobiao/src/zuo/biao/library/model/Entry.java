package zuo.biao.library.model;

import zuo.biao.library.base.BaseModel;

/**
 * Stand-in for the zuo.biao.library UI library: a key and its value.
 */
public class Entry<K, V> extends BaseModel {
	private static final long serialVersionUID = 1L;

	private K key;
	private V value;

	public Entry() {
	}

	public Entry(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}

	@Override
	protected boolean isCorrect() {
		return key != null;
	}
}
