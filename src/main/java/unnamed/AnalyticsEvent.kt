/*
 * Defines a closed set of constants naming user actions, screens and options, with nothing beyond
 * what every Kotlin enum has. Each constant's name string and ordinal come from how it is spelled
 * and where it sits in the declaration list. The comment headers group some constants by screen,
 * but members of one family also turn up further down. The companion's allEvents builds an array
 * from its own hand-written list, so that list and the declarations are two places to keep in
 * step.
 */
package unnamed

/**
 * valueOf takes the exact, case-sensitive constant name and throws IllegalArgumentException for
 * any other string. compareTo orders constants by ordinal, that is, by declaration position. A
 * when used as an expression with no else branch must name every constant, so adding one here
 * stops such a when from compiling until it gets a branch.
 */
enum class AnalyticsEvent {
    /**
     * Declared first, so its ordinal is 0; inserting anything above it changes that value and
     * every ordinal after it.
     */
    SESSION_STARTED,
    PRE_SAVE,
    FINAL_SAVE,
    BACK,
    UNDO,
    REDO,
    /**
     * Ordinal 6, since SESSION_STARTED is 0 and each of the five constants in between adds one.
     * Inserting a constant before this one would make it 7 and move PRO_BUTTON_CLICK from 7 to 8,
     * so any stored ordinal would then resolve to a different event.
     */
    EXIT,

    // In-App Purchase
    PRO_BUTTON_CLICK,
    LIFETIME_PRODUCT_CLICKED,
    YEARLY_PRODUCT_CLICKED,
    MONTHLY_PRODUCT_CLICKED,

    // Rewarded Video Ads
    WATCH_AD_CLICK,
    REWARDED_FROM_AD,

    // Settings Screen
    LIKE_CLICK,
    DISLIKE_CLICK,
    SAVE_SCREEN_OPENED,
    IMAGE_SAVED_ON_GALLERY,
    /**
     * A different constant from RATING_5_STAR further down, with its own name and ordinal, so the
     * two compare unequal.
     */
    CLICK_5_STAR,
    CLICK_FEEDBACK,
    SAVE_SCREEN_TO_HOME,
    REMOVE_AD_CLICK,
    SHARE_FB,
    SHARE_INSTA,
    SHARE_WHATSAPP,
    SHARE_MESSENGER,
    SHARE_GMAIL,
    SHARE_TWITTER,
    SHARE_OTHER,
    OUTPUT_OPTION_CLICK,
    /**
     * The output-type constants are not contiguous: JPG, PNG and WEBP sit here while
     * OUTPUT_TYPE_HEIC is declared much later. An ordinal range from JPG to WEBP therefore leaves
     * HEIC out, while a match on the OUTPUT_TYPE_ name prefix finds all four.
     */
    OUTPUT_TYPE_JPG,
    OUTPUT_TYPE_PNG,
    OUTPUT_TYPE_WEBP,
    SINGLE_PHOTO_PICK,
    COLLAGE_PHOTO_PICK,
    BANNER_LIGHTFX,
    BANNER_DOUBLE_EXPOSURE,
    BANNER_FILTER,
    BANNER_BLUR,

    // Transform Screen
    FEATURE_CROP,
    FEATURE_TRANSFORM_GROUP,
    FEATURE_ROTATE,
    FEATURE_VFLIP,
    FEATURE_HFLIP,
    TRANSFORM_PERSPECTIVE,
    PERSPECTIVE_X,
    PERSPECTIVE_Y,
    PERSPECTIVE_ROTATE,

    // Filter Screen
    FEATURE_FILTER,
    /**
     * A startsWith("ADJUST_") test on names matches the Adjust Screen constants and ADJUST_SHADOW,
     * but not this one, FILTER_ADJUST or HOMESCREEN_FEATURE_ADJUST, because those names only
     * contain ADJUST later on.
     */
    FEATURE_ADJUST,
    FILTER_ADJUST,
    FILTER_GLITCH,
    FILTER_FILTER,
    FILTER_ADD_FAVORITE,
    FILTER_REMOVE_FAVORITE,
    FILTER_EXPLORE,

