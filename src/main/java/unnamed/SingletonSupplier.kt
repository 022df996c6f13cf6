package unnamed

/**
 * The app's base of the items an editor keeps in its layer maps (text items, stickers). The undo
 * and redo history stores those maps by this type and hands them back to the editor.
 *
 * offbuild/java/unnamed/SingletonSupplier.java is a library flag supplier that only shares the
 * name; it stays out of the build.
 */
abstract class SingletonSupplier
