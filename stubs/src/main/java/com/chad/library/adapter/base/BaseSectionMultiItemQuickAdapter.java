// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseSectionMultiItemQuickAdapter: section headers (convertHead) between typed items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

/**
 * Header items get the header layout, others their registered one; an unregistered type gives
 * layout 0 here, not BRVAH's not-found value.
 */
public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseSectionMultiItemQuickAdapter(@LayoutRes int sectionHeadResId, List<T> data) {
        super(data);
        layouts.put(SECTION_HEADER_VIEW, sectionHeadResId);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        return item.isHeader ? SECTION_HEADER_VIEW : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        T item = mData.get(position);
        if (item.isHeader) {
            holder.adapter = this;
            convertHead(holder, item);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
