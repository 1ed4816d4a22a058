package com.fenvotix.aigenerator.ui.subscription

import android.content.Intent
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.databinding.ActivitySubscriptionBinding
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.ui.PrivacyPolicy
import com.fenvotix.aigenerator.ui.payment.PaymentManager
import com.fenvotix.aigenerator.ui.termsService.TermsService
import com.fenvotix.myapplication1.base.BaseActivity

/**
 * The weekly subscription offer: its store price, the user's credits, and Continue, which starts
 * Play Billing's purchase flow. PaymentManager records whatever the store answers.
 */
class SubscriptionActivity :
    BaseActivity<ActivitySubscriptionBinding>(ActivitySubscriptionBinding::inflate) {

    override fun initView() {
        super.initView()
        binding.tvCredit.text = MyApplication.creditToken.toString()
        // Same price as Home shows; without product details the layout's text stays.
        PaymentManager.instance.subWeekly?.let {
            binding.tvPrice.text =
                it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.last()?.formattedPrice
                    ?: ""
        }
        binding.layoutContinue.safeClick { PaymentManager.getInstance().purchaseWeekly(this) }
        binding.privacy.setOnClickListener { startActivity(Intent(this, PrivacyPolicy::class.java)) }
        binding.btnTerms.setOnClickListener { startActivity(Intent(this, TermsService::class.java)) }
        binding.imgClose.setOnClickListener { finish() }
    }
}