    FEATURE_EFFECT_GROUP,
    FEATURE_LIGHTFX,
    FEATURE_OVERLAY,
    FEATURE_DOUBLE_EXPOSURE,
    BLEND_OPTION_EXPLORE,

    /**
     * Fifteen blend-mode constants run without a gap from here to BLEND_MODE_HARD_MIX, so
     * BLEND_MODE_HARD_MIX.ordinal minus BLEND_MODE_NORMAL.ordinal is 14.
     */
    BLEND_MODE_NORMAL,
    BLEND_MODE_MULTIPLY,
    BLEND_MODE_SCREEN,
    BLEND_MODE_LIGHTEN,
    BLEND_MODE_DARKEN,
    BLEND_MODE_OVERLAY,
    BLEND_MODE_ADD,
    BLEND_MODE_DIFFERENCE,
    BLEND_MODE_HARD_LIGHT,
    BLEND_MODE_EXCLUSION,
    BLEND_MODE_COLOR_DODGE,
    BLEND_MODE_DIVIDE,
    BLEND_MODE_LINEAR_DODGE,
    BLEND_MODE_SOFT_LIGHT,
    BLEND_MODE_HARD_MIX,

    FEATURE_NEON,

    // Drip
    FEATURE_DRIP,
    DRIP_STYLE,
    DRIP_NO_STYLE,
    DRIP_BG,
    DRIP_NO_BG,
    DRIP_STICKER,

    // Background Effect Screen
    FEATURE_BG_EFFECT,
    ERASE_MODE_CLICK,
    NO_BG_EFFECT,

    // Splash Screen
    FEATURE_SPLASH,
    SPLASH_SPLASH,
    SPLASH_MANUAL,
    SPLASH_SHAPE,
    SPLASH_INVERT,

    SHAPE_BORDER_ON,
    SHAPE_BORDER_OFF,

    // FIT Screen
    FEATURE_MOTION,
    FEATURE_FIT,
    FIT_RATIO,

    FIT_POSITION,
    FIT_BORDER,
    FIT_NO_BORDER,
    FIT_BORDER_COLOR,
    FIT_BORDER_COLOR_PICKER,
    FIT_BORDER_STYLE,
    FIT_BG,
    FIT_CUSTOM,
    FIT_BLUR,
    FIT_BLUR_EXPLORE,
    FIT_COLOR_PICKER,
    FIT_COLOR,
    FIT_COLOR_WHITE,
    FIT_COLOR_BLACK,
    FIT_GRADIENT,

    // Sticker Screen
    FEATURE_STICKER,
    SICKER_CUSTOM_STICKER,

    // Text Screen
    FEATURE_TEXT_GROUP,
    FEATURE_NORMAL_TEXT,
    /**
     * The TEXT_ constants run unbroken from here to TEXT_CURVE_RESET, 23 in all, so their ordinals
     * span 22 steps.
     */
    TEXT_NO_STYLE,
    TEXT_STYLED_TEXT,
    TEXT_COLOR_PICK_FONT,
    TEXT_COLOR_PICK_LABEL,
    TEXT_COLOR_PICK_BORDER,
    TEXT_PICK_GRADIENT,
    TEXT_PICK_COLOR,
    TEXT_FONT_BOLD,
    TEXT_FONT_ITALIC,
    TEXT_NO_FONT_WEIGHT,
    TEXT_ALIGN_LEFT,
    TEXT_ALIGN_MIDDLE,
    TEXT_ALIGN_RIGHT,
    TEXT_CASE_CAPITAL,
    TEXT_CASE_SMALL,
    TEXT_CASE_CAMEL,
    TEXT_CASE_DEFAULT,
    TEXT_SHADOW,
    TEXT_SHADOW_DEGREE,
    TEXT_LINE_SPACING,
    TEXT_CHARACTER_SPACING,
    TEXT_CURVE,
    TEXT_CURVE_RESET,
    FEATURE_BUBBLE_TEXT,

