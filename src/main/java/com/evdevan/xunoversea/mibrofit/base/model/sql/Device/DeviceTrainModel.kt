/*
 * Describes one training course result for a device: mac, timestamp, plan, day, course and
 * completion ratio. An isUpToService flag starts false. The six-argument constructor sets every
 * one of these except id, isUpToService and tag.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

class DeviceTrainModel {
     var id:Long = 0
     var mac: String? = null
     var timestamp:Long= 0
     var planId: Int = 0
     var day: Int = 0
     var courseId: Int = 0
     var completionRatio: Int = 0
     var isUpToService=false

     var tag: String? = null

     override fun toString(): String {
          // id and tag are left out of this text.
          return "DeviceTrainModel(mac=$mac, timestamp=$timestamp, planId=$planId, day=$day, courseId=$courseId, completionRatio=$completionRatio, isUpToService=$isUpToService)"
     }

     constructor()

     constructor(
          mac: String?,
          timestamp: Long,
          planId: Int,
          day: Int,
          courseId: Int,
          completionRatio: Int
     ) {
          this.mac = mac
          this.timestamp = timestamp
          this.planId = planId
          this.day = day
          this.courseId = courseId
          this.completionRatio = completionRatio
     }


}
