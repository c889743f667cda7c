/*
 * Holds one home-screen record: day and today summary integers, a series of (X, Y) string points
 * and a list of (k, v) pairs, with the two lists stored in ObjectBox through the nested
 * converters. The point series is changed in place. convert turns each X into its offset from
 * beginTime divided by 60, and convertWeekData renames an X of "0" to "7" in week mode.
 * getListByComplete then walks a range of indexes and returns one point per index, using a stored
 * point when one matches and a zero placeholder otherwise. PressKeysConverter and
 * PressPerConverter turn the two lists into delimited strings for storage and back.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureTrieInfo extends HomeSecondShowModel {

    private String key;
    private long id;
    private int nearTire;
    private int theDayAvg;
    private int theDayMax;
    private int theDayMin;
    private int todayAvg;
    private int todayMax;
    private int todayMin;
    private int userId;
    /**
     * getList and convert replace a null list with an empty one, so neither hands on null, but
     * setList can still store null.
     */
    private List<ListBean> list;
    /**
     * Numeric text that convert parses with Float.valueOf and truncates to int, so it must be set
     * and numeric before convert runs.
     */
    private String beginTime;
    private String endTime;
    private List<PercentagBean> percentag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<PercentagBean> getPercentag() {
        return percentag;
    }

    public void setPercentag(List<PercentagBean> percentag) {
        this.percentag = percentag;
    }

    // In week mode, day 0 is shown as day 7
    public void convertWeekData(String timeType) {
        // timeType must be non-null because equals is called on it; any value other than "week"
        // leaves the list untouched.
        if (!timeType.equals("week")) {
            return;
        }
        List<ListBean> list = getList();
        for (ListBean listBean : list) {
            // Only the exact string "0" matches, so an X of "0.0" stays as it is.
            if (listBean.getX().equals("0")) {
                listBean.setX("7");
            }
        }
    }

    // Makes every X relative to beginTime, divided by 60
    public void convert() {
        // A null list becomes empty, so the loop runs zero times instead of failing.
        if (list == null) list = new ArrayList<>();
        for (ListBean item : list) {
            // The cast applies to X's float before the subtraction, and integer division then
            // truncates toward zero: X "7260.5" with beginTime "7200" gives (7260 - 7200) / 60 =
            // 1, and X "7170" gives -30 / 60 = 0. A second call would subtract the offset again.
            item.setX(String.valueOf(((int) Float.valueOf(item.getX()).floatValue() - Float.valueOf(beginTime).intValue()) / 60));
        }
    }

    public int getNearTire() {
        return nearTire;
    }

    public void setNearTire(int nearTire) {
        this.nearTire = nearTire;
    }

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public int getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(int theDayMax) {
        this.theDayMax = theDayMax;
    }

    public int getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(int theDayMin) {
        this.theDayMin = theDayMin;
    }

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
    }

    public int getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(int todayMax) {
        this.todayMax = todayMax;
    }

    public int getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(int todayMin) {
        this.todayMin = todayMin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns a new list with one point per index from start_index inclusive to end_index
     * exclusive, so it is empty when end_index <= start_index. Found points are the same objects
     * held in list, so changing them changes this record.
     */
    public List<ListBean> getListByComplete(String INTERVAL_TIME, int start_index, int end_index) {
        List<ListBean> listBeans = new ArrayList<>();
        for (int i = start_index; i < end_index; i++) {
            // In "day" mode each index covers a 60-wide band of X. Other modes need the truncated
            // X to equal the index exactly.
            if (INTERVAL_TIME.equals("day")) {//如果是日数据那么需要分析60分钟一格的
                ListBean listIndex = getDayListIndex(i);
                if (listIndex != null) {
                    listBeans.add(listIndex);
                } else {
                    listBeans.add(new ListBean(String.valueOf(i), "0"));
                }
            } else {
                ListBean listIndex = getListIndex(i);
                if (listIndex != null) {
                    listBeans.add(listIndex);
                } else {
                    // The placeholder's X is the index. Its Y is "0,0" because this branch runs
                    // only when the mode is not "day".
                    listBeans.add(new ListBean(String.valueOf(i), !INTERVAL_TIME.equals("day") ? "0,0" : "0"));
                }
            }
        }

        return listBeans;
    }

    /**
     * Returns the first point whose X, parsed as a float and truncated, equals index, so X "3.9"
     * matches 3. Returns null when none match; a non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {

        List<ListBean> list = getList();
        for (ListBean item : list) {
            if (Float.valueOf(item.getX()).intValue() == index) {
                return item;
            }
        }

        return null;
    }

    private ListBean getDayListIndex(int index) {
        List<ListBean> list = getList();
        ListBean bean = null;
        for (ListBean item : list) {
            // Matches a truncated X in ((index - 1) * 60, index * 60], so index 2 takes X 61
            // through 120. No break, so a later match replaces an earlier one and the last one
            // wins; null when the band is empty.
            if ((Float.valueOf(item.getX()).intValue() > (index - 1) * 60) && (Float.valueOf(item.getX()).intValue() <= index * 60)) {
                bean = item;
            }
        }
        return bean;
    }


    /**
     * Both coordinates are kept as strings. The code here parses only X as a number and never
     * parses Y.
     */
    public static class ListBean {

        private String X;
        private String Y;

        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }
    }

    // Stored as "x,y|x,y|..."
    public static class PressKeysConverter implements PropertyConverter<List<HomeFeatureTrieInfo.ListBean>, String> {
        public PressKeysConverter() {
        }

        @Override
        public List<HomeFeatureTrieInfo.ListBean> convertToEntityProperty(String databaseValue) {
            // A null database value decodes to an empty list.
            ArrayList<HomeFeatureTrieInfo.ListBean> list = new ArrayList<>();
            if (databaseValue != null) {
                String[] someType = databaseValue.split("\\|");
                if (someType.length > 0) {
                    for (int i = 0; i < someType.length; i++) {
                        String[] value = someType[i].split("\\,");
                        // Pieces with fewer than two comma parts are dropped and parts after the
                        // second are ignored, so "" decodes to an empty list and "1,5,9" to X "1",
                        // Y "5".
                        if (value.length > 1) {
                            list.add(new HomeFeatureTrieInfo.ListBean(value[0], value[1]));
                        }
                    }
                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<HomeFeatureTrieInfo.ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (HomeFeatureTrieInfo.ListBean ceshuiEntity : entityProperty) {
                sb.append(ceshuiEntity.getX());
                sb.append(",");
                sb.append(ceshuiEntity.getY());
                sb.append("|");
            }
            if (sb.length() > 0) {
                // Removes the trailing "|", so [(1,5),(2,7)] becomes "1,5|2,7" and an empty list
                // stays "". A null X or Y is appended as the text "null".
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public static class PercentagBean {
        private String k;
        private int v;

        /**
         * Package-private, unlike ListBean's public constructor.
         */
        PercentagBean(String k, int v) {
            this.k = k;
            this.v = v;
        }

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    // Stored as "k,v|k,v|..."
    public static class PressPerConverter implements PropertyConverter<List<HomeFeatureTrieInfo.PercentagBean>, String> {
        public PressPerConverter() {
        }

        @Override
        public List<HomeFeatureTrieInfo.PercentagBean> convertToEntityProperty(String databaseValue) {
            ArrayList<HomeFeatureTrieInfo.PercentagBean> list = new ArrayList<>();
            if (databaseValue != null) {
                String[] someType = databaseValue.split("\\|");
                if (someType.length > 0) {
                    for (int i = 0; i < someType.length; i++) {
                        String[] value = someType[i].split("\\,");
                        if (value.length > 1) {
                            // Integer.parseInt throws NumberFormatException when v is not an
                            // integer, and that ends the whole decode.
                            list.add(new HomeFeatureTrieInfo.PercentagBean(value[0], Integer.parseInt(value[1])));
                        }
                    }
                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<HomeFeatureTrieInfo.PercentagBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (HomeFeatureTrieInfo.PercentagBean ceshuiEntity : entityProperty) {
                sb.append(ceshuiEntity.getK());
                sb.append(",");
                sb.append(ceshuiEntity.getV());
                sb.append("|");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }
}
