/*
 * Build-wide values and feature flags for this app flavour. Several flags are defined as aliases
 * of others, so they change together.
 */
package se.belvato;

import java.util.List;

public class FlavorConstants {

    public static final String COUNTRY_CODE = "se";
    public static final String DEFAULT_CURRENCY = "SEK";
    public static final String BRANCH_NAME = "Pej";

    /**
     * MainPagerAdapter reads this as the width of page 0. With 0.82 the menu page spans 82% of the
     * pager width, and part of the next page stays in view.
     */
    public static final float MENU_WIDTH = 0.82f;     // 0-1

    public static final Boolean HAS_MEMBER_CARDS = false;
    public static final boolean ALLOW_FACEBOOK_LOGIN = true;
    public static final Boolean HAS_MENU_FEEDBACK = true;

    /**
     * Changing HAS_MEMBER_CARDS also flips this flag and, through it, IS_SINGLE_SHOP_FULLSCREEN.
     * SHOP_SEARCH_ENABLED follows HAS_MENU_FEEDBACK in the same way.
     */
    public static final Boolean IS_CENTERED_PLACE_TITLES = HAS_MEMBER_CARDS;
    public static final Boolean IS_SINGLE_SHOP_FULLSCREEN = IS_CENTERED_PLACE_TITLES;
    public static final Boolean SHOP_SEARCH_ENABLED = HAS_MENU_FEEDBACK;

    public static final Long MASTER_SHOP_ID = 0L;
    public static final Long TOPUP_ITEM_ID = MASTER_SHOP_ID;

    public static final List<String> SHOP_GROUP_IDS = null;
    public static final String SHOP_GROUP_ID = null;

    public static final boolean USE_SANDBOX_API = false;
    public static final String ABOUT_BRANCH_URL = "";

    public static final String FORCED_LOCALE = "";     // "" or a language code such as "en" / "sv"
    public static final boolean STYLE_HAS_SPOT = false;

}
