// Stand-in for leo.work.support's ProAdapterToRecycler (the maker's support library, not served): a layout and holder per item type.
package leo.work.support.Base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ProAdapterToRecycler<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    protected List<T> mList;

    public ProAdapterToRecycler(Context context, List<T> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getItemViewType(int position) {
        return setItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(setLayout(viewType), parent, false);
        return setViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mList.get(position);
        initView(holder, position, item);
        initListener(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected abstract int setItemType(int position);

    protected abstract int setLayout(int mItemType);

    protected abstract RecyclerView.ViewHolder setViewHolder(View view, int itemType);

    protected abstract void initView(Object mHolder, int position, T item);

    protected abstract void initListener(Object mHolder, int position, T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
