package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads, inserts and clears the StickerPackage, BubbleText and FontPackage tables. List fields are
 * stored as serialized text in a single column and parsed back on read. A NULL list column reads
 * back as an empty list, never as null.
 */
public final class PackageDao implements StyleRepository {
    /**
     * There is one converter per list element type. A column must be written and read through the
     * same converter and its matching Type, or parsing yields the wrong element class.
     */
    public final StringListConverter stringListConverter = new StringListConverter();
    public final StickerListConverter stickerListConverter = new StickerListConverter();
    public final PatternListConverter patternListConverter = new PatternListConverter();
    public final FontListConverter fontListConverter = new FontListConverter();
    public final ie3 database;
    public final aw0 stickerPackageInsertionAdapter;
    public final aw0 bubbleTextInsertionAdapter;
    public final aw0 fontPackageInsertionAdapter;
    public final StickerPackageDeleter stickerPackageDeleter;
    public final FontPackageDeleter fontPackageDeleter;
    public final BubbleTextDeleter bubbleTextDeleter;

    public PackageDao(ie3 database) {
        this.database = database;
        // Bind indices 1 to 13 follow the column order in the SQL below. Adding or reordering a
        // column means renumbering every bind after it.
        stickerPackageInsertionAdapter = new aw0(database) {
            @Override
            public final String b() {
                // INSERT OR ABORT makes a conflicting row fail the statement instead of replacing
                // the stored row. nullif(?, 0) stores a uuid of 0 as NULL: uuid 0 becomes NULL,
                // while uuid 7 stays 7.
                return "INSERT OR ABORT INTO `StickerPackage` (`id`,`name`,`grid_span`,`num_of_sticker`,`bg_color`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`stickers`,`stickers_v2`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void d(ou3 statement, Object entity) {
                StickerPackage stickerPackage = (StickerPackage) entity;
                statement.I(1, stickerPackage.getId());
                // Each nullable text column gets an explicit NULL bind when its value is null.
                if (stickerPackage.getName() == null) {
                    statement.e0(2);
                } else {
                    statement.s(2, stickerPackage.getName());
                }
                statement.I(3, stickerPackage.getGridSpan());
                statement.I(4, stickerPackage.getNumOfSticker());
                if (stickerPackage.getBgColor() == null) {
                    statement.e0(5);
                } else {
                    statement.s(5, stickerPackage.getBgColor());
                }
                if (stickerPackage.getAssetsZip() == null) {
                    statement.e0(6);
                } else {
                    statement.s(6, stickerPackage.getAssetsZip());
                }
                if (stickerPackage.getThumbnail() == null) {
                    statement.e0(7);
                } else {
                    statement.s(7, stickerPackage.getThumbnail());
                }
                // Booleans are stored as 1 or 0. Reads treat any nonzero value as true, so 2 also
                // reads back as true.
                statement.I(8, stickerPackage.isPro() ? 1L : 0L);
                statement.I(9, stickerPackage.getVersion());
                // Columns 10 and 11 hold the two sticker lists as serialized text. getBorderStyles
                // parses them back with StringListType and StickerListType, so those types must
                // stay in step with these fields.
                List<String> stickers = stickerPackage.getStickers();
                String stickersJson = stringListConverter.gson.h(stickers);
                statement.s(10, stickersJson);
                List<Sticker> stickersV2 = stickerPackage.getStickersV2();
                String stickersV2Json = stickerListConverter.gson.h(stickersV2);
                statement.s(11, stickersV2Json);
                // modifiedDate is a boxed Long. Null is stored as NULL and read back as null, not
                // 0.
                if (stickerPackage.getModifiedDate() == null) {
                    statement.e0(12);
                } else {
                    statement.I(12, stickerPackage.getModifiedDate());
                }
                // This value passes through nullif in the SQL, so 0 is stored as NULL.
                statement.I(13, stickerPackage.uuid);
            }
        };
        bubbleTextInsertionAdapter = new aw0(database) {
            @Override
            public final String b() {
                // The same conflict and uuid rules apply as for StickerPackage, but uuid is
                // parameter 12 here.
                return "INSERT OR ABORT INTO `BubbleText` (`id`,`pattern_type`,`padding`,`min_line`,`alignment`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`patterns`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void d(ou3 statement, Object entity) {
                BubbleText bubbleText = (BubbleText) entity;
                statement.I(1, bubbleText.getId());
                statement.I(2, bubbleText.getPatternType());
                // Padding is a float column, and getStyles reads it back with getFloat.
                statement.a0(bubbleText.getPadding(), 3);
                statement.I(4, bubbleText.getMinLine());
                statement.I(5, bubbleText.getAlignment());
                if (bubbleText.getAssetsZip() == null) {
                    statement.e0(6);
                } else {
                    statement.s(6, bubbleText.getAssetsZip());
                }
                if (bubbleText.getThumbnail() == null) {
                    statement.e0(7);
                } else {
                    statement.s(7, bubbleText.getThumbnail());
                }
                statement.I(8, bubbleText.isPro() ? 1L : 0L);
                statement.I(9, bubbleText.getVersion());
                List<Pattern> patterns = bubbleText.getPatterns();
                String patternsJson = patternListConverter.gson.h(patterns);
                statement.s(10, patternsJson);
                if (bubbleText.getModifiedDate() == null) {
                    statement.e0(11);
                } else {
                    statement.I(11, bubbleText.getModifiedDate());
                }
                statement.I(12, bubbleText.uuid);
            }
        };
        fontPackageInsertionAdapter = new aw0(database) {
            @Override
            public final String b() {
                // This table has only four columns; uuid is parameter 4 and also passes through
                // nullif.
                return "INSERT OR ABORT INTO `FontPackage` (`category`,`thumbnail`,`font_packages`,`uuid`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public final void d(ou3 statement, Object entity) {
                // Rows of the FontPackage table map to BubbleTextModel2 objects.
                BubbleTextModel2 fontPackage = (BubbleTextModel2) entity;
                if (fontPackage.getCategory() == null) {
                    statement.e0(1);
                } else {
                    statement.s(1, fontPackage.getCategory());
                }
                if (fontPackage.getThumbnail() == null) {
                    statement.e0(2);
                } else {
                    statement.s(2, fontPackage.getThumbnail());
                }
                List<FontPackageRemote> fontPackages = fontPackage.getFontPackages();
                String fontPackagesJson = fontListConverter.gson.h(fontPackages);
                statement.s(3, fontPackagesJson);
                statement.I(4, fontPackage.uuid);
            }
        };
        stickerPackageDeleter = new StickerPackageDeleter(database);
        fontPackageDeleter = new FontPackageDeleter(database);
        bubbleTextDeleter = new BubbleTextDeleter(database);
    }

