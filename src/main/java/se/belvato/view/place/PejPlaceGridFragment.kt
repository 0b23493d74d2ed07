/*
 * Shows places in a vertical grid whose column count and header behaviour follow the number of
 * places. onCreateView inflates the layout and wires a PlaceGridAdapter that sends taps to
 * userSelectedPlace. It then stores the binding, list and model in the inherited fields that
 * calculateColumns and the scroll listener read later. calculateColumns sets the span count and
 * spacer visibility, and for more than four places adds a listener that slides the title container
 * up as the grid scrolls.
 */
package se.belvato.view.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.PlaceSpec
import se.belvato.models.option
import se.belvato.services.databinding.PejGridPlaceFragmentBinding

open class PejPlaceGridFragment: PejPlaceFragment() {

    /**
     * Largest upward shift of the title container in pixels; scrolling further keeps the container
     * at -200.
     */
    private val maxAnimScrollOffset = 200
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PejGridPlaceFragmentBinding.inflate(inflater)
        binding.model = PejGridPlaceFragmentViewModel {
            navigateBack()
        }
        // Starts with three columns; calculateColumns later replaces the span count based on the
        // item count.
        binding.placeGrid.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.placeGrid.adapter = PlaceGridAdapter(object : PlaceAdapter.OnSelectedListener<PlaceSpec> {
            override fun selected(t: PlaceSpec) {
                userSelectedPlace(t)
            }

        }, (selectedPlaces).option())
        _binding = binding
        placeList = binding.placeGrid
        // binding.model is assigned above, so this !! read cannot throw; moving the assignment
        // below this line would break that.
        model = binding.model!!
        return binding.root
    }

    override fun calculateColumns(itemCount: Int) {
        // adjust spacer visibility and column count to the number of places
        val fragmentBinding = binding as? PejGridPlaceFragmentBinding
        (placeList?.adapter as? PlaceGridAdapter)?.defaultOption = (selectedPlaces).option()
        // Examples: 2 places give 2 columns with the spacer shown; 4 give 4 columns with the
        // spacer shown; 7 give 3 columns, hide the spacer and enable the header slide.
        if(itemCount <= 3) {
            fragmentBinding?.spacer?.visibility = View.VISIBLE
            if(placeList?.getLayoutManager() is GridLayoutManager) {
                (placeList?.getLayoutManager() as GridLayoutManager).spanCount = itemCount
            }
        }
        else if(itemCount == 4) {
            fragmentBinding?.spacer?.visibility = View.VISIBLE
            if(placeList?.getLayoutManager() is GridLayoutManager) {
                (placeList?.getLayoutManager() as GridLayoutManager).spanCount = 4
            }
        }
        else {
            createScrollListener()

            fragmentBinding?.spacer?.visibility = View.GONE
            if(placeList?.getLayoutManager() is GridLayoutManager) {
                (placeList?.getLayoutManager() as GridLayoutManager).spanCount = 3
            }
        }
    }

    private fun createScrollListener() {
        placeList?.let {
            it.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The listener can still fire after the fragment is detached or the list is
                    // cleared, so it returns early then.
                    if (placeList == null || !isAdded)
                        return
                    placeList!!.run {
                        val totalScrollOffset = this.computeVerticalScrollOffset()
                        // Uses the total scroll distance rather than dy. Example: an offset of 150
                        // moves the title up 150; 350 clamps to -200; 0 resets it to 0.
                        if(totalScrollOffset in 1..maxAnimScrollOffset) {
                            translateContainer(-totalScrollOffset.toFloat())
                        }
                        else if(totalScrollOffset > maxAnimScrollOffset) {
                            translateContainer((-maxAnimScrollOffset).toFloat())
                        }
                        else if(totalScrollOffset <= 0) {
                            translateContainer(0F)
                        }
                    }
                }

                private fun translateContainer(translation: Float) {
                    (binding as? PejGridPlaceFragmentBinding)?.let {
                        it.titleContainer?.translationY = translation
                    }
                }

            })
        }
    }


}
