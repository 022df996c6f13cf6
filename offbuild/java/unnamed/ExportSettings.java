/*
 * Holds export parameters in final fields: a duration, a quality Index, two on/off Options,
 * separate horizontal and vertical scale factors and an integer style. Index and Options are small
 * value wrappers. Nothing here checks ranges, so callers own the meaning and limits of each
 * number.
 */
package unnamed;

public final class ExportSettings {
    public final long duration;
    public final Index quality;
    public final Options options;
    public final double scaleX;
    public final double scaleY;
    public final int style;

    public final static class Index {
        public final int value;
        public Index(int value) { this.value = value; }
    }

    public final static class Options {
        public final boolean primaryEnabled;
        public final boolean secondaryEnabled;
        public Options(boolean primaryEnabled, boolean secondaryEnabled) {
            this.primaryEnabled = primaryEnabled;
            this.secondaryEnabled = secondaryEnabled;
        }
    }

    public ExportSettings(long duration, Index quality, Options options, double scaleX, double scaleY, int style) {
        this.duration = duration;
        this.quality = quality;
        this.options = options;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.style = style;
    }
}