    /**
     * Loads every FontPackage row; an empty table yields an empty list.
     */
    @Override
    public final Object getCutoutShapes(y40<? super List<BubbleTextModel2>> continuation) {
        ke3 query = ke3.d(0, "SELECT * FROM FontPackage");
        CancellationSignal signal = new CancellationSignal();
        Callable<List<BubbleTextModel2>> callable = new Callable<List<BubbleTextModel2>>() {
            @Override
            public final List<BubbleTextModel2> call() throws Exception {
                Cursor cursor = m7.d(database, query);
                ArrayList<BubbleTextModel2> list;
                try {
                    int categoryIndex = hf0.g(cursor, "category");
                    int thumbnailIndex = hf0.g(cursor, "thumbnail");
                    int fontPackagesIndex = hf0.g(cursor, "font_packages");
                    int uuidIndex = hf0.g(cursor, "uuid");
                    // getCount only sizes the list up front; rows are still added one at a time.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        String fontPackagesJson = null;
                        if (!cursor.isNull(fontPackagesIndex)) {
                            fontPackagesJson = cursor.getString(fontPackagesIndex);
                        }
                        List<FontPackageRemote> fontPackages;
                        // A NULL font_packages column becomes an empty list rather than null.
                        if (fontPackagesJson == null) {
                            fontPackages = Collections.emptyList();
                        } else {
                            Type type = new FontPackageListType().getType();
                            fontPackages = (List<FontPackageRemote>) fontListConverter.gson.d(fontPackagesJson, type);
                        }
                        // uuid is not a constructor argument, so it is assigned after
                        // construction.
                        BubbleTextModel2 fontPackage = new BubbleTextModel2(fontPackages, category, thumbnail);
                        fontPackage.uuid = cursor.getInt(uuidIndex);
                        list.add(fontPackage);
                    }
                } finally {
                    // Cleanup runs in finally, so the cursor is closed even when parsing a row
                    // throws.
                    cursor.close();
                    query.e();
                }
                return list;
            }
        };
        return q71.f(database, signal, callable, continuation);
    }

    /**
     * Loads every StickerPackage row. NULL text columns stay null, and NULL list columns become
     * empty lists.
     */
    @Override
    public final Object getBorderStyles(y40<? super List<StickerPackage>> continuation) {
        ke3 query = ke3.d(0, "SELECT * FROM StickerPackage");
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickerPackage>> callable = new Callable<List<StickerPackage>>() {
            @Override
            public final List<StickerPackage> call() throws Exception {
                Cursor cursor = m7.d(database, query);
                ArrayList<StickerPackage> list;
                try {
                    int idIndex = hf0.g(cursor, "id");
                    int nameIndex = hf0.g(cursor, "name");
                    int gridSpanIndex = hf0.g(cursor, "grid_span");
                    int numOfStickerIndex = hf0.g(cursor, "num_of_sticker");
                    int bgColorIndex = hf0.g(cursor, "bg_color");
                    int assetsZipIndex = hf0.g(cursor, "assets_zip");
                    int thumbnailIndex = hf0.g(cursor, "thumbnail");
                    int isProIndex = hf0.g(cursor, "is_pro");
                    int versionIndex = hf0.g(cursor, "version");
                    int stickersIndex = hf0.g(cursor, "stickers");
                    int stickersV2Index = hf0.g(cursor, "stickers_v2");
                    int modifiedDateIndex = hf0.g(cursor, "modified_date");
                    int uuidIndex = hf0.g(cursor, "uuid");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int gridSpan = cursor.getInt(gridSpanIndex);
                        int numOfSticker = cursor.getInt(numOfStickerIndex);
                        String bgColor = cursor.isNull(bgColorIndex) ? null : cursor.getString(bgColorIndex);
                        String assetsZip = cursor.isNull(assetsZipIndex) ? null : cursor.getString(assetsZipIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        // Any nonzero stored value counts as pro.
                        boolean isPro = cursor.getInt(isProIndex) != 0;
                        int version = cursor.getInt(versionIndex);
                        String stickersJson;
                        if (cursor.isNull(stickersIndex)) {
                            stickersJson = null;
                        } else {
                            stickersJson = cursor.getString(stickersIndex);
                        }
                        List<String> stickers;
                        if (stickersJson == null) {
                            stickers = Collections.emptyList();
                        } else {
                            Type type = new StringListType().getType();
                            stickers = (List<String>) stringListConverter.gson.d(stickersJson, type);
                        }
                        String stickersV2Json;
                        if (cursor.isNull(stickersV2Index)) {
                            stickersV2Json = null;
                        } else {
                            stickersV2Json = cursor.getString(stickersV2Index);
                        }
                        List<Sticker> stickersV2;
                        if (stickersV2Json == null) {
                            stickersV2 = Collections.emptyList();
                        } else {
                            Type type = new StickerListType().getType();
                            stickersV2 = (List<Sticker>) stickerListConverter.gson.d(stickersV2Json, type);
                        }
                        // The NULL check comes first so a missing date stays null instead of
                        // becoming a number.
                        Long modifiedDate = cursor.isNull(modifiedDateIndex) ? null : Long.valueOf(cursor.getLong(modifiedDateIndex));
                        StickerPackage stickerPackage = new StickerPackage(id, name, gridSpan, numOfSticker, bgColor,
                                assetsZip, thumbnail, isPro, version, stickers, stickersV2, modifiedDate);
                        stickerPackage.uuid = cursor.getInt(uuidIndex);
                        list.add(stickerPackage);
                    }
                } finally {
                    cursor.close();
                    query.e();
                }
                return list;
            }
        };
        return q71.f(database, signal, callable, continuation);
    }

    @Override
    public final Object clearStyles(BubbleTextContinuation continuation) {
        ClearBubbleTextsCallable callable = new ClearBubbleTextsCallable(this);
        return q71.g(database, callable, continuation);
    }

    @Override
    public final Object insertStyles(BubbleText[] bubbleTexts, BubbleTextContinuation continuation) {
        InsertBubbleTextsCallable callable = new InsertBubbleTextsCallable(this, bubbleTexts);
        return q71.g(database, callable, continuation);
    }

    @Override
    public final Object insertCutoutShapes(BubbleTextModel2[] shapes, FontPackageContinuation continuation) {
        InsertFontPackagesCallable callable = new InsertFontPackagesCallable(this, shapes);
        return q71.g(database, callable, continuation);
    }

    @Override
    public final Object insertBorderStyles(StickerPackage[] borderStyles, StickerPackageContinuation continuation) {
        InsertStickerPackagesCallable callable = new InsertStickerPackagesCallable(this, borderStyles);
        return q71.g(database, callable, continuation);
    }

    @Override
    public final Object clearCutoutShapes(FontPackageContinuation continuation) {
        ClearFontPackagesCallable callable = new ClearFontPackagesCallable(this);
        return q71.g(database, callable, continuation);
    }

    @Override
    public final Object clearBorderStyles(StickerPackageContinuation continuation) {
        ClearStickerPackagesCallable callable = new ClearStickerPackagesCallable(this);
        return q71.g(database, callable, continuation);
    }

    /**
     * Follows the same pattern as getBorderStyles: NULL patterns read back as an empty list, and
     * uuid is set after construction.
     */
    @Override
    public final Object getStyles(y40<? super List<BubbleText>> continuation) {
        ke3 query = ke3.d(0, "SELECT * FROM BubbleText");
        CancellationSignal signal = new CancellationSignal();
        Callable<List<BubbleText>> callable = new Callable<List<BubbleText>>() {
            @Override
            public final List<BubbleText> call() throws Exception {
                Cursor cursor = m7.d(database, query);
                ArrayList<BubbleText> list;
                try {
                    int idIndex = hf0.g(cursor, "id");
                    int patternTypeIndex = hf0.g(cursor, "pattern_type");
                    int paddingIndex = hf0.g(cursor, "padding");
                    int minLineIndex = hf0.g(cursor, "min_line");
                    int alignmentIndex = hf0.g(cursor, "alignment");
                    int assetsZipIndex = hf0.g(cursor, "assets_zip");
                    int thumbnailIndex = hf0.g(cursor, "thumbnail");
                    int isProIndex = hf0.g(cursor, "is_pro");
                    int versionIndex = hf0.g(cursor, "version");
                    int patternsIndex = hf0.g(cursor, "patterns");
                    int modifiedDateIndex = hf0.g(cursor, "modified_date");
                    int uuidIndex = hf0.g(cursor, "uuid");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int patternType = cursor.getInt(patternTypeIndex);
                        float padding = cursor.getFloat(paddingIndex);
                        int minLine = cursor.getInt(minLineIndex);
                        int alignment = cursor.getInt(alignmentIndex);
                        String assetsZip = cursor.isNull(assetsZipIndex) ? null : cursor.getString(assetsZipIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        boolean isPro = cursor.getInt(isProIndex) != 0;
                        int version = cursor.getInt(versionIndex);
                        String patternsJson;
                        if (cursor.isNull(patternsIndex)) {
                            patternsJson = null;
                        } else {
                            patternsJson = cursor.getString(patternsIndex);
                        }
                        List<Pattern> patterns;
                        if (patternsJson == null) {
                            patterns = Collections.emptyList();
                        } else {
                            Type type = new PatternListType().getType();
                            patterns = (List<Pattern>) patternListConverter.gson.d(patternsJson, type);
                        }
                        Long modifiedDate = cursor.isNull(modifiedDateIndex) ? null : Long.valueOf(cursor.getLong(modifiedDateIndex));
                        BubbleText bubbleText = new BubbleText(id, patternType, padding, minLine, alignment, assetsZip,
                                thumbnail, isPro, version, patterns, modifiedDate);
                        bubbleText.uuid = cursor.getInt(uuidIndex);
                        list.add(bubbleText);
                    }
                } finally {
                    cursor.close();
                    query.e();
                }
                return list;
            }
        };
        return q71.f(database, signal, callable, continuation);
    }
}
