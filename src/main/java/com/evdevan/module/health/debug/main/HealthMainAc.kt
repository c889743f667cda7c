/*
 * Opens HealthSecondPageAc with an integer "healthType" extra chosen by which text view was
 * tapped. One Bundle is created in onCreate and shared by all seven click listeners. Each listener
 * overwrites the same key just before navigating, so the extra holds the value of the most recent
 * tap. If the binding is null, no listener is set. Each view is also null-checked, so a layout
 * without that view simply gets no listener.
 */
package com.evdevan.module.health.debug.main

import android.os.Bundle
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.health.databinding.HealthMainAcBinding
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity

class HealthMainAc : BaseBindingActivity<HealthMainAcBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()

        binding?.run {

            // Values sent per view: heart 1, Flooxy 2, sleep 3, Mett 5, weight 6, step 7, press 8;
            // no view sends 4.
            tvHeart?.setOnClickListener {
                bundle.putInt("healthType", 1)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvFlooxy?.setOnClickListener {
                bundle.putInt("healthType", 2)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvStep?.setOnClickListener {
                bundle.putInt("healthType", 7)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvSleep?.setOnClickListener {
                bundle.putInt("healthType", 3)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvPress?.setOnClickListener {
                bundle.putInt("healthType", 8)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvMett?.setOnClickListener {
                bundle.putInt("healthType", 5)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

            tvWeight?.setOnClickListener {
                bundle.putInt("healthType", 6)
                JumpUtil.go(this@HealthMainAc, HealthSecondPageAc::class.java, bundle)
            }

        }
    }
}
