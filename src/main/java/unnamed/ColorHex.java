/*
 * Lookup for 36 color constants numbered 1 to 36: _values lists the valid numbers and getValue
 * turns one into a #RRGGBB hex string, so each entry of _values can be passed straight to
 * getValue.
 */
package unnamed;

public final class ColorHex {
    public static int[] _values() {
        // Length 36 matches the highest number getValue accepts; entry i holds i + 1, so values[0]
        // is 1 and values[35] is 36.
        int[] values = new int[36];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    // Maps a 1-based color constant to its hex string; any other value throws.
    public static String getValue(int color) {
        // Tests run in order from 1 upward; for example getValue(8) fails the first seven checks
        // and returns "#FF0000".
        if (color == 1) {
            return "#FFFF00";
        }
        if (color == 2) {
            return "#EE82EE";
        }
        if (color == 3) {
            return "#8B0000";
        }
        if (color == 4) {
            return "#8B008B";
        }
        if (color == 5) {
            return "#556B2F";
        }
        if (color == 6) {
            return "#FF8C00";
        }
        if (color == 7) {
            return "#00008B";
        }
        if (color == 8) {
            return "#FF0000";
        }
        if (color == 9) {
            return "#006400";
        }
        if (color == 10) {
            return "#FF1493";
        }
        if (color == 11) {
            return "#9400D3";
        }
        if (color == 12) {
            return "#00BFFF";
        }
        if (color == 13) {
            return "#008B8B";
        }
        if (color == 14) {
            return "#9ACD32";
        }
        if (color == 15) {
            return "#800080";
        }
        if (color == 16) {
            return "#BC8F8F";
        }
        if (color == 17) {
            return "#FF00FF";
        }
        if (color == 18) {
            return "#800000";
        }
        if (color == 19) {
            return "#FF69B4";
        }
        if (color == 20) {
            return "#CD5C5C";
        }
        if (color == 21) {
            return "#000080";
        }
        if (color == 22) {
            return "#808000";
        }
        if (color == 23) {
            return "#FFA500";
        }
        if (color == 24) {
            return "#E6E6FA";
        }
        if (color == 25) {
            return "#8A2BE2";
        }
        if (color == 26) {
            return "#A52A2A";
        }
        if (color == 27) {
            return "#BA55D3";
        }
        if (color == 28) {
            return "#E9967A";
        }
        if (color == 29) {
            return "#B8860B";
        }
        if (color == 30) {
            return "#A9A9A9";
        }
        if (color == 31) {
            return "#BDB76B";
        }
        if (color == 32) {
            return "#8FBC8F";
        }
        if (color == 33) {
            return "#00CED1";
        }
        if (color == 34) {
            return "#2F4F4F";
        }
        if (color == 35) {
            return "#000000";
        }
        // Reaching here means color was not 1 to 35; 36 falls through to the last return, while 0,
        // negatives or 37 reach throw null, which raises NullPointerException.
        if (color != 36) {
            throw null;
        }
        return "#FFFFFF";
    }
}
