package com.fenvotix.aigenerator.ui.full_style

import androidx.recyclerview.widget.GridLayoutManager
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.ActivityFullStyleBinding
import com.fenvotix.aigenerator.ui.home.adapterAlArt.StyleAdapter
import com.fenvotix.aigenerator.ui.home.model.HomeItemData
import com.fenvotix.aigenerator.ui.style_detail.gotoStyleDetailAct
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

}
