/*
 * Chooses which data-binding class to build for an inflated layout, and answers the reverse
 * lookups the binding runtime asks a mapper for. getDataBinder turns a layout resource id into a
 * small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then routes that number to one of
 * two switch methods, which check the root view's tag and construct the matching binding.
 * getLayoutId goes from a tag string to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a bindable-property id into its name through InnerBrLookup. Static
 * initializers fill all the tables once, and after that the methods only read them.
 */
package se.evvinor.pej;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.evvinor.pej.databinding.BarcodeScannerFragmentBindingImpl;
import se.evvinor.pej.databinding.ButtonSubmitPaymentBindingImpl;
import se.evvinor.pej.databinding.CardCreateDialogBindingImpl;
import se.evvinor.pej.databinding.CardListDialogBindingImpl;
import se.evvinor.pej.databinding.CartEditDialogBindingImpl;
import se.evvinor.pej.databinding.CategoryFragmentBindingImpl;
import se.evvinor.pej.databinding.CategoryFragmentHeaderBindingImpl;
import se.evvinor.pej.databinding.FavoriteToggleButtonBindingImpl;
import se.evvinor.pej.databinding.InputFragmentBindingImpl;
import se.evvinor.pej.databinding.MainActivityBindingImpl;
import se.evvinor.pej.databinding.MainFragmentBindingImpl;
import se.evvinor.pej.databinding.MainMenuFragmentBindingImpl;
import se.evvinor.pej.databinding.MemberCardActivityBindingImpl;
import se.evvinor.pej.databinding.MemberCardAdapterRowBindingImpl;
import se.evvinor.pej.databinding.MemberCardAddFragmentBindingImpl;
import se.evvinor.pej.databinding.MemberCardDetailsActionButtonsBindingImpl;
import se.evvinor.pej.databinding.MemberCardDetailsFragmentBindingImpl;
import se.evvinor.pej.databinding.MemberCardDetailsHeaderBindingImpl;
import se.evvinor.pej.databinding.MemberCardDetailsHistoryRowBindingImpl;
import se.evvinor.pej.databinding.MemberCardEmailVerificationFragmentBindingImpl;
import se.evvinor.pej.databinding.MemberCardFragmentBindingImpl;
import se.evvinor.pej.databinding.MemberCardTopUpAmountButtonBindingImpl;
import se.evvinor.pej.databinding.MemberCardTopUpFragmentBindingImpl;
import se.evvinor.pej.databinding.MessageFragmentBindingImpl;
import se.evvinor.pej.databinding.OfferItemDialogBindingImpl;
import se.evvinor.pej.databinding.OrderActiveRowBindingImpl;
import se.evvinor.pej.databinding.OrderConfirmationFragmentBindingImpl;
import se.evvinor.pej.databinding.OrderDeductionRowBindingImpl;
import se.evvinor.pej.databinding.OrderDetailsActivityBindingImpl;
import se.evvinor.pej.databinding.OrderDetailsFragmentBindingImpl;
import se.evvinor.pej.databinding.OrderHistoryListFragmentBindingImpl;
import se.evvinor.pej.databinding.OrderHistoryRecycleRowBindingImpl;
import se.evvinor.pej.databinding.OrderItemRecycleRowBindingImpl;
import se.evvinor.pej.databinding.OrderListFragmentBindingImpl;
import se.evvinor.pej.databinding.PaymentMethodAdapterUserInvoiceBindingImpl;
import se.evvinor.pej.databinding.PaymentMethodAdapterViewBindingImpl;
import se.evvinor.pej.databinding.PaymentMethodAdapterViewGooglePayBindingImpl;
import se.evvinor.pej.databinding.PaymentMethodAdapterViewSwishBindingImpl;
import se.evvinor.pej.databinding.PaymentMethodAdapterViewVippsBindingImpl;
import se.evvinor.pej.databinding.ProfileActivityBindingImpl;
import se.evvinor.pej.databinding.ProfileAddCardRowBindingImpl;
import se.evvinor.pej.databinding.ProfileCardRowBindingImpl;
import se.evvinor.pej.databinding.ProfileFragmentBindingImpl;
import se.evvinor.pej.databinding.ScanInstantOrderActivityBindingImpl;
import se.evvinor.pej.databinding.ShopActivityBindingImpl;
import se.evvinor.pej.databinding.ShopCartFragmentBindingImpl;
import se.evvinor.pej.databinding.ShopCategoryHorizontalScrollBindingImpl;
import se.evvinor.pej.databinding.ShopCategoryPopupListRowBindingImpl;
import se.evvinor.pej.databinding.ShopFragmentBindingImpl;
import se.evvinor.pej.databinding.ShopFragmentHeaderBindingImpl;
import se.evvinor.pej.databinding.ShopHeaderFooterRowBindingImpl;
import se.evvinor.pej.databinding.ShopInfoDialogBindingImpl;
import se.evvinor.pej.databinding.ShopInfoFooterRowBindingImpl;
import se.evvinor.pej.databinding.ShopInfoHeaderRowBindingImpl;
import se.evvinor.pej.databinding.ShopInfoLinkRowBindingImpl;
import se.evvinor.pej.databinding.ShopItemImageRowBindingImpl;
import se.evvinor.pej.databinding.ShopItemPlainRowBindingImpl;
import se.evvinor.pej.databinding.ShopListRecycleAdapterViewBindingImpl;
import se.evvinor.pej.databinding.ShopPlaceAdapterRowBindingImpl;

