/*
 * Binds a fixed list of shops to rows that show a circular image and a welcome text, fetching the
 * text for each row from the shop service after binding. Each row's root view is tagged with its
 * shop id. When the fetch finishes, the tag is checked so a recycled row does not show another
 * shop's text, and the click handler reads the same tag to report which shop was tapped.
 */
package se.belvato.discovery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jdeferred.DoneCallback

import se.evvinor.pej.databinding.ShopRecycleAdapterViewBinding
import se.belvato.helpers.ImageHelper
import se.belvato.models.BubblShop
import se.belvato.models.Shop
import se.belvato.services.ShopApi

class BubblShopRecycleAdapter constructor(
    private val shops: List<BubblShop>,
    private val imageSize: Int,
    private val placeholder: Drawable?,
) : RecyclerView.Adapter<BubbleShopViewHolder>() {

    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun getItemId(position: Int): Long {
        // Every shop must have an id, because a null id throws here.
        return shops[position].id!!
    }

    override fun onBindViewHolder(holder: BubbleShopViewHolder, position: Int) {
        val shop = shops[position]
        val binding = holder.binding
        holder.shop = shop

        // Cleared first so a recycled row does not keep the previous shop's text while the fetch
        // runs.
        binding.welcomeText.text = ""
        if (shop.picture != null) {
            ImageHelper.setServingImageCircle(
                binding.shopImage,
                shop.picture,
                placeholder,
                imageSize
            )
        } else {
            binding.shopImage.setImageDrawable(placeholder)
        }

        binding.root.tag = shop.id

        ShopApi.shopService().get(shop.id.toString(), null).then(DoneCallback<Shop> { result ->
            // only apply the text if the view still shows the same shop
            val tag = binding.root.tag as Long
            if (result.id == tag) {
                binding.welcomeText.text = result.welcomeText
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleShopViewHolder {
        val binding = ShopRecycleAdapterViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Only rows created after setOnClickListener get a click handler, and the id it reports is
        // the tag set in onBindViewHolder.
        onClickListener?.let {
            binding.root.setOnClickListener { v: View ->
                onClickListener!!.onClick(v, v.tag as Long)
            }
        }

        return BubbleShopViewHolder(binding)
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun interface OnClickListener {
        fun onClick(v: View, id: Long?)
    }

}
