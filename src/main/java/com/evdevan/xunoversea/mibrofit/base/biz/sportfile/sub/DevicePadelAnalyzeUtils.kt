/*
 * Parses a binary padel scoreboard file sent by a device and stores the result as a
 * DevicePadelScoreModel through DevicePadelScoreDao. The lazily created singleton exposes
 * padelDataSave, which reads fields in order with one cursor, `pos`. Before each read it checks
 * `pos` against `dataSize`, the smaller of the declared file size and the buffer length. Fixed
 * header fields come first, then a variable number of sets, each holding games made of serve/score
 * byte pairs. A short header ends the call without saving, while truncation inside the set data
 * only ends the loops early, so the sets parsed so far are still saved.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub

import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.xunoversea.mibrofit.base.dao.DevicePadelScoreDao
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.PadelInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.SetsData
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * 记分板数据解析器
 * 用于解析设备端传输的记分板文件数据并保存
 */
class DevicePadelAnalyzeUtils private constructor(){
    
    companion object {
        private const val TAG = "DevicePadelAnalyzeUtils"
        
        /**
         * Exposes the singleton to Java callers as a static getter; the default `lazy` mode
         * creates the instance once, under synchronization.
         */
        @JvmStatic
        val instance: DevicePadelAnalyzeUtils by lazy { DevicePadelAnalyzeUtils() }
    }


