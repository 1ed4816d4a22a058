/*
 * Loads the policy into a web view and closes on the back arrow.
 */
package com.fenvotix.aigenerator.ui

import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.ActivityPrivacyPolicyBinding
import com.fenvotix.myapplication1.base.BaseActivity

/**
 * Shows the privacy policy page named by the setting privacy_policy_url.
 */
class PrivacyPolicy : BaseActivity<ActivityPrivacyPolicyBinding>(ActivityPrivacyPolicyBinding::inflate) {
    override fun initView() {
        super.initView()
        // The address is a string resource, so it can be changed without touching this code.
        binding.webView.loadUrl(getString(R.string.privacy_policy_url))
        binding.imgBack.setOnClickListener { finish() }
    }
}