    // Bubble Text
    BUBBLE_COLOR_CLICK,
    BUBBLE_INVERT,
    BUBBLE_HFLIP,
    BUBBLE_VFLIP,


    // Blur Screen
    FEATURE_BLUR,
    /**
     * Blur styles are spread over four places: six here, BLUR_INVERT, nine across two lines
     * further down, and BLUR_RESET near the end. The BLUR_ name prefix matches each of these and
     * none of FEATURE_BLUR, BANNER_BLUR or FIT_BLUR.
     */
    BLUR_NORMAL,
    BLUR_CIRCLE,
    BLUR_LINEAR,
    BLUR_MOTION,
    BLUR_RADIAL,
    BLUR_ZOOM,

    // Add Image Screen
    FEATURE_ADD_IMAGE,

    // Draw Screen
    FEATURE_DRAW_GROUP,
    FEATURE_MOSAIC_DRAW,
    MOSAIC_DRAW_BLUR,
    MOSAIC_DRAW_MOSAIC,
    FEATURE_MAGIC_DRAW,
    MAGIC_DRAW_LINE,
    MAGIC_DRAW_DASH_LINE,
    MAGIC_DRAW_SHADOW_LINE,
    FEATURE_DOODLE_DRAW,
    DOODLE_FREE_LINE,
    DOODLE_STRAIGHT_LINE,
    DOODLE_RECT,
    DOODLE_OVAL,
    DOODLE_ARROW,

    // Collage Screen
    COLLAGE_LAYOUT,
    COLLAGE_RATIO,
    COLLAGE_BORDER,
    COLLAGE_BORDER_INNER,
    COLLAGE_BORDER_CORNER,
    COLLAGE_ADD_IMAGE,
    COLLAGE_REPLACE,
    COLLAGE_DELETE,
    COLLAGE_RESET,

    // Rating
    RATING_1_STAR,
    RATING_2_STAR,
    RATING_3_STAR,
    RATING_4_STAR,
    RATING_5_STAR,

    // Adjust Screen
    ADJUST_CURVE,
    ADJUST_BRIGHTNESS,
    ADJUST_CONTRAST,
    ADJUST_WARMTH,
    ADJUST_SATURATION,
    ADJUST_FADE,
    ADJUST_HIGHLIGHT,
    ADJUST_VIGNETTE,
    ADJUST_SHARPEN,
    ADJUST_HUE,
    ADJUST_GRAIN,
    ADJUST_TINT,

    TINT_HIGHLIGHT,
    TINT_SHADOW,

    // Settings Button Click
    SETTINGS_BUTTON_CLICK,

    // AI Cutout
    FEATURE_CUTOUT,

    /**
     * Declared apart from the other ADJUST_ constants, so an ordinal range from ADJUST_CURVE to
     * ADJUST_TINT does not include it.
     */
    ADJUST_SHADOW,

    BLUR_INVERT,
    ERASE,
    DRAW,