    /**
     * Expected layout: a 2-byte version, a 4-byte id, six single-byte fields (mode, tie-break,
     * multi-set rule, games per set, points per game, total sets), then the per-set records.
     */
    fun padelDataSave(mac:String, fileSize: Long, bytes:ByteArray?) {

             // Null or empty input is logged and nothing is saved.
             if (bytes == null || bytes.isEmpty()) {
                 XunLogUtil.e(TAG, "记分板数据为空")
                 return
             }

             // Limits reading to data that is both declared and present: fileSize 50 with 80 bytes
             // gives 50, so the last 30 bytes are ignored; fileSize 100 with 80 bytes gives 80.
             // The result never exceeds bytes.size, so `toInt` cannot overflow.
             var dataSize = minOf(fileSize, bytes.size.toLong()).toInt()

            XunLogUtil.e(TAG, "接收到记分板数据大小=$dataSize, 文件大小=$fileSize")
            XunLogUtil.e(TAG, "原始数据=${bytes.take(dataSize).joinToString(" ") { "%02X".format(it) }}")

            var pos = 0 // 当前读取位置
            
            // 1. 解析版本号（2字节，小端序）
            if (pos + 2 > dataSize) {
                // Each header check returns from the method, so a file cut short anywhere in the
                // header produces no database record.
                XunLogUtil.e(TAG, "数据不足，无法解析版本号")
                return
            }
            // The version is only logged and is not passed into PadelInfo or the model.
            val version = DataConvertUtils.littleEndian2int(bytes, pos, 2)
            pos += 2


            XunLogUtil.e(TAG, "版本号: $version")
            
            // 2. 解析ID（4字节，小端序）
            if (pos + 4 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析ID")
                return
            }
            // This value becomes the record id in DevicePadelScoreModel.
            val id = DataConvertUtils.littleEndian2int(bytes, pos, 4)
            pos += 4
            XunLogUtil.e(TAG, "ID: $id")
            
            // 3. 解析比赛模式（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析比赛模式")
                return
            }
            val matchMode = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "比赛模式: $matchMode")
            
            // 4. 解析是否抢七（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析是否抢七")
                return
            }
            val isTieBreak = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "是否抢七: $isTieBreak")
            
            // 5. 解析多盘绝胜制（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析多盘绝胜制")
                return
            }
            val multiSetRule = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "多盘绝胜制: $multiSetRule")
            
            // 6. 解析每盘局数（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析每盘局数")
                return
            }
            val gamesPerSet = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "每盘局数: $gamesPerSet")
            
            // 7. 解析每局比分（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析每局比分")
                return
            }
            val pointsPerGame = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "每局比分: $pointsPerGame")
            
            // 8. 解析总盘数（1字节）
            if (pos + 1 > dataSize) {
                XunLogUtil.e(TAG, "数据不足，无法解析盘数")
                return
            }
            val totalSets = DataConvertUtils.littleEndian2int(bytes, pos, 1)
            pos += 1
            XunLogUtil.e(TAG, "总盘数: $totalSets")

            // 9. 解析每盘数据
            val setsList = mutableListOf<SetsData>()
            // 已完整遍历的盘数（含没有有效局数的盘）
            var actualSetsCount = 0
            
            // Each set is three bytes (game count, own score, opponent score) followed by that
            // many game records. A break here leaves the remaining sets unread and uncounted.
            for (setIndex in 0 until totalSets) {
                // 安全检查：确保有足够数据解析每盘的基本信息
                if (pos + 1 > dataSize) {
                    XunLogUtil.e(TAG, "数据不足，无法解析第${setIndex + 1}盘数据")
                    break
                }
                
                // 总局数（1字节）
                val totalGames = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                pos += 1
                XunLogUtil.e(TAG, "第${setIndex + 1}盘总局数: $totalGames")
                
                // 安全检查：确保有足够数据解析我方分数
                if (pos + 1 > dataSize) {
                    XunLogUtil.e(TAG, "数据不足，无法解析第${setIndex + 1}盘我方分数")
                    break
                }
                
                // 我方分数（1字节）
                val directNum = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                pos += 1
                XunLogUtil.e(TAG, "第${setIndex + 1}盘我方分数: $directNum")
                
                // 安全检查：确保有足够数据解析对手分数
                if (pos + 1 > dataSize) {
                    XunLogUtil.e(TAG, "数据不足，无法解析第${setIndex + 1}盘对手分数")
                    break
                }
                
                // 对手分数（1字节）
                val opponentScore = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                pos += 1
                XunLogUtil.e(TAG, "第${setIndex + 1}盘对手分数: $opponentScore")
                
                // 10. 解析本盘每局的比分数据
                val gamesList = mutableListOf<String>()
                
                // A break in this loop keeps the games already parsed, and the set is still added
                // below if any exist.
                for (gameIndex in 0 until totalGames) {
                    // 安全检查：确保有足够数据解析本局的比分数据长度
                    if (pos + 1 > dataSize) {
                        XunLogUtil.e(TAG, "数据不足，无法解析第${setIndex + 1}盘第${gameIndex + 1}局数据")
                        break
                    }
                    
                    // 本局比分数据长度（1字节）
                    val scoreDataLength = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                    pos += 1
                    
                    // 安全检查：确保有足够数据解析比分数据
                    if (pos + scoreDataLength > dataSize) {
                        XunLogUtil.e(TAG, "数据不足，第${setIndex + 1}盘第${gameIndex + 1}局比分数据不完整")
                        // 强制跳过剩余数据，避免卡死
                        pos = dataSize
                        break
                    }
                    
                    // 解析本局比分数据
                    val scoreStringBuilder = StringBuffer()
                    XunLogUtil.e(TAG, "第${setIndex + 1}盘第${gameIndex + 1}局: 本盘局数=$totalGames, 本局比分数据长度=$scoreDataLength")
                    // Each point takes two bytes, so a length of 6 yields 3 points.
                    val pointsCount = scoreDataLength / 2  // 每个比分点占2字节
                    
                    for (pointIndex in 0 until pointsCount) {
                        // 安全检查：确保有足够数据解析每个比分点
                        if (pos + 2 > dataSize) {
                            XunLogUtil.e(TAG, "数据不足，比分数据不完整")
                            break
                        }
                        
                        // 发球（1字节）
                        val serve = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                        pos += 1
                        
                        // 分数（1字节）
                        val score = DataConvertUtils.littleEndian2int(bytes, pos, 1)
                        pos += 1
                        
                        // Encodes each point as "serve,score;". For example, points (1,15) and
                        // (0,30) give "1,15;0,30;".
                        scoreStringBuilder.append("$serve,$score;")
                        XunLogUtil.e(TAG, "第${pointIndex + 1}个比分点: launch=$serve, score=$score")
                    }
                    
                    // A game with zero-length score data still adds an empty string, so its set
                    // counts as having games.
                    gamesList.add(scoreStringBuilder.toString())
                }
                
                // 只有当本盘有有效局数时才添加到列表中
                if (gamesList.isNotEmpty()) {
                    // Keeping the original setIndex preserves each set's position even when
                    // earlier sets were skipped as empty.
                    setsList.add(SetsData(gamesList, directNum, opponentScore, setIndex))
                } else {
                    XunLogUtil.e(TAG, "第${setIndex + 1}盘没有有效局数数据")
                }
                
                XunLogUtil.e(TAG, "第${setIndex + 1}盘解析完成，实际有效局数: ${gamesList.size}")
                // This counts every set whose three header bytes were read, including sets that
                // were not added to setsList, so finalTotalSets can exceed setsList.size.
                actualSetsCount++
            }
            
            // 11. 计算实际解析盘数
            val finalTotalSets = minOf(totalSets, actualSetsCount)
            
            // 12. 创建PadelInfo对象并设置到DevicePadelScoreModel中
            val padelInfo = PadelInfo.create(
                gamesPerSet,
                matchMode,
                pointsPerGame,
                isTieBreak,
                multiSetRule,
                finalTotalSets,
                setsList
            )

            // Ties the saved record to the current user's database key together with the device
            // MAC.
            val userId = AppInfo.getUserDataBaseKey()

            val devicePadelScoreModel = DevicePadelScoreModel(userId, mac, id, padelInfo, false)

            XunLogUtil.e(TAG, "保存到记分板数据=$devicePadelScoreModel")
            
            // If finalTotalSets is less than totalSets, parsing stopped early because the data was
            // truncated.
            XunLogUtil.e(TAG, "实际解析盘数: $finalTotalSets, 原始数据盘数: $totalSets")
            
            //  DevicePadelScoreDao 保存数据
            DevicePadelScoreDao.instance.save(devicePadelScoreModel)
        }

}
