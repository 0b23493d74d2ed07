/*
 * A LinearLayout acting as a tappable button with a title label, an optional icon and a busy bar,
 * styled from XML attributes. Construction reads the attributes, then loadLayoutStyle sets
 * padding, background drawable and text appearance before any recoloring, because setColors tints
 * that background. Enabling, setColorScheme and the hasError setter all go back through setColors.
 * onTouchEvent dims on press, drops releases within 250 ms of the last click and then calls
 * performClick. setBusy swaps the label for loading text and keeps currentTitle so the label can
 * be restored.
 */
package se.belvato.view.custom

import android.content.Context
import android.graphics.PorterDuff
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import se.belvato.services.R
import se.belvato.services.databinding.PejButtonBinding

class PejButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated at the start of init and attached to this layout; everything else writes to its
     * views.
     */
    private lateinit var binding: PejButtonBinding
    /**
     * Text to show when not busy; setBusy(true) saves the visible label here before replacing it.
     */
    private var currentTitle: String? = null
    private var colorScheme: PejButtonColorScheme = PejButtonColorScheme.main
    private var font: PejButtonFont = PejButtonFont.main
    private var layoutStyle: PejButtonLayoutStyle = PejButtonLayoutStyle.large_round

    /**
     * Stays -1 only until init; an absent icon_src attribute yields 0, and only a value above 0
     * shows the icon.
     */
    private var iconResourceId: Int = -1

    /**
     * While true, onTouchEvent swallows every touch without clicking.
     */
    private var busyValue: Boolean = false

    /**
     * elapsedRealtime in milliseconds of the last accepted click; it starts at 0, so the first
     * click normally passes the debounce.
     */
    private var lastInteractionTime: Long = 0

    /**
     * When true, touches are swallowed and the text and icon turn red; the background tint is
     * unchanged.
     */
    var hasError: Boolean = false
        set(value) {
            field = value
            setColors()
        }
    /**
     * Only changes alpha after release or cancel; it does not stop performClick.
     */
    var clickAbleDisabled: Boolean = false

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Must come before the attribute reads, because setBusy below writes to binding.title.
        binding = PejButtonBinding.inflate(LayoutInflater.from(context), this, true)

        val style = context.obtainStyledAttributes(attrs, R.styleable.PejButton)

        val enabledStatus: Boolean
        try {
            // Attributes are enum ordinals: 0 gives main, and the layout default 1 gives
            // large_round; an index outside the enum throws from byIntValue.
            colorScheme = PejButtonColorScheme.byIntValue(style.getInt(R.styleable.PejButton_color_scheme, 0))
            font = PejButtonFont.byIntValue(style.getInt(R.styleable.PejButton_font_style, 0))
            layoutStyle = PejButtonLayoutStyle.byIntValue(style.getInt(R.styleable.PejButton_layout_style, 1))
            currentTitle = style.getString(R.styleable.PejButton_title)
            binding.title.text = currentTitle
            // If busy is set in XML, setBusy copies the title just written into currentTitle and
            // shows the loading text instead.
            setBusy(style.getBoolean(R.styleable.PejButton_busy, false))
            // Held until after loadLayoutStyle so that setEnabled's setColors runs once the
            // background drawable exists.
            enabledStatus = style.getBoolean(R.styleable.PejButton_enabled, true)

            iconResourceId = style.getResourceId(R.styleable.PejButton_icon_src, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            style.recycle()
        }

        if (iconResourceId > 0) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconResourceId))
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }

        loadLayoutStyle()

        isEnabled = enabledStatus
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true here still consumes the event, so a disabled, busy or erroring button
        // does not pass touches to its parent.
        if (!hasOnClickListeners() || !isEnabled || busyValue || this.hasError) {
            return true
        }

        // A null event throws here.
        when(event!!.action) {
            MotionEvent.ACTION_DOWN -> { alpha = 0.5f }
            MotionEvent.ACTION_UP -> {
                alpha = 1.0f
                if (clickAbleDisabled) {
                    alpha = 0.5f
                }

                // Prevent fast clicking of button.
                if (SystemClock.elapsedRealtime() - lastInteractionTime < 250) {
                    return true
                }

                lastInteractionTime = SystemClock.elapsedRealtime()
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled press restores the same alpha a release would, without clicking.
                alpha = if (clickAbleDisabled) 0.5f else 1.0f
            }
            else -> return true
        }

        return true
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first so isEnabled already holds the new value when setColors picks active or
        // inactive colors.
        super.setEnabled(enabled)
        setColors()
    }

    fun setBusy(isBusy: Boolean) {
        val wasBusy = busyValue
        busyValue = isBusy

        if (isBusy) {
            // Guards repeated setBusy(true) calls: without it, the second call would save the
            // loading text as the title and never restore the real one.
            if (!wasBusy) {
                currentTitle = binding.title.text.toString()
            }
            binding.title.text = context.getString(R.string.pej_general_loading)
            binding.busyBar.visibility = View.VISIBLE
        } else {
            binding.title.text = currentTitle
            binding.busyBar.visibility = View.GONE
        }
    }

    fun setColorScheme(scheme: PejButtonColorScheme) {
        colorScheme = scheme
        setColors()
    }

    var title: String?
        get() = currentTitle
        set(title) {
            currentTitle = title
            binding.title.text = currentTitle
        }

    private fun loadLayoutStyle() {
        // Dimensions are truncated to whole pixels for setPadding.
        val eight = context.resources.getDimension(R.dimen.pej_space_8).toInt()
        val twelve = context.resources.getDimension(R.dimen.pej_space_12).toInt()
        val sixteen = context.resources.getDimension(R.dimen.pej_space_16).toInt()
        val twentyFour = context.resources.getDimension(R.dimen.pej_space_24).toInt()
        val thirtyTwo = context.resources.getDimension(R.dimen.pej_space_32).toInt()

        var background = R.drawable.pej_button_large_round
        // Cleared first; every branch then sets padding in left, top, right, bottom order, e.g.
        // large_square adds a larger bottom inset.
        this.setPadding(0, 0, 0, 0)

        when(layoutStyle) {
            PejButtonLayoutStyle.large_square -> {
                this.setPadding(sixteen, sixteen, sixteen, thirtyTwo)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_large_square
            }
            PejButtonLayoutStyle.large_round -> {
                this.setPadding(thirtyTwo, sixteen, thirtyTwo, sixteen)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_large_round
            }
            PejButtonLayoutStyle.large_round_top -> {
                this.setPadding(sixteen, sixteen, sixteen, thirtyTwo)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_large_round_top
            }
            PejButtonLayoutStyle.medium_round -> {
                this.setPadding(twentyFour, twelve, twentyFour, twelve)
                this.gravity = Gravity.CENTER
                // medium_round and small_round reuse the large round drawable and differ only in
                // padding.
                background = R.drawable.pej_button_large_round
            }
            PejButtonLayoutStyle.medium_square -> {
                this.setPadding(sixteen, sixteen, sixteen, sixteen)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_large_square
            }
            PejButtonLayoutStyle.small_round -> {
                this.setPadding(eight, eight, eight, eight)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_large_round
            }
            PejButtonLayoutStyle.slightly_round -> {
                this.setPadding(sixteen, sixteen, sixteen, sixteen)
                this.gravity = Gravity.CENTER
                background = R.drawable.pej_button_slightly_rounded_yellow
            }
        }

        // Set before setColors, which tints this drawable.
        setBackground(ContextCompat.getDrawable(context, background))
        binding.title.setTextAppearance(context, styleResource())
        setColors()
    }

    /**
     * Returns a color resource ID, not a color; it picks active or inactive by isEnabled and
     * ignores hasError.
     */
    private fun currentButtonTint(): Int {
        when (colorScheme) {
            PejButtonColorScheme.main -> return if (isEnabled) R.color.pej_button_main_active else R.color.pej_button_main_inactive
            PejButtonColorScheme.second -> return if (isEnabled) R.color.pej_button_second_active else R.color.pej_button_second_inactive
            PejButtonColorScheme.third -> return if (isEnabled) R.color.pej_button_third_active else R.color.pej_button_third_inactive
            PejButtonColorScheme.warning -> return if (isEnabled) R.color.pej_button_warning_active else R.color.pej_button_warning_inactive
            PejButtonColorScheme.green -> return if (isEnabled) R.color.pej_button_green_active else R.color.pej_button_green_inactive
            PejButtonColorScheme.weak_warning -> return if (isEnabled) R.color.pej_button_weak_warning_active else R.color.pej_button_weak_warning_inactive
        }
    }

    private fun currentTextColor(): Int {

        // An error overrides both the scheme and the enabled state.
        if (this.hasError) {
            return R.color.pej_font_color_red
        }

        when (colorScheme) {
            PejButtonColorScheme.main -> return if (isEnabled) R.color.pej_button_main_active_font else R.color.pej_button_main_inactive_font
            PejButtonColorScheme.second -> return if (isEnabled) R.color.pej_button_second_active_font else R.color.pej_button_second_inactive_font
            PejButtonColorScheme.third -> return if (isEnabled) R.color.pej_button_third_active_font else R.color.pej_button_third_inactive_font
            PejButtonColorScheme.warning -> return if (isEnabled) R.color.pej_button_warning_active_font else R.color.pej_button_warning_inactive_font
            PejButtonColorScheme.green -> return if (isEnabled) R.color.pej_button_green_active_font else R.color.pej_button_green_inactive_font
            PejButtonColorScheme.weak_warning -> return if (isEnabled) R.color.pej_button_weak_warning_active_font else R.color.pej_button_weak_warning_inactive_font
        }
    }

    private fun setColors() {
        // SRC_ATOP keeps the drawable's shape and alpha but replaces its color with the tint.
        background.setColorFilter(context.resources.getColor(currentButtonTint()), PorterDuff.Mode.SRC_ATOP)
        binding.title.setTextColor(context.resources.getColor(currentTextColor()))
        // The icon uses the same color as the text, so it also turns red on error.
        binding.icon.setColorFilter(context.resources.getColor(currentTextColor()), PorterDuff.Mode.SRC_ATOP)
    }

    private fun styleResource(): Int {
        when (this.font) {
            PejButtonFont.main -> return R.style.PejButton1
            PejButtonFont.second -> return R.style.PejButton2
            PejButtonFont.third -> return R.style.PejButton3
            // x_large maps to a header text style rather than a button style.
            PejButtonFont.x_large -> return R.style.PejHeader2
        }
    }
}
