/*
 * Builds the StickerModel list for one category. Every path is stickersFolder/category/ followed
 * by a file name, and idCnt is passed as each model's second argument. Category "1" is generated
 * from numbered .webp files; every other category comes from the given stickers list, and a null
 * list yields an empty result.
 */
package unnamed

val addStickers =
    { category: String, idCnt: Int, stickers: List<Sticker>? ->
        val lst = ArrayList<StickerModel>()

        val cat = StringBuilder()
            .append(StickerModuleLoader.stickersFolder)
            .append('/')
            .append(category)
            .append('/')

        // Built-in category "1" holds stickers 1..87 with ids starting at 1108.
        var _idCnt = 1108

        if (category == "1") {
            // i runs from 1 to 87, so ids run from 1108 to 1194.
            var i = 1
            while (i < 88) {
                lst.add(
                    StickerModel(
                        _idCnt,
                        idCnt,
                        "",
                        category,
                        "$cat$i.webp"
                    )

                )
                i += 1
                _idCnt += 1
            }
        } else {

            // Each sticker keeps its own id and thumbnail; for example, filename "a.webp" in
            // category "7" gives stickersFolder/7/a.webp.
            stickers?.let { sTickets ->

                for (sticker in sTickets) {

                    lst.add(
                        StickerModel(
                            sticker.id,
                            idCnt,
                            sticker.thumbnail, category,
                            "$cat${sticker.filename}"
                        )

                    )
                }

            }

        }

        lst

    }
