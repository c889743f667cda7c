package com.evdevan.module.sport.share.view

/** 公里标注显示判定的容差（米） */
private const val KM_REVEAL_EPSILON_M = 2f
