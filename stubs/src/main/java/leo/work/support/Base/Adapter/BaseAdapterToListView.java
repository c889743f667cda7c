// Stand-in for leo.work.support's BaseAdapterToListView (the maker's support library, not served): a holder-reusing ListView adapter.
package leo.work.support.Base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAdapterToListView<T, VH> extends BaseAdapter {

    protected Context context;

    protected List<T> mList;

    public BaseAdapterToListView(Context context, List<T> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(setLayout(), parent, false);
            holder = setViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = mList.get(position);
        initView((VH) holder, position, item);
        initListener((VH) holder, position, item);
        return convertView;
    }

    protected abstract int setLayout();

    protected abstract ViewHolder setViewHolder(View convertView);

    protected abstract void initView(VH holder, int position, T item);

    protected abstract void initListener(VH holder, int position, T item);

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
