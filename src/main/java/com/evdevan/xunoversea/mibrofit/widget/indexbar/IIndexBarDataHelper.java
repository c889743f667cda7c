/*
 * Declares the steps that prepare a list of pinyin-indexed beans for an index bar. Each step
 * returns the helper, so the numbered steps can be chained in order; the last one also takes the
 * list of strings used for the index letters.
 */
package com.evdevan.xunoversea.mibrofit.widget.indexbar;

import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    //sourceDatas原始数据
    // 1.填充拼音,汉语拼音转换为英文
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> dataList);

    //2.获取索引字母
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> dataList);

    //3.排序原始数据
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> dataList);

    // 4.获取索引字母数据源
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> dataList, List<String> mDatas);
}
