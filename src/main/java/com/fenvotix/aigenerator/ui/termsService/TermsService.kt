package com.fenvotix.aigenerator.ui.termsService

import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.ActivityTermsServiceBinding
import com.fenvotix.myapplication1.base.BaseActivity

/**
 * Shows the terms of service page named by the setting terms_of_service_url.
 */
class TermsService : BaseActivity<ActivityTermsServiceBinding>(ActivityTermsServiceBinding::inflate) {
    override fun initView() {
        super.initView()
        binding.webView.loadUrl(getString(R.string.terms_of_service_url))
        binding.imgBack.setOnClickListener { finish() }
    }
}
