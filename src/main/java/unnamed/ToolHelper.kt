package unnamed

/**
 * The helper the bubble text screen declares in its toolHelper field, which it never sets nor
 * reads; it carries nothing.
 */
class ToolHelper
