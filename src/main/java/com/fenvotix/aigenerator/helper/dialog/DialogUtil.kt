/*
 * Three confirmation dialogs share one builder that sets the layout, a transparent full-width
 * window and the two buttons. Each layout must contain imgClose and layoutOk, or show throws
 * before anything appears.
 */
package com.fenvotix.aigenerator.helper.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.databinding.DialogAttentionBinding
import com.fenvotix.aigenerator.helper.view.safeClick

/**
 * The generate screen's dialogs: each confirm button dismisses its dialog and runs onOk; each
 * close button only dismisses it.
 */
object DialogUtil {
    fun showOopsDialog(context: Context, onOk: () -> Unit) {
        // Inflated without a parent, so the root's layout size is dropped and show sets the width
        // on the window instead.
        show(context, LayoutInflater.from(context).inflate(R.layout.dialog_oops, null), onOk)
    }

    fun showAttentionDialog(context: Context, onOk: () -> Unit) {
        show(context, DialogAttentionBinding.inflate(LayoutInflater.from(context)).root, onOk)
    }

    fun showCancelDialog(context: Context, onOk: () -> Unit) {
        show(context, LayoutInflater.from(context).inflate(R.layout.dialog_leave, null), onOk)
    }

    private fun show(context: Context, view: View, onOk: () -> Unit) {
        val dialog = Dialog(context)
        dialog.setContentView(view)
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<View>(R.id.imgClose)!!.safeClick { dialog.dismiss() }
        view.findViewById<View>(R.id.layoutOk)!!.safeClick {
            // Dismissed first, so the dialog is already gone by the time onOk runs.
            dialog.dismiss()
            onOk()
        }
        dialog.show()
    }
}
