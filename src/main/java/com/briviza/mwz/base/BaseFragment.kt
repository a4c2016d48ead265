package com.briviza.mwz.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.briviza.mwz.utils.ProgressDialog

/**
 * Inflates the ViewBinding named by the subclass's type argument into [fb] in onCreateView; [act]
 * is the host activity from onAttach on.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var fb: VB
    lateinit var act: FragmentActivity
    val progressDialog by lazy { ProgressDialog(act) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // progressDialog reads act lazily, so it may only be touched from onAttach on.
        act = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        fb = inflateBinding(javaClass, inflater, container, false)
        return fb.root
    }
}
