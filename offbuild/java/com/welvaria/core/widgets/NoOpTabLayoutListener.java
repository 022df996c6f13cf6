package com.welvaria.core.widgets;

public final class NoOpTabLayoutListener implements TabLayout.d {
    public final void a() {
        // When run, throw null raises a NullPointerException.
        throw null;
    }

    public final void b(TabLayout.g tab) {
        throw null;
    }
}
