/*
 * Shows a list of GuideInfoLink entries one page at a time on a card whose height is capped to the
 * display. The view model gets an internal listener that wraps the host's listener. bindGuideInfo
 * resets to page zero and binds the first entry. On a page that is not the last, the action fades
 * the card out, binds the next entry after 200 ms and fades it back in. On the last page it
 * forwards a close instead. bindGuideInfo needs the binding, so it must run after onCreateView.
 * The binding adapter at the bottom restyles the action button from the model's isLastPage.
 */
package se.belvato.view.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import se.belvato.models.GuideInfoLink
import se.belvato.services.R
import se.belvato.services.databinding.GuideInfoLinkFragmentBinding
import se.belvato.view.custom.PejButton
import se.belvato.view.custom.PejButtonColorScheme
import se.belvato.view.util.PejImageHelper
import se.belvato.view.util.pejDisplaySize
import se.belvato.view.util.pejDpToPx

class GuideInfoLinkFragment : Fragment() {

    private var _binding: GuideInfoLinkFragmentBinding? = null
    private val binding get() = _binding!!
    private var maxContentHeight: Int = 0
    private var currentData: List<GuideInfoLink>? = null
    /**
     * Evaluated while currentData is still null, so this always starts at 0.
     */
    private var currentPage: Int = currentData?.size ?: 0
    private var interactionListener: GuideInfoLinkFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GuideInfoLinkFragmentBinding.inflate(inflater)
        binding.model = GuideInfoLinkViewModel(thisInteractionListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val constraintLayoutParams = binding.constraintLayout.layoutParams as ConstraintLayout.LayoutParams
        // Height left after the card's vertical margins. For example, a 1920 px display with 48 px
        // top and bottom margins gives 1824.
        maxContentHeight = pejDisplaySize(requireContext()).y - constraintLayoutParams.topMargin - constraintLayoutParams.bottomMargin
        binding.constraintLayout.maxHeight = maxContentHeight
        binding.cardContent.maxHeight = maxContentHeight

        val scrollLayoutParams = binding.scrollView.layoutParams as? ConstraintLayout.LayoutParams
        if (scrollLayoutParams != null) {
            val buttonHeight = pejDpToPx(requireContext(), 72)
            // The scroll view gets the card maximum minus 72 dp for the button row and its own
            // margins, so the button stays on screen when the text is long.
            scrollLayoutParams.matchConstraintMaxHeight = maxContentHeight - buttonHeight - scrollLayoutParams.topMargin - scrollLayoutParams.bottomMargin
            binding.scrollView.layoutParams = scrollLayoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are dropped here, which is why the delayed page change checks _binding before
        // touching views.
        _binding = null
        interactionListener = null
    }

    fun bindGuideInfo(guideInfoList: List<GuideInfoLink>) {
        currentPage = 0
        currentData = guideInfoList
        // An empty list binds nothing and leaves the previous content shown.
        guideInfoList.firstOrNull()?.let { bindInfoLink(it) }
    }

    fun setInteractionListener(interactionListener: GuideInfoLinkFragmentInteractionListener) {
        this.interactionListener = interactionListener
    }

    private fun bindInfoLink(infoLink: GuideInfoLink) {
        binding.model?.apply {
            isTitleVisible = infoLink.name != null
            isDescriptionVisible = infoLink.description != null
            isImageVisible = infoLink.image != null
            title = infoLink.name ?: ""
            description = infoLink.description ?: ""
            // With 3 links, pages 0 and 1 are not last; page 2 gives 2 >= 3 - 1, so it is last.
            isLastPage = currentPage >= (currentData?.size ?: 0) - 1
        }

        infoLink.image?.let {
            // The image is requested at the image view's current width.
            PejImageHelper.setServingImage(binding.imageView, it, binding.imageView.width, true)
        }
    }

    /**
     * Created with the fragment, before onCreateView hands it to the view model; it clears paging
     * state and then delegates to interactionListener.
     */
    private val thisInteractionListener = object : GuideInfoLinkFragmentInteractionListener {
        override fun onClickClose() {
            currentData = null
            currentPage = 0
            interactionListener?.onClickClose()
        }

        override fun onClickAction() {
            // Without a model this counts as not last, so the card advances.
            val isLastPage = binding.model?.isLastPage ?: false
            if (isLastPage) {
                interactionListener?.onClickClose()
            } else {
                // The 200 ms post below uses the same value as this fade's last argument.
                binding.cardLayout.fadeAnim(false, 0, 200)?.start()

                // Show the next page once the card has faded out
                view?.postDelayed({
                    if (_binding == null) return@postDelayed
                    // If there is no next entry, the page stays unchanged and the card still fades
                    // back in.
                    currentData?.getOrNull(currentPage + 1)?.let {
                        currentPage++
                        bindInfoLink(it)
                    }

                    binding.cardLayout.fadeAnim(true, 0, 200)?.start()
                }, 200)
            }
        }
    }

}

/**
 * Last page uses the main scheme with an "okay" title; any other page uses the second scheme with
 * "next".
 */
@BindingAdapter("infoActionButtonStyle")
fun setButtonStyle(button: PejButton, isLastPage: Boolean) {
    val scheme = if (isLastPage) PejButtonColorScheme.main else PejButtonColorScheme.second
    val titleRes = if (isLastPage) R.string.pej_general_okay else R.string.pej_general_next
    button.setColorScheme(scheme)
    button.title = button.context.getString(titleRes)
}
