package se.belvato.shared.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Order Input Adapter holder base class.
 */
abstract class BaseOrderInputHolder (
        bindingRoot: View
) : RecyclerView.ViewHolder(bindingRoot)
