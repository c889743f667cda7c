/*
 * Shows a mixed list of section headers and typed content items. The constructor registers the
 * header layout through super and three item types with their layouts. convertHead sets the header
 * text and toggles the "more" view. convert registers card_view clicks for every non-header item,
 * whatever its type.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SectionMultipleItem;

import java.util.List;

public class SectionMultipleItemAdapter extends BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> {

    public SectionMultipleItemAdapter(int layoutResId, List data) {
        super(layoutResId,data);
        // An item's type must be 1, 2 or 3 to select one of these layouts.
        addItemType(1, R.layout.item_text_view);
        addItemType(2, R.layout.item_huodong);
        addItemType(3, R.layout.item_news);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMultipleItem item) {
        // setVisible with false hides the more view while keeping its space, as INVISIBLE rather
        // than GONE.
        helper.setText(R.id.header,item.header);
        helper.setVisible(R.id.more,item.isMore());
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        // Taps on card_view are routed to the adapter's item-child click listener, so the owning
        // screen handles them there.
        helper.addOnClickListener(R.id.card_view);
        helper.getItemViewType();
    }
}
