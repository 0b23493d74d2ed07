/*
 * Builds, sizes and restyles the views of offer cards. Card and dialog widths come from the screen
 * width. setupCheckboxView clears a container and fills it with punch-card stamp boxes made by the
 * three setUp factories. It then sets the container's height from the resulting row count.
 * toggleAppliedOffer and updateActivateButton branch on the same OfferObject types: the first
 * changes the shop cart and the second changes the button.
 */
package se.belvato.offers;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import se.evvinor.pej.R;
import se.belvato.helpers.SystemUtils;
import se.belvato.models.Offer;
import se.belvato.models.UserOffer;
import se.belvato.models.enums.OfferTypes;
import se.belvato.models.local.OfferObject;
import se.belvato.services.ShopCart;

public class OfferViewHelper {

    /**
     * x / 1.25 is 80% of the display width, rounded, so a 1080 px screen gives 864 px.
     */
    public static int getOfferCardWidth(final Context context) {
        return Math.round(SystemUtils.getDisplaySize(context).x / 1.25f);
    }

    /**
     * The configured maximum dialog width, capped at the screen width on narrower screens.
     */
    public static int getOfferDialogWidth(final Context context) {
        int screenWidth = SystemUtils.getDisplaySize(context).x;
        int cbDialogMaxWidth = context.getResources().getDimensionPixelOffset(R.dimen.offerDialogCheckboxMaxWidth);
        return Math.min(cbDialogMaxWidth, screenWidth);
    }

    /**
     * Margins of gutter at the sides and 2*gutter below make each box take btnWidth + 2*gutter of
     * row width. The btnWidth formula in setupCheckboxView relies on this to fit five boxes per
     * row.
     */
    public static ImageView setUpCheckboxImage(final Context context, int btnWidth, int gutter) {
        ImageView cb = new ImageView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(btnWidth, btnWidth);
        lp.setMargins(gutter, 0, gutter, gutter * 2);
        cb.setLayoutParams(lp);
        return cb;
    }

    /**
     * Unlike the other boxes, the width wraps the centered label, so longer text widens the box
     * rather than being clipped; height and margins match setUpCheckboxImage.
     */
    public static RelativeLayout setUpCheckboxCounter(final Context context, int btnWidth, int gutter, String label, int fontSize) {
        RelativeLayout cb = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnWidth);
        lp.setMargins(gutter, 0, gutter, gutter * 2);
        cb.setLayoutParams(lp);
        cb.setPadding(gutter, 0, gutter, 0);
        cb.setBackground(context.getDrawable(R.drawable.ic_checkbox_empty));

        TextView cbText = new TextView(context);
        RelativeLayout.LayoutParams cbTextLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cbTextLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        cbTextLp.addRule(RelativeLayout.CENTER_VERTICAL);
        cbText.setLayoutParams(cbTextLp);
        cbText.setTextColor(context.getResources().getColor(R.color.pej_font_color_dark));
        cbText.setGravity(Gravity.CENTER);
        cbText.setText(label);
        cbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        cb.addView(cbText);

