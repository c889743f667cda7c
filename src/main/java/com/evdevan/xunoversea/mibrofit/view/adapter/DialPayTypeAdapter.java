/*
 * Lists payment types as rows with an icon, a name and a select marker, keeping exactly one row
 * selected after any tap on a marker. The constructor keeps the list it receives, and the click
 * handler rewrites the select flags through that list. It then redraws every row with
 * notifyDataSetChanged, so each marker image follows the models.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.dial.model.PayTypeBean;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class DialPayTypeAdapter extends BaseAdapterToRecycler<PayTypeBean, DialPayTypeAdapter.MainHolder> {

    /**
     * The list passed to the constructor; selection changes are written into its items.
     */
    private List<PayTypeBean> mList;

    public DialPayTypeAdapter(Context context, List<PayTypeBean> dataList) {
        super(context, dataList);
        mList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, PayTypeBean model) {
        mainHolder.tvPayType.setText(model.getPayName());
        mainHolder.ivPayTypeSelect.setBackgroundResource(model.isSelect() ? R.mipmap.icon_pay_type_select_1 : R.mipmap.icon_pay_type_select_0);
        // The divider is hidden on the last row only. With 3 items, position 2 gets INVISIBLE and
        // positions 0 and 1 stay VISIBLE.
        mainHolder.line.setVisibility(i == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Pay types 1, 2 and 4 each get their own icon; any other value sets no icon here.
        if (model.getPayType() == 1) {
            mainHolder.ivPayType.setBackgroundResource(R.mipmap.icon_pay_type_alipay);
        }else if (model.getPayType() == 2) {
            mainHolder.ivPayType.setBackgroundResource(R.mipmap.icon_pay_type_wechat);
        }else if (model.getPayType() == 4) {
            mainHolder.ivPayType.setBackgroundResource(R.mipmap.icon_pay_type_paypal);
        }

    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int position, final PayTypeBean model) {
        mainHolder.ivPayTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item is rewritten, so only the tapped one stays selected. Tapping position
                // 1 of 3 gives false, true, false, whatever the flags were before.
                for (int index = 0; index < mList.size(); index++) {
                    mList.get(index).setSelect(index == position);
                }
                // A full refresh is needed because the previously selected row must redraw its
                // marker too, not just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_pay_type;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.iv_pay_type_select)
        ImageView ivPayTypeSelect;
        @BindView(R.id.line)
        View line;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
