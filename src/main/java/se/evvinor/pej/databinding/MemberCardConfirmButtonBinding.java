/*
 * Plain view binding for the member-card confirm button layout: inflate builds the layout, and
 * bind looks up the card icon and card info children and returns a holder with typed references.
 * No data is bound; callers set content on the exposed views themselves.
 */
package se.evvinor.pej.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.evvinor.pej.R;

public final class MemberCardConfirmButtonBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final TextView cardInfo;
    @NonNull
    private final FrameLayout rootView;


    // Methods
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MemberCardConfirmButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and then added by hand, so passing attachToParent
     * true requires a non-null parent.
     */
    public static MemberCardConfirmButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.member_card_confirm_button, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return MemberCardConfirmButtonBinding.bind(view);
    }

    /**
     * Checks the children in order while recording the id being sought, so the exception names the
     * first one that is absent. The root must be a FrameLayout or the cast fails.
     */
    public static MemberCardConfirmButtonBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.card_icon;
        AppCompatImageView cardIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.card_icon);
        if(cardIcon != null) {
            missingId = R.id.card_info;
            TextView cardInfo = (TextView) ViewBindings.findChildViewById(view, R.id.card_info);
            if(cardInfo != null) {
                return new MemberCardConfirmButtonBinding(((FrameLayout)view), cardIcon, cardInfo);
            }
        }

        // Example: if card_icon exists but card_info does not, missingId holds card_info and its
        // resource name appears in the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * ------------------------------------------------------------------------------------------------------------
     * -- CONSTRUCTOR --
     * ------------------------------------------------------------------------------------------------------------
     */
    private MemberCardConfirmButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cardIcon
            , @NonNull TextView cardInfo
    ) {
        super();
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.cardInfo = cardInfo;
    }
}
