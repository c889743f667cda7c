/*
 * Declares SportTrainDetailDao, an empty class with no fields or methods.
 */
package com.evdevan.module.sport.train.dao

class SportTrainDetailDao {

}
