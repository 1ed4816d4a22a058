package com.fenvotix.aigenerator.ui.full_style

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvotix.admob.AdsManager
import com.fenvotix.admob.callback.AdRewardCallback
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.databinding.ActivityFullStyleBinding
import com.fenvotix.aigenerator.ui.home.adapterAlArt.StyleAdapter
import com.fenvotix.aigenerator.ui.home.model.HomeItemData
import com.fenvotix.aigenerator.ui.style_detail.StyleDetailActivity
import com.fenvotix.myapplication1.base.BaseActivity

/**
 * All styles of the category passed under "KEY_EXTRA_HOME_FULL_STYLE", as a grid; a tap opens
 * the style detail screen after the interstitial flow, as Home does.
 */
class FullStyleActivity : BaseActivity<ActivityFullStyleBinding>(ActivityFullStyleBinding::inflate) {

    override fun initView() {
        super.initView()
        val item = intent.getParcelableExtra<HomeItemData>("KEY_EXTRA_HOME_FULL_STYLE")
        binding.tvTitle.text = item?.name
        binding.rcvStyle.layoutManager = GridLayoutManager(this, 3)
        binding.rcvStyle.adapter =
            StyleAdapter(this, R.layout.item_full_style, item?.data ?: arrayListOf()) {
                gotoStyleDetailAct(it)
            }
        binding.imgBack.setOnClickListener { finish() }
    }

    private fun gotoStyleDetailAct(styleData: StyleData) {
        AdsManager.getInstance().showInterstitial(
            this, object : AdRewardCallback() {
                override fun onAdShowDone(showStatus: AdRewardCallback.SHOW_STATUS, message: String?) {
                    super.onAdShowDone(showStatus, message)
                    val intent = Intent(this@FullStyleActivity, StyleDetailActivity::class.java)
                    intent.putExtra("KEY_EXTRA_HOME_SELECT_STYLE", styleData)
                    startActivity(intent)
                }
            }, 7000
        )
    }
}
