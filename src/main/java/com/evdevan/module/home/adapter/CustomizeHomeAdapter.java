/*
 * Binds each DeviceFeaturesModel to a draggable row whose label and icon are picked from its
 * feature type code, plus a toggle icon that mirrors isShow. A tap on the toggle only forwards the
 * item to the callback; the adapter never changes isShow or refreshes itself, so the caller must
 * update the model and rebind. Rows are recycled, so every bind first restores the row's saved
 * height and margins and makes it visible, and only then may an unknown type collapse and hide it
 * again.
 */
package com.evdevan.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.evdevan.module.common.adapter.MibroBaseDragListAdapter;
import com.evdevan.module.common.language.LanguageUtils;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.home.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel;

import java.util.List;

public class CustomizeHomeAdapter extends MibroBaseDragListAdapter<DeviceFeaturesModel> {
    /**
     * Used only to convert dp to pixels when a row is resized.
     */
    private final Context context;
    /**
     * Receives every toggle tap; it is called without a null check, so it must be non-null.
     */
    private final OnCustomizeHomeAdapterCallBack callBack;

    public CustomizeHomeAdapter(Context context,
                                @Nullable List<DeviceFeaturesModel> data,
                                OnCustomizeHomeAdapterCallBack callBack) {
        super(R.layout.home_item_customize_home, data,R.id.ll_main);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder vh, int position, @Nullable DeviceFeaturesModel item) {
        // A null item leaves the view exactly as its previous bind left it, including any
        // collapse.
        if (item == null){
            return;
        }
        // The listener is replaced on each bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        vh.getView(R.id.iv_del).setOnClickListener(v -> {
            callBack.onChangeShow(item);
        });

        ImageView iv_del = vh.getView(R.id.iv_del);
        TextView tv_name = vh.getView(R.id.tv_name);
        ImageView iv_icon = vh.getView(R.id.iv_icon);
        View ll_main = vh.getView(R.id.ll_main);

        // Shown rows get the remove icon and hidden rows the add icon, so the icon tells which
        // action a tap asks for.
        iv_del.setImageResource(item.isShow()?
                R.mipmap.home_icon_edit_remove_home:R.mipmap.home_icon_edit_add_home);

        // Restore the row's original height, margins and visibility, which an earlier bind of an
        // unsupported type may have collapsed.
        ViewGroup.MarginLayoutParams mainLp = (ViewGroup.MarginLayoutParams) ll_main.getLayoutParams();
        // The first bind of this view stores its layout height and margins under the ll_main tag
        // key, before any collapse can overwrite them; every later bind reuses that snapshot.
        if (ll_main.getTag(R.id.ll_main) == null) {
            ll_main.setTag(R.id.ll_main, new int[]{mainLp.height, mainLp.topMargin, mainLp.bottomMargin});
        }
        // The snapshot is ordered height, top margin, bottom margin.
        int[] original = (int[]) ll_main.getTag(R.id.ll_main);
        mainLp.height = original[0];
        mainLp.topMargin = original[1];
        mainLp.bottomMargin = original[2];
        ll_main.setLayoutParams(mainLp);
        ll_main.setVisibility(View.VISIBLE);

        // Only the listed type codes get a label and icon; any other value falls to default and is
        // hidden.
        switch (item.getFeaturesType()){
            case 5:
                tv_name.setText(StringDao.getStringId(R.string.home_xinlv));
                iv_icon.setImageResource(R.mipmap.home_icon_home_heart);
                break;
            case 83:
                tv_name.setText(StringDao.getStringId(R.string.health_pressure));
                iv_icon.setImageResource(R.mipmap.home_icon_home_pressure);
                break;
            case 115:
                // In a Chinese environment the label comes from a string resource; everywhere else
                // it is the literal HRV.
                String hrv_content = LanguageUtils.INSTANCE.isChineseEnvironment()
                        ?StringDao.getStringId(R.string.health_second_hrv):"HRV";
                tv_name.setText(hrv_content);
                iv_icon.setImageResource(R.mipmap.home_icon_home_hrv);
                break;
            case 7:
                tv_name.setText(StringDao.getStringId(R.string.home_shuimian));
                iv_icon.setImageResource(R.mipmap.home_icon_home_sleep);
                break;
            case 4:
                tv_name.setText(StringDao.getStringId(R.string.blood_oxygen_banner_title));
                iv_icon.setImageResource(R.mipmap.home_icon_home_oxygen);
                break;
            case 106:
                tv_name.setText(StringDao.getStringId(R.string.sport_max_oxygen));
                iv_icon.setImageResource(R.mipmap.home_icon_home_oxygen_max);
                break;
            case 107:
                tv_name.setText(StringDao.getStringId(R.string.sport_detailed_training_load));
                iv_icon.setImageResource(R.mipmap.home_icon_home_training_load);
                break;
            case 108:
                tv_name.setText(StringDao.getStringId(R.string.home_card_run_ability));
                iv_icon.setImageResource(R.mipmap.home_icon_home_running_ability);
                break;
            case 49:
                tv_name.setText(StringDao.getStringId(R.string.home_youxiaohuodongliang));
                iv_icon.setImageResource(R.mipmap.home_icon_home_met);
                break;
            case 46:
                tv_name.setText(StringDao.getStringId(R.string.set_tizhong));
                iv_icon.setImageResource(R.mipmap.home_icon_home_weight);
                break;
            case 34:
                tv_name.setText(StringDao.getStringId(R.string.female_menstrual_title));
                iv_icon.setImageResource(R.mipmap.home_icon_home_menstruation);
                break;
            default:
                // An unsupported type, say 999, gets zero height and zero margins and is set GONE,
                // yet the item stays in the data list, so adapter positions still match the list.
                setLayoutHeight(context, ll_main, 0);
                ll_main.setVisibility(View.GONE);
                break;
        }

        // Runs for every non-null item, hidden rows included.
        bindDragHandle(vh);

    }

    /**
     * Sizes a row through its StaggeredGridLayoutManager params, so the view must be laid out by
     * that manager or the cast fails. Tag 0 clears both margins and sets the height from 0 dp; tag
     * 1 sets 80 dp and leaves margins alone; any other tag reapplies the params unchanged.
     */
    static void setLayoutHeight(Context context,View view,int tag){
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (tag == 0){
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            lp.height = XunScreenUtils.dp2px(context, 0);
        }else if (tag == 1){
            lp.height = XunScreenUtils.dp2px(context, 80);
        }
        view.setLayoutParams(lp);
    }


    /**
     * Called with the tapped row's model each time its toggle icon is clicked.
     */
    public interface OnCustomizeHomeAdapterCallBack{
        void onChangeShow(DeviceFeaturesModel model);
    }


}