    /**
     * Sharing a line changes nothing: ordinals still count left to right, so BLUR_HEXAGONAL's
     * ordinal is BLUR_BOX's plus 5, and the next line carries on from there.
     */
    BLUR_BOX, BLUR_DISK, BLUR_BOKEH, BLUR_GLASS, BLUR_TRIANGLE, BLUR_HEXAGONAL,
    BLUR_MOSAIC, BLUR_GEOMETRY, BLUR_SQUARE,
    FIT_BORDER_GRADIENT,
    /**
     * FIT_POSITION, declared earlier, is its own constant. A startsWith("FIT_POSITION") test
     * matches all six, while startsWith("FIT_POSITION_") matches only these five.
     */
    FIT_POSITION_TOP,
    FIT_POSITION_DOWN,
    FIT_POSITION_CENTER,
    FIT_POSITION_LEFT,
    FIT_POSITION_RIGHT,
    COLOR_PICK,
    GRADIENT_PICK,
    STICKER_GRID_TOGGLE,
    MAGIC_DRAW_COLOR_PICKER,
    DOUBLE_EXPOSURE_ERASE,
    DOUBLE_EXPOSURE_COLOR,
    DOUBLE_EXPOSURE_BW,
    AI_CUTOUT,
    CUTOUT_SHAPE,
    OUTPUT_TYPE_HEIC,
    /**
     * Resolutions are declared from the largest number in the name to the smallest, so ordinal
     * order reverses numeric size: OUTPUT_RESOLUTION_4096 < OUTPUT_RESOLUTION_300 is true. The
     * number exists only in the name string.
     */
    OUTPUT_RESOLUTION_4096,
    OUTPUT_RESOLUTION_2000,
    OUTPUT_RESOLUTION_1920,
    OUTPUT_RESOLUTION_1366,
    OUTPUT_RESOLUTION_1080,
    OUTPUT_RESOLUTION_800,
    OUTPUT_RESOLUTION_300,

    PREVIEW_CLICK,
    ZOOM_CLICK,

    FEEDBACK_PRESENTED,
    DOUBLE_EXPOSURE_INITIAL,
    SAVE,

    /**
     * Eight HOMESCREEN_FEATURE_ constants run contiguously from here to HOMESCREEN_FEATURE_DRAW.
     */
    HOMESCREEN_FEATURE_ADJUST,
    HOMESCREEN_FEATURE_FILTER,
    HOMESCREEN_FEATURE_EFFECT,
    HOMESCREEN_FEATURE_STICKER,
    HOMESCREEN_FEATURE_TRANSFORM,
    HOMESCREEN_FEATURE_BLUR,
    HOMESCREEN_FEATURE_DOUBLE_EXPOSURE,
    HOMESCREEN_FEATURE_DRAW,

    FEATURE_CROP_GROUP,

    /**
     * An ordinary constant like the rest: a null AnalyticsEvent? reference is not equal to it, and
     * valueOf("NULL_CELL") returns this constant, not null.
     */
    NULL_CELL,

    REPORT_ISSUES,
    RATE_US,
    VISIT_US,
    MORE_FROM_US_APP_STORE,

    ALLOW_ACCESS_CLICK,
    DONOT_ALLOW_ACCESS_CLICK,

    HOME_SCREEN_OPEN,
    SUBSCRIPTION_BUTTON_CLICK,
    CREATE_PHOTO_CLICK,
    PHOTO_PICKER_SCREEN_OPEN,
    EDIT_SCREEN_OPEN,
    MORE_FROM_US_APP_GOOGLE_PLAY,
    SINGLE_PHOTO_OPENED_FROM_GALLERY,
    MULTIPLE_PHOTOS_OPENED_FROM_GALLERY,
    RATE_US_DIALOG_SHOWN,
    BLUR_RESET,
    BUBBLE_STYLE_CLICK,
    BUBBLE_OPACITY_CLICK,
    FINAL_SAVE_CLICK,
    COLLAGE_SCREEN_OPENED,

    //Template ENUM
    FEATURE_TEMPLATE,
    FEATURE_TEMPLATE_SELECTED,
    FEATURE_TEMPLATE_PARSED,
    IMAGE_PICKED_FOR_TEMPLATE,


