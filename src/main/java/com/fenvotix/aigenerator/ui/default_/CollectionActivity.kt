/*
 * The collection: one item per task id MyApplication keeps, newest first, each asked of the
 * service for its image. A tap opens the result screen on that image and task.
 */
package com.fenvotix.aigenerator.ui.default_

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvotix.aigenerator.MyApplication
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.remote.ApiService
import com.fenvotix.aigenerator.databinding.ActivityCollectionSaveBinding
import com.fenvotix.aigenerator.databinding.ItemCollectionBinding
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.safeClick
import com.fenvotix.aigenerator.helper.view.visible
import com.fenvotix.aigenerator.ui.ResultActivity
import com.fenvotix.myapplication1.base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CollectionActivity :
    BaseActivity<ActivityCollectionSaveBinding>(ActivityCollectionSaveBinding::inflate) {
    /**
     * Resolved lazily by Koin on first use, inside the first fetch.
     */
    private val apiService: ApiService by inject()
    /**
     * Created once per screen, so the URLs it caches last across every onResume.
     */
    private val adapter = CollectionAdapter()

    override fun initView() {
        super.initView()
        binding.rcvCollection.layoutManager = GridLayoutManager(this, 2)
        binding.rcvCollection.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Re-read on return, as the result screen may have deleted a task.
        val taskIds = MyApplication.getTaskIds(this)
        // Ids go to the adapter before any fetch starts, so setImage can find each task's position
        // when its result arrives.
        adapter.setTasks(taskIds)
        if (taskIds.isEmpty()) {
            binding.rcvCollection.gone()
            binding.layoutNoData.visible()
        } else {
            binding.layoutNoData.gone()
            binding.rcvCollection.visible()
        }
        // Only tasks whose image is not known yet are asked for; a known image's URL stays.
        taskIds.filter { adapter.imageUrls[it] == null }.forEach { taskId ->
            lifecycleScope.launch {
                // An unreachable service leaves the item on its placeholder, to be asked again.
                val imageUrl = runCatching { apiService.getResult(taskId).imageUrl }.getOrNull()
                // lifecycleScope runs this coroutine on the main thread, where adapter changes
                // belong, and cancels it when the screen is destroyed.
                adapter.setImage(taskId, imageUrl)
            }
        }
    }

    private inner class CollectionAdapter : RecyclerView.Adapter<CollectionAdapter.Holder>() {
        private val taskIds = arrayListOf<String>()
        /**
         * Task id to image URL, null when the lookup failed. Entries outlive setTasks, so a
         * removed task's entry just goes unused.
         */
        val imageUrls = hashMapOf<String, String?>()

        inner class Holder(val binding: ItemCollectionBinding) : RecyclerView.ViewHolder(binding.root)

        fun setTasks(ids: List<String>) {
            taskIds.clear()
            taskIds.addAll(ids)
            // Redraws everything, as ids may be added, removed or reordered between resumes.
            notifyDataSetChanged()
        }

        fun setImage(taskId: String, imageUrl: String?) {
            imageUrls[taskId] = imageUrl
            val position = taskIds.indexOf(taskId)
            // indexOf gives -1 for a task no longer listed, for example one deleted before its
            // fetch finished, and then nothing is redrawn.
            if (position >= 0) notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = taskIds.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val taskId = taskIds[position]
            val imageUrl = imageUrls[taskId]
            // A null URL, not fetched yet or failed, leaves the placeholder in place.
            Glide.with(this@CollectionActivity).load(imageUrl)
                .placeholder(R.drawable.img_place_hold).into(holder.binding.imgView)
            // Set again on every bind, so a recycled holder opens this position's task; tapping
            // before the URL arrives passes a null image URL.
            holder.binding.root.safeClick {
                val intent = Intent(this@CollectionActivity, ResultActivity::class.java)
                intent.putExtra("KEY_INTENT_IMAGE_URL", imageUrl)
                intent.putExtra("KEY_INTENT_TASK_ID", taskId)
                startActivity(intent)
            }
        }
    }
}
