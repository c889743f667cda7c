/*
 * Holds no state; each subclass must implement getItemType.
 */
package com.evdevan.module.sport.train.bean

/**
 * 基类，通过这个父类来区分不同的布局
 *
 */

abstract class BaseIntegrationBean() {
     abstract fun getItemType(): Int
}
