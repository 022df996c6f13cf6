package unnamed

/**
 * An option panel that can be closed from outside (the adding-options panel's close button closes
 * every open one).
 */
interface OptionDialog {
    fun close()
}
