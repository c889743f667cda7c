/*
 * Mutable earphone settings with defaults set in the field initializers: an integer gameMode, an
 * ancMode from the ANC_MODE constants, one action per ear for double, triple and long press from
 * the CLICK constants, and an eqMode with nine eq fields.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting

/**
 * 设置
 */
class EarPhoneSettingModel {
    //游戏模式
    var gameMode=0
    //声音模式
    var ancMode= ANC_MODE_NORMAL

    //左耳
    var leftDoubleClick= CLICK_GAME_MODE
    /**
     * Left and right ears start with different double and triple press actions but share the
     * long-press default.
     */
    var leftThreeClick= CLICK_MUSIC_LAST
    var leftLongPress= CLICK_VOICE_ASSISTANT

    //右耳
    var rightDoubleClick= CLICK_PLAY_PAUSE
    var rightThreeClick= CLICK_MUSIC_NEXT
    var rightLongPress= CLICK_VOICE_ASSISTANT
    //--------声音自定义-----
    var eqMode=1

    var eq62=-1
    var eq125=0
    var eq250=1
    var eq500=4
    var eq1k=3
    var eq2k=1
    var eq4k=0
    var eq8k=-1
    var eq16k=1

    companion object{
        /**
         * The eight CLICK codes, 1 through 8, are the values the six press fields hold.
         */
        const val CLICK_PLAY_PAUSE=1
        const val CLICK_VOLUME_ADD=2
        const val CLICK_VOLUME_MINUS=3
        const val CLICK_MUSIC_LAST=4
        const val CLICK_MUSIC_NEXT=5
        const val CLICK_VOICE_ASSISTANT=6
        const val CLICK_GAME_MODE=7
        const val CLICK_ANC=8


        const val ANC_MODE_NORMAL=0
        const val ANC_MODE_REDUCTION=1
        const val ANC_MODE_TRANSPARENT=2
    }

    override fun toString(): String {

        // Only eqMode and the first four eq fields, eq62 through eq500, appear here.
        return "eqMode=" + eqMode + " eq62=" + eq62 + " eq125=" + eq125 + " eq250=" + eq250 + " eq500=" + eq500
    }
}
