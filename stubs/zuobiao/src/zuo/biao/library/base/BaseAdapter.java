package zuo.biao.library.base;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zuo.biao.library UI library: one adapter that ListView.setAdapter and
 * RecyclerView.setAdapter both take. Each row is a BaseView made by createView and bound with its
 * item and position; a row click goes to the item click listener.
 */
public abstract class BaseAdapter<T, BV extends BaseView<T>> extends RecyclerView.Adapter<BaseAdapter.Holder>
		implements ListAdapter {

	public static class Holder extends RecyclerView.ViewHolder {
		final BaseView<?> baseView;

		Holder(BaseView<?> baseView) {
			super(baseView.createView());
			this.baseView = baseView;
		}
	}

	protected final Activity context;
	private List<T> list = new ArrayList<T>();
	private final DataSetObservable listObservable = new DataSetObservable();
	private AdapterView.OnItemClickListener onItemClickListener;

	public BaseAdapter(Activity context) {
		this.context = context;
	}

	public abstract BV createView(int position, ViewGroup parent);

	public List<T> getList() {
		return list;
	}

	public synchronized void refresh(List<T> list) {
		this.list = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
		listObservable.notifyChanged();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		listObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		listObservable.unregisterObserver(observer);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BV bv = convertView == null ? null : (BV) convertView.getTag();
		if (bv == null) {
			bv = createView(position, parent);
			bv.createView().setTag(bv);
		}
		bind(bv, position, parent);
		return bv.itemView;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(createView(viewType, parent));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(Holder holder, int position) {
		bind((BV) holder.baseView, position, (ViewGroup) holder.itemView.getParent());
	}

	private void bind(BV bv, final int position, final ViewGroup parent) {
		bv.position = position;
		bv.bindView(getItem(position));
		if (onItemClickListener != null) {
			bv.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onItemClick(parent instanceof AdapterView ? (AdapterView<?>) parent : null,
							v, position, getItemId(position));
				}
			});
		}
	}
}