        return cb;
    }

    /**
     * Square numbered box with the same size and margins as setUpCheckboxImage; setupCheckboxView
     * replaces the light background set here with the empty checkbox drawable.
     */
    public static RelativeLayout setUpCheckboxUncheckedText(final Context context, int btnWidth, int gutter, String label, int fontSize) {
        RelativeLayout cb = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
        lp.setMargins(gutter, 0, gutter, gutter * 2);
        cb.setLayoutParams(lp);
        cb.setBackgroundColor(context.getResources().getColor(R.color.pej_light));

        TextView cbText = new TextView(context);
        RelativeLayout.LayoutParams cbTextLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cbTextLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        cbTextLp.addRule(RelativeLayout.CENTER_VERTICAL);
        cbText.setLayoutParams(cbTextLp);
        cbText.setTextColor(context.getResources().getColor(R.color.pej_font_color_dark));
        cbText.setGravity(Gravity.CENTER);
        cbText.setText(label);
        cbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        cb.addView(cbText);

        return cb;
    }

    /**
     * model.offer, savedUserOffer and localUserOffer must be non-null; a null stamps or goal field
     * counts as 0.
     */
    public static void setupCheckboxView(final Context context, final ViewGroup checkBoxLayout,
                                         final OfferObject model, final int layoutWidth, final int padding) {
        final Offer offer = model.offer;
        final UserOffer savedUserOffer = model.savedUserOffer;
        final UserOffer localUserOffer = model.localUserOffer;
        long savedOfferStamps = savedUserOffer.stamps == null ? 0 : savedUserOffer.stamps;
        long localOfferStamps = localUserOffer.stamps == null ? 0 : localUserOffer.stamps;
        long goal = offer.goal == null ? 0 : offer.goal;

        // For example, layoutWidth 1000, padding 20 and gutter 10 give btnWidth (1000 - 40 - 100)
        // / 5 = 172 px.
        final int gutter = context.getResources().getDimensionPixelOffset(R.dimen.offerCheckboxGutter);
        // Paddings around this = 2*padding
        // Checkbox gutters = 5*2*gutters
        final int btnWidth = (layoutWidth - (2 * padding) - (gutter * 10)) / 5;

        // Clear checkbox layout for new content
        checkBoxLayout.removeAllViewsInLayout();

        // Other offer types get no boxes; only the height below is set for them.
        if (offer.type == OfferTypes.punch_card) {
            // Position counter shared by all stamp kinds
            int i = 0;

            // If goal is more than 10 with punch card just show a counter
            if (goal > 10) {
                // The counter uses goal - 1 because the gift box added after this branch is the
                // last step, so goal 12 with 3 local stamps shows "3/11".
                String text = Long.toString(localOfferStamps) + "/" + Long.toString(goal - 1);
                RelativeLayout cb = setUpCheckboxCounter(context, btnWidth, gutter, text, 20);

                // Update icon to empty
                cb.setBackground(context.getDrawable(R.drawable.ic_checkbox_empty));
                checkBoxLayout.addView(cb);

            } else {
                // Add saved stamps
                if (savedOfferStamps > 0) {
                    // i carries on through all three loops, so each position is drawn once; the >
                    // 0 check guarantees that the raw stamps field read here is non-null.
                    for (; i < savedUserOffer.stamps; i++) {
                        ImageView cb = setUpCheckboxImage(context, btnWidth, gutter);
                        cb.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_primary));
                        checkBoxLayout.addView(cb);
                    }
                }

                // Add current local stamps
                if (localOfferStamps > 0) {
                    // This loop starts where the saved loop stopped and runs to
                    // localUserOffer.stamps, so that count acts as a position. For example, 2
                    // saved and 4 local stamps add two checked boxes, and a local count not above
                    // the saved one adds none.
                    for (; i < localUserOffer.stamps; i++) {
                        ImageView cb = setUpCheckboxImage(context, btnWidth, gutter);
                        cb.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_checked));
                        checkBoxLayout.addView(cb);
                    }
                }

                // Add any remaining stamps with numbers
                if (goal > 0) {
                    // Labels are 1-based positions taken after the increment. Continuing the
                    // example with goal 6, i goes from 4 to 5 and one box labeled "5" is added,
                    // leaving the sixth place to the gift.
                    while (i < offer.goal - 1) {
                        i++;
                        RelativeLayout cb = setUpCheckboxUncheckedText(context, btnWidth, gutter, Integer.toString(i), 20);

                        // Update icon to empty
                        cb.setBackground(context.getDrawable(R.drawable.ic_checkbox_empty));
                        checkBoxLayout.addView(cb);
                    }
                }
            }

            // Add check box with gift
            ImageView cb = setUpCheckboxImage(context, btnWidth, gutter);
            cb.setImageDrawable(context.getDrawable(R.drawable.ic_box_with_gift));
            checkBoxLayout.addView(cb);
        }

        // Goals of 5 to 10 need two rows of five, unless exactly five boxes were added. The
        // counter plus gift and goals under 5 fit in one row. This depends on goal and box count,
        // also for offers that are not punch cards.
        int rows = 1;
        if (5 <= goal && goal <= 10 && checkBoxLayout.getChildCount() != 5) {
            rows = 2;
        }

        ViewGroup.LayoutParams layoutParams = checkBoxLayout.getLayoutParams();
        // The second row adds one 2*gutter gap. The example's six boxes give 2 * 172 + 20 = 364
        // px. Goal 5 with no stamps gives four numbered boxes plus the gift, exactly five, so the
        // height is 172 px.
        layoutParams.height = rows * btnWidth + ((rows - 1) * gutter * 2);
        // Reassigning the params makes the new height take effect; changing the field alone
        // requests no layout.
        checkBoxLayout.setLayoutParams(layoutParams);
    }

    /**
     * An applied offer is removed from the cart by id and an applicable one is applied; any other
     * type, such as charged, leaves the cart as is. offerObject.type itself is not changed here.
     */
    public static void toggleAppliedOffer(ShopCart shopCart, OfferObject offerObject) {

        if (offerObject.type == OfferObject.OfferObjectType.applied) {
            shopCart.removeOfferId(offerObject.offer.id);
        } else if (offerObject.type == OfferObject.OfferObjectType.applicable){
            shopCart.applyOfferId(offerObject.offer.id);
        }
    }

    /**
     * Charged and applicable use the active colors, with the show or activate text; applied uses
     * the inactive colors with the remove text. Any other type leaves the view unchanged.
     */
    public static void updateActivateButton(Context context, OfferObject offerObject, TextView view) {
        if (offerObject.type == OfferObject.OfferObjectType.charged) {
            view.setTextColor(context.getResources().getColor(R.color.pej_button_main_active_font));
            view.setBackgroundColor(context.getResources().getColor(R.color.pej_button_main_active));
            view.setText(context.getText(R.string.show));
        } else if (offerObject.type == OfferObject.OfferObjectType.applied) {
            view.setTextColor(context.getResources().getColor(R.color.pej_button_main_inactive_font));
            view.setBackgroundColor(context.getResources().getColor(R.color.pej_button_main_inactive));
            view.setText(context.getText(R.string.remove));
        } else if (offerObject.type == OfferObject.OfferObjectType.applicable) {
            view.setTextColor(context.getResources().getColor(R.color.pej_button_main_active_font));
            view.setBackgroundColor(context.getResources().getColor(R.color.pej_button_main_active));
            view.setText(context.getText(R.string.offer_activate));
        }
    }
}
