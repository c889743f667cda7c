/*
 * Defines two plain constants, SOURCE_TRAIN_PAGE and SOURCE_AI_CHAT, with no fields or behavior.
 */
package com.evdevan.module.sport.train.adapter.emun

enum class ExecuteManagerSourceEnum {
    SOURCE_TRAIN_PAGE,
    SOURCE_AI_CHAT,

}
