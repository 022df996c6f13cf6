/*
 * Builds colour palettes from the PaletteColor entries and numbers each ColorModel from 1 upward,
 * using a counter local to each call. createDefaultPalette keeps the enum order. createPalette
 * shuffles the entries and then overwrites the first two or three slots with fixed colours whose
 * flags depend on isColorPicked.
 */
package unnamed

object ColorPaletteBuilder {

    private const val INITIAL_INDEX = 0

    init {
        ArrayList<ColorModel>()
    }

    fun createPalette(isColorPicked: Boolean): ArrayList<ColorModel> {
        val paletteList = arrayListOf<ColorModel>()
        var counter = INITIAL_INDEX

        // The pre-increment gives ids 1, 2, 3 and so on in insertion order. The overrides below
        // keep counting, so with 20 entries they get ids 21, 22 and 23.
        fun add(hex: String, name: String? = null) {
            paletteList.add(
                ColorModel(
                    ++counter,
                    hex,
                    name
                )
            )
        }

        PaletteColor.entries.forEach { color ->
            add(color.hex)
        }

        // 2️⃣ Shuffle base colors
        paletteList.shuffle()

        // 3️⃣ Insert selected colors at fixed positions
        if (isColorPicked) {
            // These are assignments, not inserts: the list length stays the same and the shuffled
            // colours in these slots are dropped. Fewer than two entries, or three in the else
            // branch, throws IndexOutOfBoundsException.
            paletteList[0] = ColorModel(
                ++counter,
                "#212122",
                active = true
            )

            paletteList[1] = ColorModel(
                ++counter,
                "#F44336",
                isColorPicked = true
            )
        } else {
            paletteList[0] = ColorModel(
                ++counter,
                "#212122",
                isColorPicked = true,
                active = true
            )

            paletteList[1] = ColorModel(
                ++counter,
                "#212122",
                null,
                false,
                true
            )

            paletteList[2] = ColorModel(
                ++counter,
                "#FFCDD2"
            )
        }

        return paletteList
    }

    fun createDefaultPalette(): ArrayList<ColorModel> {
        val paletteList = arrayListOf<ColorModel>()
        var counter = INITIAL_INDEX

        PaletteColor.entries.forEach { color ->
            paletteList.add(
                ColorModel(
                    ++counter,
                    color.hex
                )
            )
        }

        return paletteList
    }
}
