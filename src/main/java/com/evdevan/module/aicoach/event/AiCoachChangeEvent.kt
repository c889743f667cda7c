package com.evdevan.module.aicoach.event

import com.evdevan.module.aicoach.bean.net.AiCoachListResponse

/**
 * 教练信息变化事件
 */
class AiCoachChangeEvent(val data: AiCoachListResponse)