/**
 * Extends the library's DataBinderMapper with no instance fields, so every method's result depends
 * only on its arguments and the static tables below. The three layout tables
 * (INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and InnerLayoutIdLookup) must list the same 59
 * layouts with identical tag strings, or a layout resolves in one direction but not the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 59 in alphabetical order of layout name. 0 is
   * left unused, which matters because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_BARCODESCANNERFRAGMENT = 1;

  /**
   * Each constant is used twice: as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in one of the switch methods. Renumbering one use means changing the other to match.
   */
  private static final int LAYOUT_BUTTONSUBMITPAYMENT = 2;

  private static final int LAYOUT_CARDCREATEDIALOG = 3;

  private static final int LAYOUT_CARDLISTDIALOG = 4;

  private static final int LAYOUT_CARTEDITDIALOG = 5;

  private static final int LAYOUT_CATEGORYFRAGMENT = 6;

  private static final int LAYOUT_CATEGORYFRAGMENTHEADER = 7;

  private static final int LAYOUT_FAVORITETOGGLEBUTTON = 8;

  private static final int LAYOUT_INPUTFRAGMENT = 9;

  private static final int LAYOUT_MAINACTIVITY = 10;

  private static final int LAYOUT_MAINFRAGMENT = 11;

  private static final int LAYOUT_MAINMENUFRAGMENT = 12;

  /**
   * Any number from 1 to 50 is handled by internalGetViewDataBinding0, since (n - 1) / 50 is 0 for
   * that range; for example 13 gives 12 / 50 = 0.
   */
  private static final int LAYOUT_MEMBERCARDACTIVITY = 13;

  private static final int LAYOUT_MEMBERCARDADAPTERROW = 14;

  private static final int LAYOUT_MEMBERCARDADDFRAGMENT = 15;

  private static final int LAYOUT_MEMBERCARDDETAILSACTIONBUTTONS = 16;

  private static final int LAYOUT_MEMBERCARDDETAILSFRAGMENT = 17;

  private static final int LAYOUT_MEMBERCARDDETAILSHEADER = 18;

  private static final int LAYOUT_MEMBERCARDDETAILSHISTORYROW = 19;

  private static final int LAYOUT_MEMBERCARDEMAILVERIFICATIONFRAGMENT = 20;

  private static final int LAYOUT_MEMBERCARDFRAGMENT = 21;

  private static final int LAYOUT_MEMBERCARDTOPUPAMOUNTBUTTON = 22;

  private static final int LAYOUT_MEMBERCARDTOPUPFRAGMENT = 23;

  /**
   * The constants appear in the same order as the R.layout puts, the switch cases and the
   * reverse-lookup entries, so comparing the four lists side by side shows a missing or duplicated
   * layout.
   */
  private static final int LAYOUT_MESSAGEFRAGMENT = 24;

  private static final int LAYOUT_OFFERITEMDIALOG = 25;

  private static final int LAYOUT_ORDERACTIVEROW = 26;

  private static final int LAYOUT_ORDERCONFIRMATIONFRAGMENT = 27;

  private static final int LAYOUT_ORDERDEDUCTIONROW = 28;

  private static final int LAYOUT_ORDERDETAILSACTIVITY = 29;

  private static final int LAYOUT_ORDERDETAILSFRAGMENT = 30;

  private static final int LAYOUT_ORDERHISTORYLISTFRAGMENT = 31;

  private static final int LAYOUT_ORDERHISTORYRECYCLEROW = 32;

  private static final int LAYOUT_ORDERITEMRECYCLEROW = 33;

  private static final int LAYOUT_ORDERLISTFRAGMENT = 34;

  private static final int LAYOUT_PAYMENTMETHODADAPTERUSERINVOICE = 35;

  private static final int LAYOUT_PAYMENTMETHODADAPTERVIEW = 36;

  private static final int LAYOUT_PAYMENTMETHODADAPTERVIEWGOOGLEPAY = 37;

  private static final int LAYOUT_PAYMENTMETHODADAPTERVIEWSWISH = 38;

  private static final int LAYOUT_PAYMENTMETHODADAPTERVIEWVIPPS = 39;

  private static final int LAYOUT_PROFILEACTIVITY = 40;

  private static final int LAYOUT_PROFILEADDCARDROW = 41;

  private static final int LAYOUT_PROFILECARDROW = 42;

  private static final int LAYOUT_PROFILEFRAGMENT = 43;

  private static final int LAYOUT_SCANINSTANTORDERACTIVITY = 44;

  private static final int LAYOUT_SHOPACTIVITY = 45;

  private static final int LAYOUT_SHOPCARTFRAGMENT = 46;

  private static final int LAYOUT_SHOPCATEGORYHORIZONTALSCROLL = 47;

  private static final int LAYOUT_SHOPCATEGORYPOPUPLISTROW = 48;

  private static final int LAYOUT_SHOPFRAGMENT = 49;

  /**
   * 50 is the last number routed to internalGetViewDataBinding0: (50 - 1) / 50 = 0, so
   * LAYOUT_SHOPFRAGMENTHEADER's case must stay in the first switch.
   */
  private static final int LAYOUT_SHOPFRAGMENTHEADER = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1: (51 - 1) / 50 = 1. If this case
   * were moved into the first switch, the layout could not be reached, because getDataBinder never
   * calls that method for 51.
   */
  private static final int LAYOUT_SHOPHEADERFOOTERROW = 51;

  private static final int LAYOUT_SHOPINFODIALOG = 52;

  private static final int LAYOUT_SHOPINFOFOOTERROW = 53;

  private static final int LAYOUT_SHOPINFOHEADERROW = 54;

  private static final int LAYOUT_SHOPINFOLINKROW = 55;

  private static final int LAYOUT_SHOPITEMIMAGEROW = 56;

  private static final int LAYOUT_SHOPITEMPLAINROW = 57;

  private static final int LAYOUT_SHOPLISTRECYCLEADAPTERVIEW = 58;

  /**
   * 59 is the current maximum. A new layout numbered 60 to 100 would still go to
   * internalGetViewDataBinding1. A number of 101 would give (101 - 1) / 50 = 2, a group
   * getDataBinder has no case for, so the call would return null without an error.
   */
  private static final int LAYOUT_SHOPPLACEADAPTERROW = 59;

  /**
   * Maps R.layout resource ids to the internal numbers above, and it is the only bridge from a
   * layout id to a switch case. Its initial capacity of 59 equals the number of entries put into
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. A layout
    // missing here yields 0 from get and is treated as not handled by this mapper, even if a
    // switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.barcode_scanner_fragment, LAYOUT_BARCODESCANNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_submit_payment, LAYOUT_BUTTONSUBMITPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_create_dialog, LAYOUT_CARDCREATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_dialog, LAYOUT_CARDLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_edit_dialog, LAYOUT_CARTEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, LAYOUT_CATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment_header, LAYOUT_CATEGORYFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_toggle_button, LAYOUT_FAVORITETOGGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_fragment, LAYOUT_INPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_fragment, LAYOUT_MAINMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_activity, LAYOUT_MEMBERCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_adapter_row, LAYOUT_MEMBERCARDADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_add_fragment, LAYOUT_MEMBERCARDADDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_details_action_buttons, LAYOUT_MEMBERCARDDETAILSACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_details_fragment, LAYOUT_MEMBERCARDDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_details_header, LAYOUT_MEMBERCARDDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_details_history_row, LAYOUT_MEMBERCARDDETAILSHISTORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_email_verification_fragment, LAYOUT_MEMBERCARDEMAILVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_fragment, LAYOUT_MEMBERCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_top_up_amount_button, LAYOUT_MEMBERCARDTOPUPAMOUNTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_card_top_up_fragment, LAYOUT_MEMBERCARDTOPUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_item_dialog, LAYOUT_OFFERITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_active_row, LAYOUT_ORDERACTIVEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_confirmation_fragment, LAYOUT_ORDERCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_deduction_row, LAYOUT_ORDERDEDUCTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_activity, LAYOUT_ORDERDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_fragment, LAYOUT_ORDERDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_list_fragment, LAYOUT_ORDERHISTORYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_recycle_row, LAYOUT_ORDERHISTORYRECYCLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_recycle_row, LAYOUT_ORDERITEMRECYCLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_fragment, LAYOUT_ORDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_adapter_user_invoice, LAYOUT_PAYMENTMETHODADAPTERUSERINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_adapter_view, LAYOUT_PAYMENTMETHODADAPTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_adapter_view_google_pay, LAYOUT_PAYMENTMETHODADAPTERVIEWGOOGLEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_adapter_view_swish, LAYOUT_PAYMENTMETHODADAPTERVIEWSWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_adapter_view_vipps, LAYOUT_PAYMENTMETHODADAPTERVIEWVIPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, LAYOUT_PROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_add_card_row, LAYOUT_PROFILEADDCARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_card_row, LAYOUT_PROFILECARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_instant_order_activity, LAYOUT_SCANINSTANTORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_activity, LAYOUT_SHOPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_cart_fragment, LAYOUT_SHOPCARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_category_horizontal_scroll, LAYOUT_SHOPCATEGORYHORIZONTALSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_category_popup_list_row, LAYOUT_SHOPCATEGORYPOPUPLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_fragment, LAYOUT_SHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_fragment_header, LAYOUT_SHOPFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_header_footer_row, LAYOUT_SHOPHEADERFOOTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_info_dialog, LAYOUT_SHOPINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_info_footer_row, LAYOUT_SHOPINFOFOOTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_info_header_row, LAYOUT_SHOPINFOHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_info_link_row, LAYOUT_SHOPINFOLINKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_item_image_row, LAYOUT_SHOPITEMIMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_item_plain_row, LAYOUT_SHOPITEMPLAINROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_list_recycle_adapter_view, LAYOUT_SHOPLISTRECYCLEADAPTERVIEW);
    // The last entry. The count of put calls here, the 59 cases across both switch methods and the
    // 59 entries in InnerLayoutIdLookup must match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_place_adapter_row, LAYOUT_SHOPPLACEADAPTERROW);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts exactly one tag, the string
   * layout/<name>_0, and any other tag throws IllegalArgumentException naming the layout and
   * echoing the received tag. Numbers outside 1..50 match no case and fall through to return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case body has its own braces, and every case either returns a new binding or throws, so
    // control never falls from one case into the next.
    switch(internalId) {
      case  LAYOUT_BARCODESCANNERFRAGMENT: {
        // equals is called on the literal, so a tag of any type can be passed in and is simply
        // compared. For example, a view tagged layout/barcode_scanner_fragment_0 passes, while
        // another layout's tag or any other string reaches the throw below.
        if ("layout/barcode_scanner_fragment_0".equals(tag)) {
          // A new binding object is created on every call; nothing in this method keeps it, so
          // repeated calls for the same view give distinct instances.
          return new BarcodeScannerFragmentBindingImpl(component, view);
        }
        // Reached when the resource id is known here but the view carries a tag other than this
        // layout's; the message includes the received tag so the mismatch shows in the exception.
        throw new IllegalArgumentException("The tag for barcode_scanner_fragment is invalid. Received: " + tag);
      }
      // Number 2. The same check-then-throw shape repeats for every case, so adding a layout means
      // adding another case of this shape with its own tag literal and binding class.
      case  LAYOUT_BUTTONSUBMITPAYMENT: {
        if ("layout/button_submit_payment_0".equals(tag)) {
          return new ButtonSubmitPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_submit_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDCREATEDIALOG: {
        if ("layout/card_create_dialog_0".equals(tag)) {
          return new CardCreateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_create_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLISTDIALOG: {
        if ("layout/card_list_dialog_0".equals(tag)) {
          return new CardListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTEDITDIALOG: {
        if ("layout/cart_edit_dialog_0".equals(tag)) {
          return new CartEditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_edit_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFRAGMENT: {
        if ("layout/category_fragment_0".equals(tag)) {
          return new CategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFRAGMENTHEADER: {
        if ("layout/category_fragment_header_0".equals(tag)) {
          return new CategoryFragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_fragment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITETOGGLEBUTTON: {
        if ("layout/favorite_toggle_button_0".equals(tag)) {
          return new FavoriteToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_toggle_button is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTFRAGMENT: {
        if ("layout/input_fragment_0".equals(tag)) {
          return new InputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_fragment is invalid. Received: " + tag);
      }
      // Number 10: getDataBinder computes (10 - 1) / 50 = 0, which selects this method.
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENT: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new MainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMENUFRAGMENT: {
        if ("layout/main_menu_fragment_0".equals(tag)) {
          return new MainMenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDACTIVITY: {
        if ("layout/member_card_activity_0".equals(tag)) {
          return new MemberCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDADAPTERROW: {
        if ("layout/member_card_adapter_row_0".equals(tag)) {
          return new MemberCardAdapterRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_adapter_row is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDADDFRAGMENT: {
        if ("layout/member_card_add_fragment_0".equals(tag)) {
          return new MemberCardAddFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDDETAILSACTIONBUTTONS: {
        if ("layout/member_card_details_action_buttons_0".equals(tag)) {
          return new MemberCardDetailsActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_details_action_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDDETAILSFRAGMENT: {
        if ("layout/member_card_details_fragment_0".equals(tag)) {
          return new MemberCardDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDDETAILSHEADER: {
        if ("layout/member_card_details_header_0".equals(tag)) {
          return new MemberCardDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDDETAILSHISTORYROW: {
        if ("layout/member_card_details_history_row_0".equals(tag)) {
          return new MemberCardDetailsHistoryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_details_history_row is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDEMAILVERIFICATIONFRAGMENT: {
        if ("layout/member_card_email_verification_fragment_0".equals(tag)) {
          return new MemberCardEmailVerificationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_email_verification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDFRAGMENT: {
        if ("layout/member_card_fragment_0".equals(tag)) {
          return new MemberCardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDTOPUPAMOUNTBUTTON: {
        if ("layout/member_card_top_up_amount_button_0".equals(tag)) {
          return new MemberCardTopUpAmountButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_top_up_amount_button is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERCARDTOPUPFRAGMENT: {
        if ("layout/member_card_top_up_fragment_0".equals(tag)) {
          return new MemberCardTopUpFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_card_top_up_fragment is invalid. Received: " + tag);
      }
      // Number 24, also in group 0. A tag such as layout/main_fragment_0 arriving here still
      // throws, because each case accepts only its own layout's tag.
      case  LAYOUT_MESSAGEFRAGMENT: {
        if ("layout/message_fragment_0".equals(tag)) {
          return new MessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERITEMDIALOG: {
        if ("layout/offer_item_dialog_0".equals(tag)) {
          return new OfferItemDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offer_item_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERACTIVEROW: {
        if ("layout/order_active_row_0".equals(tag)) {
          return new OrderActiveRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_active_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERCONFIRMATIONFRAGMENT: {
        if ("layout/order_confirmation_fragment_0".equals(tag)) {
          return new OrderConfirmationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_confirmation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDEDUCTIONROW: {
        if ("layout/order_deduction_row_0".equals(tag)) {
          return new OrderDeductionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_deduction_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSACTIVITY: {
        if ("layout/order_details_activity_0".equals(tag)) {
          return new OrderDetailsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSFRAGMENT: {
        if ("layout/order_details_fragment_0".equals(tag)) {
          return new OrderDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYLISTFRAGMENT: {
        if ("layout/order_history_list_fragment_0".equals(tag)) {
          return new OrderHistoryListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYRECYCLEROW: {
        if ("layout/order_history_recycle_row_0".equals(tag)) {
          return new OrderHistoryRecycleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_recycle_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERITEMRECYCLEROW: {
        if ("layout/order_item_recycle_row_0".equals(tag)) {
          return new OrderItemRecycleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_item_recycle_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERLISTFRAGMENT: {
        if ("layout/order_list_fragment_0".equals(tag)) {
          return new OrderListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADAPTERUSERINVOICE: {
        if ("layout/payment_method_adapter_user_invoice_0".equals(tag)) {
          return new PaymentMethodAdapterUserInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_adapter_user_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADAPTERVIEW: {
        if ("layout/payment_method_adapter_view_0".equals(tag)) {
          return new PaymentMethodAdapterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_adapter_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADAPTERVIEWGOOGLEPAY: {
        if ("layout/payment_method_adapter_view_google_pay_0".equals(tag)) {
          return new PaymentMethodAdapterViewGooglePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_adapter_view_google_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADAPTERVIEWSWISH: {
        if ("layout/payment_method_adapter_view_swish_0".equals(tag)) {
          return new PaymentMethodAdapterViewSwishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_adapter_view_swish is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODADAPTERVIEWVIPPS: {
        if ("layout/payment_method_adapter_view_vipps_0".equals(tag)) {
          return new PaymentMethodAdapterViewVippsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_adapter_view_vipps is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEACTIVITY: {
        if ("layout/profile_activity_0".equals(tag)) {
          return new ProfileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEADDCARDROW: {
        if ("layout/profile_add_card_row_0".equals(tag)) {
          return new ProfileAddCardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_add_card_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECARDROW: {
        if ("layout/profile_card_row_0".equals(tag)) {
          return new ProfileCardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_card_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANINSTANTORDERACTIVITY: {
        if ("layout/scan_instant_order_activity_0".equals(tag)) {
          return new ScanInstantOrderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_instant_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPACTIVITY: {
        if ("layout/shop_activity_0".equals(tag)) {
          return new ShopActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTFRAGMENT: {
        if ("layout/shop_cart_fragment_0".equals(tag)) {
          return new ShopCartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCATEGORYHORIZONTALSCROLL: {
        if ("layout/shop_category_horizontal_scroll_0".equals(tag)) {
          return new ShopCategoryHorizontalScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_category_horizontal_scroll is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCATEGORYPOPUPLISTROW: {
        if ("layout/shop_category_popup_list_row_0".equals(tag)) {
          return new ShopCategoryPopupListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_category_popup_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPFRAGMENT: {
        if ("layout/shop_fragment_0".equals(tag)) {
          return new ShopFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_fragment is invalid. Received: " + tag);
      }
      // Number 50 sits at the boundary: (50 - 1) / 50 = 0, so it belongs in this method while 51
      // does not.
      case  LAYOUT_SHOPFRAGMENTHEADER: {
        if ("layout/shop_fragment_header_0".equals(tag)) {
          return new ShopFragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_fragment_header is invalid. Received: " + tag);
      }
    }
    // Only reached for a number with no case in this method; getDataBinder sends only 1..50 here,
    // and callers of this private method must still accept a null result.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, but for internal numbers 51 to 59: an exact tag
   * match constructs the binding, any other tag throws, and an unlisted number returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels here must be numbers from 51 to 100; a smaller number placed here is never
    // reached, because getDataBinder sends it to the other method.
    switch(internalId) {
      case  LAYOUT_SHOPHEADERFOOTERROW: {
        if ("layout/shop_header_footer_row_0".equals(tag)) {
          return new ShopHeaderFooterRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_header_footer_row is invalid. Received: " + tag);
      }
      // Number 52: (52 - 1) / 50 = 1 sends it here.
      case  LAYOUT_SHOPINFODIALOG: {
        if ("layout/shop_info_dialog_0".equals(tag)) {
          return new ShopInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPINFOFOOTERROW: {
        if ("layout/shop_info_footer_row_0".equals(tag)) {
          return new ShopInfoFooterRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_info_footer_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPINFOHEADERROW: {
        if ("layout/shop_info_header_row_0".equals(tag)) {
          return new ShopInfoHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_info_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPINFOLINKROW: {
        if ("layout/shop_info_link_row_0".equals(tag)) {
          return new ShopInfoLinkRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_info_link_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPITEMIMAGEROW: {
        if ("layout/shop_item_image_row_0".equals(tag)) {
          return new ShopItemImageRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_item_image_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPITEMPLAINROW: {
        if ("layout/shop_item_plain_row_0".equals(tag)) {
          return new ShopItemPlainRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_item_plain_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPLISTRECYCLEADAPTERVIEW: {
        if ("layout/shop_list_recycle_adapter_view_0".equals(tag)) {
          return new ShopListRecycleAdapterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_list_recycle_adapter_view is invalid. Received: " + tag);
      }
      // Number 59, the highest in use; (59 - 1) / 50 = 1 routes it here.
      case  LAYOUT_SHOPPLACEADAPTERROW: {
        if ("layout/shop_place_adapter_row_0".equals(tag)) {
          return new ShopPlaceAdapterRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_place_adapter_row is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers without a case here, for example a number between 60 and 100 that
    // has been put into the lookup table but has no case in this switch.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It maps layoutId to an internal number,
   * requires the root view to be tagged, and hands off to the switch method for that number's
   * group of 50. It returns null for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP, but throws when
   * a listed layout's view is untagged or carries the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so an unknown layoutId gives internalId 0
    // here rather than an exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only 1..59 are stored, so > 0 is the same as != 0 today. It also keeps 0 out of the group
    // arithmetic below, where Java's truncating division makes (0 - 1) / 50 equal 0 and would
    // select the first method.
    if(internalId > 0) {
      // The tag is read only after the layout is known to this mapper, so views of other layouts
      // are never inspected; view must be non-null for a listed layout or this call fails.
      Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, unlike the
      // IllegalArgumentException thrown by the switch methods for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the numbers into groups of 50: 1..50 give 0 and 51..100 give 1.
      // Examples: LAYOUT_MAINACTIVITY, 10, gives 9 / 50 = 0, and LAYOUT_SHOPINFODIALOG, 52, gives
      // 51 / 50 = 1.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Group 1 covers numbers 51 to 100, of which only 51..59 are in use.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any group other than 0 or 1; both give null rather than
    // an exception.
    return null;
  }

  /**
   * Entry point for a layout inflated as several root views. It returns null for a null or empty
   * array and for layouts not in the table, and throws when a listed layout's first view has no
   * tag. In every other case it also returns null, because no binding in this class is built from
   * a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not listed and skips the tag
    // check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked, the other views are never examined, and views[0]
      // itself must be non-null.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never returns a binding.
    return null;
  }

  /**
   * Reverse lookup from a tag string of the form layout/<name>_0 to its R.layout id through
   * InnerLayoutIdLookup. It returns 0 for a null or unknown tag, the same not-found value
   * SparseIntArray gives in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns here before InnerLayoutIdLookup is touched, so that holder class is not
    // initialized for such a call.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, which
    // fills all 59 entries once; later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed result is checked before unboxing, because unboxing a null Integer would throw
    // NullPointerException. For example, layout/shop_fragment_0 returns R.layout.shop_fragment,
    // while layout/shop_fragment_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a bindable-property id into its name, for example 1 into actionButtonListener. Ids
   * outside 0..124 return null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys initializes that holder on first use, so the 125 names are built
    // only once this method is called.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned as is, so an unknown id gives null rather than an empty string.
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on: one from the data-binding library's base
   * adapters package and one from another package of this program.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls below. Each call builds a new list and new mapper
    // instances, so no result is shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both entries are written with fully qualified names because both classes share the simple
    // name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new se.belvato.services.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the bindable-property id-to-name table. As a nested static class, its initializer
   * runs only on the first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 125 equals the number of ids, 0 through 124, filled by the initializer below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(125);

    static {
      // Id 0 is the _all entry, and the remaining names follow in alphabetical order, so the ids
      // are dense and each name appears once.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionButtonListener");
      sKeys.put(2, "actionEnabled");
      sKeys.put(3, "actionTitle");
      sKeys.put(4, "addButtonAlpha");
      sKeys.put(5, "addButtonColor");
      sKeys.put(6, "addButtonText");
      sKeys.put(7, "addingItems");
      sKeys.put(8, "authenticated");
      sKeys.put(9, "baseModel");
      sKeys.put(10, "busy");
      sKeys.put(11, "busyAnimating");
      sKeys.put(12, "canLoadMore");
      sKeys.put(13, "canRemove");
      sKeys.put(14, "cancelButtonListener");
      sKeys.put(15, "cardModel");
      sKeys.put(16, "cardName");
      sKeys.put(17, "cardNameError");
      sKeys.put(18, "cardNumber");
      sKeys.put(19, "cardNumberError");
      sKeys.put(20, "cartButtonListener");
      sKeys.put(21, "contactRequestVisible");
      sKeys.put(22, "createAccountVisible");
      sKeys.put(23, "currency");
      sKeys.put(24, "currentStep");
      sKeys.put(25, "deliveryHeader");
      sKeys.put(26, "deliveryPoint");
      sKeys.put(27, "description");
      sKeys.put(28, "descriptionVisible");
      sKeys.put(29, "editVisible");
      sKeys.put(30, "email");
      sKeys.put(31, "emailError");
      sKeys.put(32, "emailLinkVisible");
      sKeys.put(33, "emailVerificationVisible");
      sKeys.put(34, "emailVisible");
      sKeys.put(35, "enabled");
      sKeys.put(36, "error");
      sKeys.put(37, "errorVisible");
      sKeys.put(38, "firstName");
      sKeys.put(39, "firstNameError");
      sKeys.put(40, "footer");
      sKeys.put(41, "group");
      sKeys.put(42, "guideBaseline");
      sKeys.put(43, "guideInfoVisible");
      sKeys.put(44, "hasFooter");
      sKeys.put(45, "hasGuideInfo");
      sKeys.put(46, "hasHeader");
      sKeys.put(47, "hasItems");
      sKeys.put(48, "header");
      sKeys.put(49, "headerClickListener");
      sKeys.put(50, "headerImage");
      sKeys.put(51, "headerModel");
      sKeys.put(52, "headerVisible");
      sKeys.put(53, "headersVisible");
      sKeys.put(54, "hideItem");
      sKeys.put(55, "imageVisible");
      sKeys.put(56, "inputModel");
      sKeys.put(57, "inputState");
      sKeys.put(58, "isBusy");
      sKeys.put(59, "isDetails");
      sKeys.put(60, "isNfcScanning");
      sKeys.put(61, "isValid");
      sKeys.put(62, "item");
      sKeys.put(63, "itemDescription");
      sKeys.put(64, "itemDescriptionVisible");
      sKeys.put(65, "itemName");
      sKeys.put(66, "itemPrice");
      sKeys.put(67, "itemPriceVisible");
      sKeys.put(68, "itemWarningVisible");
      sKeys.put(69, "itemsAddedTitle");
      sKeys.put(70, "lastName");
      sKeys.put(71, "lastPage");
      sKeys.put(72, "loadMoreBusy");
      sKeys.put(73, "message");
      sKeys.put(74, "messageModel");
      sKeys.put(75, "messageVisible");
      sKeys.put(76, "model");
      sKeys.put(77, "msgModel");
      sKeys.put(78, "name");
      sKeys.put(79, "nameError");
      sKeys.put(80, "nameVisible");
      sKeys.put(81, "offer");
      sKeys.put(82, "offersVisible");
      sKeys.put(83, "openingHoursVisible");
      sKeys.put(84, "option");
      sKeys.put(85, "optionType");
      sKeys.put(86, "optionsPriceText");
      sKeys.put(87, "orderItemModel");
      sKeys.put(88, "orderModel");
      sKeys.put(89, "password");
      sKeys.put(90, "passwordError");
      sKeys.put(91, "passwordVisible");
      sKeys.put(92, "phone");
      sKeys.put(93, "phoneError");
      sKeys.put(94, "places");
      sKeys.put(95, "position");
      sKeys.put(96, "prediction");
      sKeys.put(97, "price");
      sKeys.put(98, "priceText");
      sKeys.put(99, "priceVisible");
      sKeys.put(100, "profileEventHandler");
      sKeys.put(101, "profileViewModel");
      sKeys.put(102, "quantity");
      sKeys.put(103, "quantityVisible");
      sKeys.put(104, "removeVisible");
      sKeys.put(105, "scanButtonListener");
      sKeys.put(106, "scannerEnabled");
      sKeys.put(107, "selected");
      sKeys.put(108, "servingImage");
      sKeys.put(109, "shop");
      sKeys.put(110, "showAgeMessage");
      sKeys.put(111, "showInput");
      sKeys.put(112, "showMessage");
      sKeys.put(113, "soldOut");
      sKeys.put(114, "submitButtonModel");
      sKeys.put(115, "timeHeader");
      sKeys.put(116, "timeText");
      sKeys.put(117, "title");
      sKeys.put(118, "titleCentered");
      sKeys.put(119, "titleVisible");
      sKeys.put(120, "topupInput");
      sKeys.put(121, "totalQuantity");
      sKeys.put(122, "url");
      sKeys.put(123, "userError");
      // 124 is the highest id; convertBrIdToString returns null for any id above it or below 0.
      sKeys.put(124, "valid");
    }
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId. Like InnerBrLookup, it is
   * initialized lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings the switch cases compare against, so a tag changed in one
     * place must be changed here too.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each value is an R.layout id, the same key INTERNAL_LAYOUT_ID_LOOKUP uses, so tag, layout
      // id and internal number form one chain: layout/barcode_scanner_fragment_0 leads to
      // R.layout.barcode_scanner_fragment, which leads to 1.
      sKeys.put("layout/barcode_scanner_fragment_0", R.layout.barcode_scanner_fragment);
      sKeys.put("layout/button_submit_payment_0", R.layout.button_submit_payment);
      sKeys.put("layout/card_create_dialog_0", R.layout.card_create_dialog);
      sKeys.put("layout/card_list_dialog_0", R.layout.card_list_dialog);
      sKeys.put("layout/cart_edit_dialog_0", R.layout.cart_edit_dialog);
      sKeys.put("layout/category_fragment_0", R.layout.category_fragment);
      sKeys.put("layout/category_fragment_header_0", R.layout.category_fragment_header);
      sKeys.put("layout/favorite_toggle_button_0", R.layout.favorite_toggle_button);
      sKeys.put("layout/input_fragment_0", R.layout.input_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/main_menu_fragment_0", R.layout.main_menu_fragment);
      sKeys.put("layout/member_card_activity_0", R.layout.member_card_activity);
      sKeys.put("layout/member_card_adapter_row_0", R.layout.member_card_adapter_row);
      sKeys.put("layout/member_card_add_fragment_0", R.layout.member_card_add_fragment);
      sKeys.put("layout/member_card_details_action_buttons_0", R.layout.member_card_details_action_buttons);
      sKeys.put("layout/member_card_details_fragment_0", R.layout.member_card_details_fragment);
      sKeys.put("layout/member_card_details_header_0", R.layout.member_card_details_header);
      sKeys.put("layout/member_card_details_history_row_0", R.layout.member_card_details_history_row);
      sKeys.put("layout/member_card_email_verification_fragment_0", R.layout.member_card_email_verification_fragment);
      sKeys.put("layout/member_card_fragment_0", R.layout.member_card_fragment);
      sKeys.put("layout/member_card_top_up_amount_button_0", R.layout.member_card_top_up_amount_button);
      sKeys.put("layout/member_card_top_up_fragment_0", R.layout.member_card_top_up_fragment);
      sKeys.put("layout/message_fragment_0", R.layout.message_fragment);
      sKeys.put("layout/offer_item_dialog_0", R.layout.offer_item_dialog);
      sKeys.put("layout/order_active_row_0", R.layout.order_active_row);
      sKeys.put("layout/order_confirmation_fragment_0", R.layout.order_confirmation_fragment);
      sKeys.put("layout/order_deduction_row_0", R.layout.order_deduction_row);
      sKeys.put("layout/order_details_activity_0", R.layout.order_details_activity);
      sKeys.put("layout/order_details_fragment_0", R.layout.order_details_fragment);
      sKeys.put("layout/order_history_list_fragment_0", R.layout.order_history_list_fragment);
      sKeys.put("layout/order_history_recycle_row_0", R.layout.order_history_recycle_row);
      sKeys.put("layout/order_item_recycle_row_0", R.layout.order_item_recycle_row);
      sKeys.put("layout/order_list_fragment_0", R.layout.order_list_fragment);
      sKeys.put("layout/payment_method_adapter_user_invoice_0", R.layout.payment_method_adapter_user_invoice);
      sKeys.put("layout/payment_method_adapter_view_0", R.layout.payment_method_adapter_view);
      sKeys.put("layout/payment_method_adapter_view_google_pay_0", R.layout.payment_method_adapter_view_google_pay);
      sKeys.put("layout/payment_method_adapter_view_swish_0", R.layout.payment_method_adapter_view_swish);
      sKeys.put("layout/payment_method_adapter_view_vipps_0", R.layout.payment_method_adapter_view_vipps);
      sKeys.put("layout/profile_activity_0", R.layout.profile_activity);
      sKeys.put("layout/profile_add_card_row_0", R.layout.profile_add_card_row);
      sKeys.put("layout/profile_card_row_0", R.layout.profile_card_row);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/scan_instant_order_activity_0", R.layout.scan_instant_order_activity);
      sKeys.put("layout/shop_activity_0", R.layout.shop_activity);
      sKeys.put("layout/shop_cart_fragment_0", R.layout.shop_cart_fragment);
      sKeys.put("layout/shop_category_horizontal_scroll_0", R.layout.shop_category_horizontal_scroll);
      sKeys.put("layout/shop_category_popup_list_row_0", R.layout.shop_category_popup_list_row);
      sKeys.put("layout/shop_fragment_0", R.layout.shop_fragment);
      sKeys.put("layout/shop_fragment_header_0", R.layout.shop_fragment_header);
      sKeys.put("layout/shop_header_footer_row_0", R.layout.shop_header_footer_row);
      sKeys.put("layout/shop_info_dialog_0", R.layout.shop_info_dialog);
      sKeys.put("layout/shop_info_footer_row_0", R.layout.shop_info_footer_row);
      sKeys.put("layout/shop_info_header_row_0", R.layout.shop_info_header_row);
      sKeys.put("layout/shop_info_link_row_0", R.layout.shop_info_link_row);
      sKeys.put("layout/shop_item_image_row_0", R.layout.shop_item_image_row);
      sKeys.put("layout/shop_item_plain_row_0", R.layout.shop_item_plain_row);
      sKeys.put("layout/shop_list_recycle_adapter_view_0", R.layout.shop_list_recycle_adapter_view);
      // The last entry. Every key ends in _0, like every tag the switch methods accept, so a tag
      // with another suffix is unknown here and getLayoutId returns 0 for it.
      sKeys.put("layout/shop_place_adapter_row_0", R.layout.shop_place_adapter_row);
    }
  }
}
