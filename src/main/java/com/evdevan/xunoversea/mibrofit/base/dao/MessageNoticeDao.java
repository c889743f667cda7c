/*
 * Works as a bounded queue of pending message notifications, ordered by timestamp, where the
 * oldest entry is sent first. Each method returns early when the box store is null.
 * addMessageNotice inserts and then trims the queue to MAX_SIZE. markFailAndMoveToEnd counts a
 * failed attempt and refreshes the timestamp so other entries come first. The count and the
 * ordering cover every row in the box, whatever its TAG.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.MessageNoticeModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.MessageNoticeModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class MessageNoticeDao {

    private static final String TAG = "MessageNoticeDao";
    /**
     * Upper bound on stored notices; trimToMax deletes the oldest rows beyond it.
     */
    private static final int MAX_SIZE = 2000;

    /**
     * 添加一条消息通知记录，超限则淘汰最旧的
     */
    public static void addMessageNotice(MessageNoticeModel model) {
        if (model == null || MyBaseApp.getBoxStore() == null) return;
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
        trimToMax();
    }

    /**
     * 删除一条记录（按 id）
     */
    public static void removeMessageNotice(long id) {
        // Ids of zero or below are ignored.
        if (id <= 0 || MyBaseApp.getBoxStore() == null) return;
        SQLiteUtil.remove(MessageNoticeModel.class, id);
    }

    /**
     * 当前队列大小
     */
    public static long getMessageNoticeCount() {
        if (MyBaseApp.getBoxStore() == null) return 0;
        return MyBaseApp.getBoxStore().boxFor(MessageNoticeModel.class).count();
    }

    public static MessageNoticeModel getOldestMessageNotice() {
        if (MyBaseApp.getBoxStore() == null) return null;
        Box<MessageNoticeModel> box = MyBaseApp.getBoxStore().boxFor(MessageNoticeModel.class);
        Query<MessageNoticeModel> query = box.query()
                .order(MessageNoticeModel_.timestamp)
                .build();
        // Offset 0 and limit 1 on the ascending timestamp order give the single oldest entry.
        List<MessageNoticeModel> list = query.find(0, 1);
        if (list == null || list.isEmpty()) return null;
        return list.get(0);
    }

    /**
     * 标记某条记录为失败，并移到末尾（刷新时间戳）。
     * @return 更新后的 failCount，若 id 无效或记录不存在则返回 -1
     */
    public static int markFailAndMoveToEnd(long id) {
        if (id <= 0 || MyBaseApp.getBoxStore() == null) return -1;
        Box<MessageNoticeModel> box = MyBaseApp.getBoxStore().boxFor(MessageNoticeModel.class);
        MessageNoticeModel model = box.get(id);
        if (model == null) return -1;
        int newFail = model.getFailCount() + 1;
        model.setFailCount(newFail);
        // The new timestamp puts the entry last in ascending order, so getOldestMessageNotice
        // returns the others first. failCount is not capped here.
        model.setTimestamp(System.currentTimeMillis());
        box.put(model);
        return newFail;
    }

    /**
     * 兜底：超出最大值则删除最旧条目
     */
    private static void trimToMax() {
        if (MyBaseApp.getBoxStore() == null) return;
        Box<MessageNoticeModel> box = MyBaseApp.getBoxStore().boxFor(MessageNoticeModel.class);
        long count = box.count();
        if (count <= MAX_SIZE) return;
        Query<MessageNoticeModel> query = box.query()
                .order(MessageNoticeModel_.timestamp)
                .build();
        // For example, with 2003 rows this fetches the three oldest, and they are then removed.
        List<MessageNoticeModel> overflow = query.find(0, count - MAX_SIZE);
        if (overflow == null || overflow.isEmpty()) return;
        box.remove(overflow);
        XunLogUtil.e(TAG, "待发消息通知超限，丢弃最早 " + overflow.size() + " 条");
    }


}