    CUTOUT_BG,
    CUTOUT_NEXT,
    /**
     * The semicolon ends the constant list, and Kotlin requires it because the body goes on to
     * declare the companion object. This is the last constant, so a new one appended after it
     * leaves every existing ordinal unchanged.
     */
    RANDOM_FREE_TEMPLATE;
    /**
     * Its members are called on the type, as AnalyticsEvent.allEvents(), with no instance needed.
     */
    companion object {
        /**
         * arrayOf creates a new Array on every call, so a caller that changes an element does not
         * affect later calls. The result holds exactly the names written below, in that order.
         * Unlike values() or entries, it does not pick up a new constant unless that constant is
         * also added to this list, and a name written twice would appear twice.
         */
        fun allEvents() = arrayOf(
            SESSION_STARTED,
            PRE_SAVE,
            FINAL_SAVE,
            BACK,
            UNDO,
            REDO,
            EXIT,

            // In-App Purchase
            PRO_BUTTON_CLICK,
            LIFETIME_PRODUCT_CLICKED,
            YEARLY_PRODUCT_CLICKED,
            MONTHLY_PRODUCT_CLICKED,

            // Rewarded Video Ads
            WATCH_AD_CLICK,
            REWARDED_FROM_AD,

            // Settings Screen
            LIKE_CLICK,
            DISLIKE_CLICK,
            SAVE_SCREEN_OPENED,
            IMAGE_SAVED_ON_GALLERY,
            CLICK_5_STAR,
            CLICK_FEEDBACK,
            SAVE_SCREEN_TO_HOME,
            REMOVE_AD_CLICK,
            SHARE_FB,
            SHARE_INSTA,
            SHARE_WHATSAPP,
            SHARE_MESSENGER,
            SHARE_GMAIL,
            SHARE_TWITTER,
            SHARE_OTHER,
            OUTPUT_OPTION_CLICK,
            OUTPUT_TYPE_JPG,
            OUTPUT_TYPE_PNG,
            OUTPUT_TYPE_WEBP,
            SINGLE_PHOTO_PICK,
            COLLAGE_PHOTO_PICK,
            BANNER_LIGHTFX,
            BANNER_DOUBLE_EXPOSURE,
            BANNER_FILTER,
            BANNER_BLUR,

            // Transform Screen
            FEATURE_CROP,
            FEATURE_TRANSFORM_GROUP,
            FEATURE_ROTATE,
            FEATURE_VFLIP,
            FEATURE_HFLIP,
            TRANSFORM_PERSPECTIVE,
            PERSPECTIVE_X,
            PERSPECTIVE_Y,
            PERSPECTIVE_ROTATE,

            // Filter Screen
            FEATURE_FILTER,
            FEATURE_ADJUST,
            FILTER_ADJUST,
            FILTER_GLITCH,
            FILTER_FILTER,
            FILTER_ADD_FAVORITE,
            FILTER_REMOVE_FAVORITE,
            FILTER_EXPLORE,

            FEATURE_EFFECT_GROUP,
            FEATURE_LIGHTFX,
            FEATURE_OVERLAY,
            FEATURE_DOUBLE_EXPOSURE,
            BLEND_OPTION_EXPLORE,

            BLEND_MODE_NORMAL,
            BLEND_MODE_MULTIPLY,
            BLEND_MODE_SCREEN,
            BLEND_MODE_LIGHTEN,
            BLEND_MODE_DARKEN,
            BLEND_MODE_OVERLAY,
            BLEND_MODE_ADD,
            BLEND_MODE_DIFFERENCE,
            BLEND_MODE_HARD_LIGHT,
            BLEND_MODE_EXCLUSION,
            BLEND_MODE_COLOR_DODGE,
            BLEND_MODE_DIVIDE,
            BLEND_MODE_LINEAR_DODGE,
            BLEND_MODE_SOFT_LIGHT,
            BLEND_MODE_HARD_MIX,

            FEATURE_NEON,

            // Drip
            FEATURE_DRIP,
            DRIP_STYLE,
            DRIP_NO_STYLE,
            DRIP_BG,
            DRIP_NO_BG,
            DRIP_STICKER,

            // Background Effect Screen
            FEATURE_BG_EFFECT,
            ERASE_MODE_CLICK,
            NO_BG_EFFECT,

            // Splash Screen
            FEATURE_SPLASH,
            SPLASH_SPLASH,
            SPLASH_MANUAL,
            SPLASH_SHAPE,
            SPLASH_INVERT,
            SHAPE_BORDER_ON,
            SHAPE_BORDER_OFF,

            // FIT Screen
            FEATURE_MOTION,
            FEATURE_FIT,
            FIT_RATIO,

            FIT_POSITION,
            FIT_BORDER,
            FIT_NO_BORDER,
            FIT_BORDER_COLOR,
            FIT_BORDER_COLOR_PICKER,
            FIT_BORDER_STYLE,
            FIT_BG,
            FIT_CUSTOM,
            FIT_BLUR,
            FIT_BLUR_EXPLORE,
            FIT_COLOR_PICKER,
            FIT_COLOR,
            FIT_COLOR_WHITE,
            FIT_COLOR_BLACK,
            FIT_GRADIENT,

            // Sticker Screen
            FEATURE_STICKER,
            SICKER_CUSTOM_STICKER,

            // Text Screen
            FEATURE_TEXT_GROUP,
            FEATURE_NORMAL_TEXT,
            TEXT_NO_STYLE,
            TEXT_STYLED_TEXT,
            TEXT_COLOR_PICK_FONT,
            TEXT_COLOR_PICK_LABEL,
            TEXT_COLOR_PICK_BORDER,
            TEXT_PICK_GRADIENT,
            TEXT_PICK_COLOR,
            TEXT_FONT_BOLD,
            TEXT_FONT_ITALIC,
            TEXT_NO_FONT_WEIGHT,
            TEXT_ALIGN_LEFT,
            TEXT_ALIGN_MIDDLE,
            TEXT_ALIGN_RIGHT,
            TEXT_CASE_CAPITAL,
            TEXT_CASE_SMALL,
            TEXT_CASE_CAMEL,
            TEXT_CASE_DEFAULT,
            TEXT_SHADOW,
            TEXT_SHADOW_DEGREE,
            TEXT_LINE_SPACING,
            TEXT_CHARACTER_SPACING,
            TEXT_CURVE,
            TEXT_CURVE_RESET,
            FEATURE_BUBBLE_TEXT,

            // Bubble Text
            BUBBLE_COLOR_CLICK,
            BUBBLE_INVERT,
            BUBBLE_HFLIP,
            BUBBLE_VFLIP,

            // Blur Screen
            FEATURE_BLUR,
            BLUR_NORMAL,
            BLUR_CIRCLE,
            BLUR_LINEAR,
            BLUR_MOTION,
            BLUR_RADIAL,
            BLUR_ZOOM,

            // Add Image Screen
            FEATURE_ADD_IMAGE,

            // Draw Screen
            FEATURE_DRAW_GROUP,
            FEATURE_MOSAIC_DRAW,
            MOSAIC_DRAW_BLUR,
            MOSAIC_DRAW_MOSAIC,
            FEATURE_MAGIC_DRAW,
            MAGIC_DRAW_LINE,
            MAGIC_DRAW_DASH_LINE,
            MAGIC_DRAW_SHADOW_LINE,
            FEATURE_DOODLE_DRAW,
            DOODLE_FREE_LINE,
            DOODLE_STRAIGHT_LINE,
            DOODLE_RECT,
            DOODLE_OVAL,
            DOODLE_ARROW,

            // Collage Screen
            COLLAGE_LAYOUT,
            COLLAGE_RATIO,
            COLLAGE_BORDER,
            COLLAGE_BORDER_INNER,
            COLLAGE_BORDER_CORNER,
            COLLAGE_ADD_IMAGE,
            COLLAGE_REPLACE,
            COLLAGE_DELETE,
            COLLAGE_RESET,

            // Rating
            RATING_1_STAR,
            RATING_2_STAR,
            RATING_3_STAR,
            RATING_4_STAR,
            RATING_5_STAR,

            // Adjust Screen
            ADJUST_CURVE,
            ADJUST_BRIGHTNESS,
            ADJUST_CONTRAST,
            ADJUST_WARMTH,
            ADJUST_SATURATION,
            ADJUST_FADE,
            ADJUST_HIGHLIGHT,
            ADJUST_VIGNETTE,
            ADJUST_SHARPEN,
            ADJUST_HUE,
            ADJUST_GRAIN,
            ADJUST_TINT,

            TINT_HIGHLIGHT,
            TINT_SHADOW,

            // Settings Button Click
            SETTINGS_BUTTON_CLICK,

            // AI Cutout
            FEATURE_CUTOUT,

            ADJUST_SHADOW,

            BLUR_INVERT,
            ERASE,
            DRAW,
            BLUR_BOX,
            BLUR_DISK,
            BLUR_BOKEH,
            BLUR_GLASS,
            BLUR_TRIANGLE,
            BLUR_HEXAGONAL,
            BLUR_MOSAIC,
            BLUR_GEOMETRY,
            BLUR_SQUARE,
            FIT_BORDER_GRADIENT,
            FIT_POSITION_TOP,
            FIT_POSITION_DOWN,
            FIT_POSITION_CENTER,
            FIT_POSITION_LEFT,
            FIT_POSITION_RIGHT,
            COLOR_PICK,
            GRADIENT_PICK,
            STICKER_GRID_TOGGLE,
            MAGIC_DRAW_COLOR_PICKER,
            DOUBLE_EXPOSURE_ERASE,
            DOUBLE_EXPOSURE_COLOR,
            DOUBLE_EXPOSURE_BW,
            AI_CUTOUT,
            CUTOUT_SHAPE,
            OUTPUT_TYPE_HEIC,
            OUTPUT_RESOLUTION_4096,
            OUTPUT_RESOLUTION_2000,
            OUTPUT_RESOLUTION_1920,
            OUTPUT_RESOLUTION_1366,
            OUTPUT_RESOLUTION_1080,
            OUTPUT_RESOLUTION_800,
            OUTPUT_RESOLUTION_300,
            PREVIEW_CLICK,
            ZOOM_CLICK,
            FEEDBACK_PRESENTED,
            DOUBLE_EXPOSURE_INITIAL,
            SAVE,

            HOMESCREEN_FEATURE_ADJUST,
            HOMESCREEN_FEATURE_FILTER,
            HOMESCREEN_FEATURE_EFFECT,
            HOMESCREEN_FEATURE_STICKER,
            HOMESCREEN_FEATURE_TRANSFORM,
            HOMESCREEN_FEATURE_BLUR,
            HOMESCREEN_FEATURE_DOUBLE_EXPOSURE,
            HOMESCREEN_FEATURE_DRAW,

            FEATURE_CROP_GROUP,
            NULL_CELL,

            REPORT_ISSUES,
            RATE_US,
            VISIT_US,
            MORE_FROM_US_APP_STORE,

            ALLOW_ACCESS_CLICK,
            DONOT_ALLOW_ACCESS_CLICK,

            HOME_SCREEN_OPEN,
            SUBSCRIPTION_BUTTON_CLICK,
            CREATE_PHOTO_CLICK,
            PHOTO_PICKER_SCREEN_OPEN,
            EDIT_SCREEN_OPEN,
            MORE_FROM_US_APP_GOOGLE_PLAY,
            SINGLE_PHOTO_OPENED_FROM_GALLERY,
            MULTIPLE_PHOTOS_OPENED_FROM_GALLERY,
            RATE_US_DIALOG_SHOWN,
            BLUR_RESET,
            BUBBLE_STYLE_CLICK,
            BUBBLE_OPACITY_CLICK,
            FINAL_SAVE_CLICK,
            COLLAGE_SCREEN_OPENED,
            //Template Enum
            FEATURE_TEMPLATE,
            FEATURE_TEMPLATE_SELECTED,
            FEATURE_TEMPLATE_PARSED,
            IMAGE_PICKED_FOR_TEMPLATE,
            CUTOUT_BG,
            CUTOUT_NEXT,
            RANDOM_FREE_TEMPLATE
        )
    }

}
