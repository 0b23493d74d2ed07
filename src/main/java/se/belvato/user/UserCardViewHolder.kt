package se.belvato.user

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds either a card row (ProfileCardRowBinding) or the add-card row (ProfileAddCardRowBinding);
 * UserCardAdapter tells them apart by the binding's class.
 */
class UserCardViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
