package com.evdevan.headset.ui.quick

/**
 * ClassName        QuickModel.kt
 * Description      快捷键列表实体
 */
data class QuickModel (
    val title : String,
    val playStopTitle : String,     //播放暂停
    val voiceAddTitle : String,     //调高音量
    val lastMusicTitle: String,     //上一首歌
    val wakeUpVoiceHelperTitle : String,    //小慧唤醒
    val gameModeTitle: String,      //游戏延迟模式
    val ancModeTitle : String,      //ANC 模式
    var playStop :Boolean=false,    //这里直接用描述活跃状态
    var voiceAdd : Boolean=false,
    var lastMusic: Boolean=false,
    var wakeUpVoiceHelper: Boolean=false,
    var gameMode : Boolean=false,
    var ancMode : Boolean,
    var ancModeShow : Boolean = false
        )
