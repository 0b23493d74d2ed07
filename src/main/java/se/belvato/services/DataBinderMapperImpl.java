/*
 * Turns an inflated view into the binding object for its layout, for twelve layouts, and answers
 * the reverse lookups from a view tag to a layout resource id and from a numeric property id to
 * its name. getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 12, then checks that the view's tag equals "layout/<layout name>_0" before
 * building the matching BindingImpl. getLayoutId reads InnerLayoutIdLookup, whose keys are those
 * same tag strings, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * once when their class loads and never changed afterwards, so instances hold no state of their
 * own.
 */
package se.belvato.services;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.belvato.services.databinding.GuideInfoLinkFragmentBindingImpl;
import se.belvato.services.databinding.PejAddressSelectionFragmentBindingImpl;
import se.belvato.services.databinding.PejAddressSelectionRowBindingImpl;
import se.belvato.services.databinding.PejGridPlaceFragmentBindingImpl;
import se.belvato.services.databinding.PejGridPlaceIconRowBindingImpl;
import se.belvato.services.databinding.PejGridPlaceImageRowBindingImpl;
import se.belvato.services.databinding.PejMenuOptionItemBindingImpl;
import se.belvato.services.databinding.PejMenuOptionsDialogBindingImpl;
import se.belvato.services.databinding.PejMenuOptionsGroupBindingImpl;
import se.belvato.services.databinding.PejMenuOptionsHeaderBindingImpl;
import se.belvato.services.databinding.PejPlaceAdapterRowBindingImpl;
import se.belvato.services.databinding.PejPlaceFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because a SparseIntArray returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_GUIDEINFOLINKFRAGMENT = 1;

  private static final int LAYOUT_PEJADDRESSSELECTIONFRAGMENT = 2;

  private static final int LAYOUT_PEJADDRESSSELECTIONROW = 3;

  private static final int LAYOUT_PEJGRIDPLACEFRAGMENT = 4;

  private static final int LAYOUT_PEJGRIDPLACEICONROW = 5;

  private static final int LAYOUT_PEJGRIDPLACEIMAGEROW = 6;

  private static final int LAYOUT_PEJMENUOPTIONITEM = 7;

  private static final int LAYOUT_PEJMENUOPTIONSDIALOG = 8;

  private static final int LAYOUT_PEJMENUOPTIONSGROUP = 9;

  private static final int LAYOUT_PEJMENUOPTIONSHEADER = 10;

  private static final int LAYOUT_PEJPLACEADAPTERROW = 11;

  private static final int LAYOUT_PEJPLACEFRAGMENT = 12;

  /**
   * Keyed by the R.layout resource id and valued by the local numbers above; sized for its twelve
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.guide_info_link_fragment, LAYOUT_GUIDEINFOLINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_address_selection_fragment, LAYOUT_PEJADDRESSSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_address_selection_row, LAYOUT_PEJADDRESSSELECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_grid_place_fragment, LAYOUT_PEJGRIDPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_grid_place_icon_row, LAYOUT_PEJGRIDPLACEICONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_grid_place_image_row, LAYOUT_PEJGRIDPLACEIMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_menu_option_item, LAYOUT_PEJMENUOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_menu_options_dialog, LAYOUT_PEJMENUOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_menu_options_group, LAYOUT_PEJMENUOPTIONSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_menu_options_header, LAYOUT_PEJMENUOPTIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_place_adapter_row, LAYOUT_PEJPLACEADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.belvato.services.R.layout.pej_place_fragment, LAYOUT_PEJPLACEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not one of the twelve comes back as 0 and skips the whole block, so the
    // method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides which binding class fits this view, so a null tag raises a
      // RuntimeException before the switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: pej_place_fragment maps to 12, so a view tagged "layout/pej_place_fragment_0"
      // gets a PejPlaceFragmentBindingImpl; every case follows this pattern with its own layout
      // name.
      switch(localizedLayoutId) {
        case  LAYOUT_GUIDEINFOLINKFRAGMENT: {
          // Calling equals on the literal lets the tag be any Object: a non-String tag or a
          // different string fails the test, and the IllegalArgumentException includes what was
          // received.
          if ("layout/guide_info_link_fragment_0".equals(tag)) {
            return new GuideInfoLinkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_info_link_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJADDRESSSELECTIONFRAGMENT: {
          if ("layout/pej_address_selection_fragment_0".equals(tag)) {
            return new PejAddressSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_address_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJADDRESSSELECTIONROW: {
          if ("layout/pej_address_selection_row_0".equals(tag)) {
            return new PejAddressSelectionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_address_selection_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJGRIDPLACEFRAGMENT: {
          if ("layout/pej_grid_place_fragment_0".equals(tag)) {
            return new PejGridPlaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_grid_place_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJGRIDPLACEICONROW: {
          if ("layout/pej_grid_place_icon_row_0".equals(tag)) {
            return new PejGridPlaceIconRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_grid_place_icon_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJGRIDPLACEIMAGEROW: {
          if ("layout/pej_grid_place_image_row_0".equals(tag)) {
            return new PejGridPlaceImageRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_grid_place_image_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJMENUOPTIONITEM: {
          if ("layout/pej_menu_option_item_0".equals(tag)) {
            return new PejMenuOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_menu_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJMENUOPTIONSDIALOG: {
          if ("layout/pej_menu_options_dialog_0".equals(tag)) {
            return new PejMenuOptionsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_menu_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJMENUOPTIONSGROUP: {
          if ("layout/pej_menu_options_group_0".equals(tag)) {
            return new PejMenuOptionsGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_menu_options_group is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJMENUOPTIONSHEADER: {
          if ("layout/pej_menu_options_header_0".equals(tag)) {
            return new PejMenuOptionsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_menu_options_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJPLACEADAPTERROW: {
          if ("layout/pej_place_adapter_row_0".equals(tag)) {
            return new PejPlaceAdapterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_place_adapter_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PEJPLACEFRAGMENT: {
          if ("layout/pej_place_fragment_0".equals(tag)) {
            return new PejPlaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pej_place_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the table; each of the twelve known layouts either
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the twelve layouts this overload builds nothing: it throws if the first view has no tag
    // and otherwise falls through to null, and it never looks at any view after views[0].
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; neither gets a layout resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; e.g. "layout/pej_place_fragment_0" yields
    // R.layout.pej_place_fragment, and any string not among the twelve keys yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id outside 0 to 31 comes
    // back as null; e.g. 29 gives "title" and 40 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with exactly one entry, the androidx base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built the first time sKeys is read rather than when the
   * outer class loads; it holds one name per id from 0 to 31, with 0 mapped to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addButtonAlpha");
      sKeys.put(2, "addButtonColor");
      sKeys.put(3, "addButtonText");
      sKeys.put(4, "description");
      sKeys.put(5, "descriptionVisible");
      sKeys.put(6, "group");
      sKeys.put(7, "guideInfoVisible");
      sKeys.put(8, "hasGuideInfo");
      sKeys.put(9, "header");
      sKeys.put(10, "headerImage");
      sKeys.put(11, "headerModel");
      sKeys.put(12, "headerVisible");
      sKeys.put(13, "hideItem");
      sKeys.put(14, "imageVisible");
      sKeys.put(15, "item");
      sKeys.put(16, "lastPage");
      sKeys.put(17, "model");
      sKeys.put(18, "option");
      sKeys.put(19, "optionType");
      sKeys.put(20, "optionsPriceText");
      sKeys.put(21, "places");
      sKeys.put(22, "position");
      sKeys.put(23, "prediction");
      sKeys.put(24, "price");
      sKeys.put(25, "priceText");
      sKeys.put(26, "priceVisible");
      sKeys.put(27, "servingImage");
      sKeys.put(28, "soldOut");
      sKeys.put(29, "title");
      sKeys.put(30, "titleCentered");
      sKeys.put(31, "titleVisible");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is exactly the tag accepted there, and
   * each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same case, so all
   * three must change together when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/guide_info_link_fragment_0", se.belvato.services.R.layout.guide_info_link_fragment);
      sKeys.put("layout/pej_address_selection_fragment_0", se.belvato.services.R.layout.pej_address_selection_fragment);
      sKeys.put("layout/pej_address_selection_row_0", se.belvato.services.R.layout.pej_address_selection_row);
      sKeys.put("layout/pej_grid_place_fragment_0", se.belvato.services.R.layout.pej_grid_place_fragment);
      sKeys.put("layout/pej_grid_place_icon_row_0", se.belvato.services.R.layout.pej_grid_place_icon_row);
      sKeys.put("layout/pej_grid_place_image_row_0", se.belvato.services.R.layout.pej_grid_place_image_row);
      sKeys.put("layout/pej_menu_option_item_0", se.belvato.services.R.layout.pej_menu_option_item);
      sKeys.put("layout/pej_menu_options_dialog_0", se.belvato.services.R.layout.pej_menu_options_dialog);
      sKeys.put("layout/pej_menu_options_group_0", se.belvato.services.R.layout.pej_menu_options_group);
      sKeys.put("layout/pej_menu_options_header_0", se.belvato.services.R.layout.pej_menu_options_header);
      sKeys.put("layout/pej_place_adapter_row_0", se.belvato.services.R.layout.pej_place_adapter_row);
      sKeys.put("layout/pej_place_fragment_0", se.belvato.services.R.layout.pej_place_fragment);
    }
  }
}
