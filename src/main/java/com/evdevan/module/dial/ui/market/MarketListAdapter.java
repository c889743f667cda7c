/*
 * Binds each DialModel into a fixed-width grid cell with a preview image, a title, a price and an
 * install-state label. The constructor works out the preview height once from the cell width and
 * the device resolution, and convert reuses it for every row. The outline drawable and image
 * height depend on screenType: 0 gets a square preview with the border outline, -1 loses its
 * background, and other values get the square-border drawable with the resolution-based height.
 * The install label's text and colour come from the item's isStep value and from whether the
 * device supports feature 78.
 */
package com.evdevan.module.dial.ui.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MarketListAdapter extends BaseQuickAdapter<DialModel, BaseViewHolder> {

    /**
     * Cell width in pixels, applied both to the whole item and to the preview image's width.
     */
    private final int width;
    private final int screenType;
    int[] resolution;
    int height;
    Context context;

    public MarketListAdapter(Context context, List<DialModel> data, int width, int screenType, int[] resolution) {
        super(R.layout.dial_item_market_list, data);
        this.width = width;
        this.screenType = screenType;
        this.context = context;
        this.resolution = resolution;
        // Fallback preview height is 15% taller than the width, so a 100 px cell gets 115 px when
        // no usable resolution is given.
        height = (int) (width + width * 0.15);
        // Requires at least two entries and a non-zero first entry, which is the divisor below; an
        // empty array keeps the fallback height.
        if (resolution != null && resolution.length > 1 && resolution[0] != 0) {
            BigDecimal decimal = new BigDecimal(String.valueOf(resolution[0]));
            BigDecimal decimal1 = new BigDecimal(String.valueOf(resolution[1]));
            // The ratio of the second entry to the first is floored to two decimals before
            // scaling, so {240, 280} gives 1.16, and a 100 px width becomes 116 px.
            height = decimal1.divide(decimal, 2, RoundingMode.FLOOR).multiply(new BigDecimal(String.valueOf(width))).intValue();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DialModel item) {
        LinearLayout llMain = holder.getView(R.id.ll_main);
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView title = holder.getView(R.id.tv_title);
        TextView price = holder.getView(R.id.tv_price);
        TextView install = holder.getView(R.id.tv_install_state);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        llMain.setLayoutParams(layoutParams);

        // Screen type 0 forces a square preview; every other type uses the height computed in the
        // constructor.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, screenType == 0 ? width : height);
        imageView.setLayoutParams(layoutParams1);

        title.setText(item.getDisplayName());
        Glide.with(MyBaseApp.getContext()).load(item.getImgUrl()).into(imageView);
        // The background must be set before the check below so that type -1 can clear it
        // afterwards.
        imageView.setBackgroundResource(screenType == 0 ? R.drawable.dial_shape_border : R.drawable.dial_shape_border_square);

        if (screenType == -1) {
            imageView.setBackground(null);
        }

        // Only type 2 gets a numeric price, with the yen sign when priceType is 1 and the dollar
        // sign otherwise; every other type shows the tip82 text.
        if(item.getType() == 2){
            price.setText(item.getPriceType() == 1 ? String.format("￥ %.2f", item.getPrice()) : String.format("$ %.2f", item.getPrice()));
        }else{
            price.setText(StringDao.getStringId(R.string.tip82));
        }
        price.setVisibility(View.GONE);
        // When the feature is supported, an installed dial is also checked against
        // DialParamsUtils.currentDialId, compared as text with the item's platform id, to label it
        // as the current dial.
        if(DeviceDao.isSupport(78)){
            if(item.getIsStep() == 0){
                install.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
                install.setText(StringDao.getStringId(R.string.to_install));
            }else{
                install.setTextColor(ContextCompat.getColor(context, R.color.dial_state_install));
                install.setText(StringDao.getStringId(String.valueOf(DialParamsUtils.currentDialId).equals(item.getPlatformId()) ? R.string.current_dial : R.string.tip77));
            }
        }else{
            // Without the feature, only isStep 1 counts as installed; any other value shows the
            // install prompt in a lighter colour.
            install.setTextColor(ContextCompat.getColor(context, item.getIsStep() == 1 ? R.color.dial_state_install : R.color.color_txt_black_60));
            install.setText(StringDao.getStringId(item.getIsStep() == 1 ? R.string.tip77 : R.string.to_install));
        }
    }
}
