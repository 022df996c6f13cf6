/*
 * Gathers shared values that hold no mutable state: a disposer, a fixed array of Lottie attribute
 * ids, one IndexedCallback instance, and a lookup turning an AnalyticsEvent into a negative
 * integer code. The lookup keys on the enum constant's ordinal rather than on the constant itself.
 * Its results therefore hold only while AnalyticsEvent keeps its declaration order. Inserting or
 * moving a constant shifts the code of every constant after it.
 */
package unnamed

import com.welvaria.photoeditor.R

object EventCodes : ItemDisposer {
    /**
     * Callers must pass a DisposableItem; null or any other object makes the cast throw before
     * dispose runs.
     */
    override fun disposeItem(`object`: Any?) {
        (`object` as DisposableItem).dispose()
    }

    @JvmField
    val LOTTIE_ATTRS: IntArray = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_defaultFontFileExtension,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url,
            R.attr.lottie_useCompositionFrameRate)

    /**
     * Built once, when the object is first touched, and shared by every user of EventCodes.
     */
    @JvmField
    val INDEXED_CALLBACK: IndexedCallback = IndexedCallback(3)

    // Maps each event type, by its ordinal, to its numeric event code
    @JvmStatic
    fun mapEventCode(eventType: AnalyticsEvent): Int {
        // Example: ordinal 0 yields -10 and ordinal 7 yields -17. From there codes mostly fall by
        // one per ordinal, with the gaps and out-of-run values noted below. Every ordinal from 0
        // to 271 gets a distinct code.
        return when (eventType.ordinal) {
            0 -> -10
            1 -> -11
            2 -> -12
            3 -> -13
            4 -> -14
            5 -> -15
            6 -> -16
            7 -> -17
            // Code -18 is never produced: ordinal 7 maps to -17 and 8 to -19.
            8 -> -19
            9 -> -20
            10 -> -21
            // Ordinals 11 and 12 take -183 and -184, outside the main run, which resumes at
            // ordinal 13 with -22.
            11 -> -183
            12 -> -184
            13 -> -22
            14 -> -23
            15 -> -24
            16 -> -25
            17 -> -26
            18 -> -27
            19 -> -28
            20 -> -29
            21 -> -30
            22 -> -31
            23 -> -32
            24 -> -33
            25 -> -34
            26 -> -35
            27 -> -36
            // Ordinal 28 takes -185, and the run goes on from 27's -36 to -37 at ordinal 29.
            28 -> -185
            29 -> -37
            30 -> -38
            31 -> -39
            32 -> -40
            33 -> -41
            34 -> -42
            35 -> -43
            36 -> -44
            37 -> -45
            38 -> -46
            39 -> -47
            40 -> -48
            41 -> -49
            42 -> -50
            43 -> -51
            44 -> -52
            45 -> -53
            46 -> -54
            47 -> -55
            48 -> -56
            49 -> -57
            50 -> -58
            51 -> -59
            52 -> -60
            53 -> -61
            54 -> -62
            55 -> -63
            56 -> -64
            57 -> -65
            // Code -66 is skipped between ordinals 57 and 58.
            58 -> -67
            59 -> -68
            60 -> -69
            61 -> -70
            62 -> -71
            63 -> -72
            64 -> -73
            65 -> -74
            66 -> -75
            67 -> -76
            68 -> -77
            69 -> -78
            70 -> -79
            71 -> -80
            72 -> -81
            73 -> -82
            74 -> -83
            75 -> -84
            76 -> -85
            77 -> -86
            78 -> -87
            79 -> -88
            80 -> -89
            81 -> -90
            82 -> -91
            83 -> -92
            // Code -93 is skipped between ordinals 83 and 84.
            84 -> -94
            85 -> -95
            86 -> -96
            87 -> -97
            88 -> -98
            89 -> -99
            90 -> -100
            91 -> -101
            92 -> -102
            93 -> -103
            94 -> -104
            95 -> -105
            96 -> -106
            97 -> -107
            98 -> -108
            99 -> -109
            100 -> -110
            101 -> -111
            102 -> -112
            103 -> -113
            104 -> -114
            105 -> -115
            106 -> -116
            107 -> -117
            108 -> -118
            109 -> -119
            110 -> -120
            111 -> -121
            112 -> -122
            // Ordinal 113 takes -287, which no other ordinal uses. Ordinal 114 picks up the run at
            // -123.
            113 -> -287
            114 -> -123
            115 -> -124
            116 -> -125
            117 -> -126
            118 -> -127
            119 -> -128
            120 -> -129
            121 -> -130
            122 -> -131
            123 -> -132
            124 -> -133
            125 -> -134
            126 -> -135
            127 -> -136
            128 -> -137
            129 -> -138
            130 -> -139
            131 -> -140
            132 -> -141
            133 -> -142
            134 -> -143
            135 -> -144
            // Code -145 is skipped between ordinals 135 and 136.
            136 -> -146
            137 -> -147
            138 -> -148
            139 -> -149
            140 -> -150
            141 -> -151
            142 -> -152
            143 -> -153
            144 -> -154
            145 -> -155
            146 -> -156
            147 -> -157
            148 -> -158
            149 -> -159
            150 -> -160
            151 -> -161
            152 -> -162
            153 -> -163
            154 -> -164
            155 -> -165
            156 -> -166
            157 -> -167
            158 -> -168
            159 -> -169
            160 -> -170
            161 -> -171
            162 -> -172
            163 -> -173
            164 -> -174
            165 -> -175
            166 -> -176
            167 -> -177
            168 -> -178
            169 -> -179
            170 -> -180
            171 -> -181
            172 -> -182
            // The run jumps from -182 to -186 because -183 to -185 already belong to ordinals 11,
            // 12 and 28.
            173 -> -186
            174 -> -187
            175 -> -188
            176 -> -189
            177 -> -190
            178 -> -191
            179 -> -192
            180 -> -193
            181 -> -194
            182 -> -195
            183 -> -196
            184 -> -197
            185 -> -198
            186 -> -199
            187 -> -200
            188 -> -201
            189 -> -202
            190 -> -203
            191 -> -204
            192 -> -205
            // Codes -206 to -210 are never produced.
            193 -> -211
            194 -> -212
            195 -> -213
            196 -> -214
            197 -> -215
            198 -> -216
            199 -> -217
            200 -> -218
            201 -> -219
            202 -> -220
            203 -> -221
            204 -> -222
            205 -> -223
            206 -> -224
            // Code -225 is skipped between ordinals 206 and 207.
            207 -> -226
            208 -> -227
            209 -> -228
            210 -> -229
            211 -> -230
            212 -> -231
            213 -> -232
            214 -> -233
            215 -> -234
            216 -> -235
            // Codes -236 to -240 are never produced.
            217 -> -241
            218 -> -242
            219 -> -243
            220 -> -244
            221 -> -245
            222 -> -246
            223 -> -247
            224 -> -248
            225 -> -249
            226 -> -250
            227 -> -251
            228 -> -252
            229 -> -253
            230 -> -254
            231 -> -255
            232 -> -256
            233 -> -257
            234 -> -258
            235 -> -259
            236 -> -260
            237 -> -261
            238 -> -262
            239 -> -263
            240 -> -264
            241 -> -265
            242 -> -266
            243 -> -267
            244 -> -268
            245 -> -269
            246 -> -270
            247 -> -271
            248 -> -272
            249 -> -273
            250 -> -274
            251 -> -275
            252 -> -276
            253 -> -277
            254 -> -278
            255 -> -279
            256 -> -280
            257 -> -281
            258 -> -282
            259 -> -283
            260 -> -284
            261 -> -285
            262 -> -286
            // Code -287 belongs to ordinal 113 and -288 is never produced, so ordinal 263 resumes
            // at -289.
            263 -> -289
            264 -> -290
            // Code -291 is skipped between ordinals 264 and 265.
            265 -> -292
            266 -> -293
            267 -> -294
            268 -> -295
            269 -> -296
            270 -> -297
            // RANDOM_FREE_TEMPLATE (template home's random template button): the next code.
            271 -> -298
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
