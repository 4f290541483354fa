/*
 * Shows one delivery or pickup task in read-only form. A companion starter puts the task and a
 * type tag into the intent. onCreate inflates the layout, then onSetupView builds one argument
 * bundle and adds the fragment that matches the tag to the container.
 */
package com.garlafen.dtdc.riderapp.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ActivityTaskDetailBinding
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragment

class TaskDetailActivity : RiderActivity() {
    private lateinit var binding: ActivityTaskDetailBinding

    companion object{
        const val TYPE = "type"

        /**
         * Both starters store the task under the same consignment_data key, so the type tag alone
         * tells onSetupView which fragment to build.
         */
        fun startTaskDetailActivity(context: Context, consignment: Consignment){
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("consignment_data",consignment)
            intent.putExtra(TYPE,"delivery")
            context.startActivity(intent)
        }

        fun startTaskDetailActivity(context: Context, pickupTask : BulkPickupArray?){
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("consignment_data",pickupTask)
            intent.putExtra(TYPE,"pickup")
            context.startActivity(intent)

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onSetupView(savedInstanceState)

    }

    private fun onSetupView(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment added before, so adding it
        // again would stack a duplicate in the container.
        if(savedInstanceState!== null){
            return
        }
        // The task is read back with getSerializableExtra, so both task types have to be stored as
        // Serializable extras, and is_read_only is always set to true.
        val fragmentArguments = bundleOf(
            "consignment_data" to intent.getSerializableExtra("consignment_data"),
            "is_read_only" to true,
            "task_list_item_title" to "Pending Tasks"
        )


        // A type other than delivery or pickup matches neither branch, so no fragment is added and
        // the container stays empty.
        when(intent.getStringExtra(TYPE)){
            "delivery" -> supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PendingTaskDetailFragment.newInstance().apply {
                    arguments = fragmentArguments
                }).commit()

            "pickup" -> supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PickupTaskDetailFragment.newInstance().apply {
                    arguments = fragmentArguments
                }).commit()
        }

    }
}
