/*
 * A ConstraintLayout header bar set up from XML attributes. Construction reads the color scheme,
 * layout style, texts, close-icon flag and end-icon resource, inflates one of four bound layouts,
 * then tints it. Inflation fills whichever view references that layout has (title, subtitle, close
 * icon, end icon, image). Later methods all go through these nullable references, so a call that
 * touches a view the chosen layout lacks does nothing. The text properties also keep a copy of
 * each value so that XML texts can be applied once the views exist.
 */
package se.belvato.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.belvato.models.shared.ServingImage
import se.belvato.services.R
import se.belvato.services.databinding.PejHeaderIconAboveBinding
import se.belvato.services.databinding.PejHeaderIconEndBinding
import se.belvato.services.databinding.PejHeaderIconStartEndBinding
import se.belvato.services.databinding.PejHeaderImageBinding
import se.belvato.view.place.servingImage
import se.belvato.view.util.PejImageHelper

class PejHeader(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * These hold attribute values read in init until loadLayout and setColors apply them.
     */
    private var isCloseIcon: Boolean = false
    private var currentTitle: String? = null
    private var currentSubtitle: String? = null
    private var colorScheme: PejHeaderColorScheme = PejHeaderColorScheme.main
    private var layoutStyle: PejHeaderLayoutStyle = PejHeaderLayoutStyle.icon_end
    /**
     * Overwritten in init before any read; with no end_icon_src attribute it becomes 0, which
     * loadLayout treats like any non-positive id.
     */
    private var endIconResourceId: Int = -1
    /**
     * Bound by layoutResourceForStyle; each stays null when the chosen layout lacks that view,
     * e.g. header and subheader in the image style, and iconOther in every style except
     * icon_start_end.
     */
    private var header: AppCompatTextView? = null
    private var subheader: AppCompatTextView? = null
    private var iconClose: ImageView? = null
    private var iconOther: ImageView? = null
    private var headerImageView: ImageView? = null
    private var closeButtonContainer: FrameLayout? = null

    /**
     * Reads back from the view, so in the image style, which binds no title view, this returns
     * null even after a value is set.
     */
    var headerText: String?
        get() = header?.text?.toString()
        set(value) {
            header?.text = value
            currentTitle = value
        }

    var subheaderText: String?
        get() = subheader?.text?.toString()
        set(value) {
            subheader?.text = value
            currentSubtitle = value

            // Null and empty both collapse the subtitle with GONE, so it takes no space.
            if(value?.isNotEmpty() == true) {
                subheader?.visibility = View.VISIBLE
            } else {
                subheader?.visibility = View.GONE
            }
        }

    /**
     * Placed after the property initializers because Kotlin runs them in declaration order; moved
     * above them, the declared defaults would overwrite the attribute values read here.
     */
    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        // The TypedArray is recycled in finally, so it is released even if an enum lookup below
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PejHeader)

        try {
            colorScheme = PejHeaderColorScheme.byIntValue(
                typedArray.getInt(R.styleable.PejHeader_header_color_scheme, 0)
            )
            // A default of 1 selects icon_start_end, not the icon_end given at the field; an
            // attribute value outside 0..3 makes byIntValue throw.
            layoutStyle = PejHeaderLayoutStyle.byIntValue(
                typedArray.getInt(R.styleable.PejHeader_header_style, 1)
            )
            currentTitle = typedArray.getString(R.styleable.PejHeader_headerText)
            currentSubtitle = typedArray.getString(R.styleable.PejHeader_subheaderText)
            isCloseIcon = typedArray.getBoolean(R.styleable.PejHeader_close_icon, false)
            endIconResourceId = typedArray.getResourceId(R.styleable.PejHeader_end_icon_src, 0)
        } finally {
            typedArray.recycle()
        }

        // Inflation must come before setColors, which tints the views bound here.
        loadLayout()
        setColors()
    }

    fun hideBackButton() {
        iconClose?.visibility = View.GONE
        // With the back icon gone, the title sits at the end edge, vertically centered.
        header?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    fun isBackButtonVisible(): Boolean = iconClose?.visibility == View.VISIBLE

    fun setHeaderImage(image: ServingImage?) {
        headerImageView?.let { imageView ->
            imageView.servingImage(image)
        }
    }

    fun setHeaderImage(image: ServingImage, size: Int, crop: Boolean) {
        headerImageView?.let { imageView ->
            PejImageHelper.setServingImage(imageView, image, size, crop)
        }
    }

    /**
     * Prefers the icon itself, then the image layout's surrounding container, and falls back to
     * the whole header when neither view was bound.
     */
    fun setBackButtonClickListener(clickListener: View.OnClickListener) {
        when {
            iconClose != null -> iconClose?.setOnClickListener(clickListener)
            closeButtonContainer != null -> closeButtonContainer?.setOnClickListener(clickListener)
            else -> setOnClickListener(clickListener)
        }
    }

    fun setEndButtonClickListener(clickListener: View.OnClickListener) {
        iconOther?.setOnClickListener(clickListener)
    }

    private fun currentBackgroundColor(): Int {
        // The image style uses a transparent background so the picture shows through; otherwise
        // the scheme picks the color.
        if(layoutStyle == PejHeaderLayoutStyle.image) return android.R.color.transparent
        return when (colorScheme) {
            PejHeaderColorScheme.main -> R.color.pej_header_main
            PejHeaderColorScheme.second -> R.color.pej_header_second
            PejHeaderColorScheme.purple -> R.color.pej_header_accent
        }
    }

    private fun currentTextColor(): Int {
        return when (colorScheme) {
            PejHeaderColorScheme.main -> R.color.pej_header_main_font
            PejHeaderColorScheme.second -> R.color.pej_header_second_font
            PejHeaderColorScheme.purple -> R.color.pej_header_second_font
        }
    }

    private fun currentIconColor(): Int {
        // In the image style, icons are white whatever the scheme, since they sit on the picture.
        if(layoutStyle == PejHeaderLayoutStyle.image) return android.R.color.white
        return when (colorScheme) {
            PejHeaderColorScheme.main -> R.color.pej_header_main_font
            PejHeaderColorScheme.second -> R.color.pej_header_second_font
            PejHeaderColorScheme.purple -> R.color.pej_header_second_font
        }
    }

    /**
     * Inflates straight into this view (attachToParent true) and copies the binding's views into
     * the fields; the else branch covers icon_end.
     */
    private fun layoutResourceForStyle() {
        when (layoutStyle) {
            PejHeaderLayoutStyle.icon_start_end -> {
                PejHeaderIconStartEndBinding.inflate(LayoutInflater.from(context), this, true).apply {
                    header = txtHeader
                    iconClose = closeButton
                    iconOther = endButton
                }
            }

            PejHeaderLayoutStyle.icon_above -> {
                PejHeaderIconAboveBinding.inflate(LayoutInflater.from(context), this, true).apply {
                    header = txtHeader
                    subheader = txtSubheader
                    iconClose = closeButton
                }
            }

            PejHeaderLayoutStyle.image -> {
                PejHeaderImageBinding.inflate(LayoutInflater.from(context), this, true).apply {
                    iconClose = closeButton
                    headerImageView = image
                    // Qualified because the binding's own closeButtonContainer property would
                    // otherwise shadow the field.
                    this@PejHeader.closeButtonContainer = closeButtonContainer
                }
            }

            else -> {
                PejHeaderIconEndBinding.inflate(LayoutInflater.from(context), this, true).apply {
                    header = txtHeader
                    subheader = txtSubheader
                    iconClose = closeButton
                }
            }
        }
    }

    private fun loadLayout() {
        layoutResourceForStyle()

        // Replaces the inflated back icon with the exit drawable; without the flag the layout's
        // own drawable stays.
        if(isCloseIcon) iconClose?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pej_exit_dark))

        // E.g. omitting end_icon_src gives 0, so the end icon becomes INVISIBLE and keeps its
        // space rather than collapsing.
        if(endIconResourceId > 0) {
            iconOther?.setImageDrawable(ContextCompat.getDrawable(context, endIconResourceId))
            iconOther?.visibility = View.VISIBLE
        } else {
            iconOther?.visibility = View.INVISIBLE
        }

        // Assigned through the setters, now that the views exist, so the XML texts reach them and
        // the subtitle visibility is set.
        headerText = currentTitle
        subheaderText = currentSubtitle
    }

    private fun setColors() {
        this.setBackgroundColor(context.resources.getColor(currentBackgroundColor()))
        // Title and subtitle share one text color, and both icons share one tint.
        this.header?.setTextColor(context.resources.getColor(currentTextColor()))
        this.subheader?.setTextColor(context.resources.getColor(currentTextColor()))
        this.iconClose?.setColorFilter(context.resources.getColor(currentIconColor()))
        this.iconOther?.setColorFilter(context.resources.getColor(currentIconColor()))
    }
}
