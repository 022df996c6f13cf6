/*
 * Implements TabLayout.d with two methods that both do nothing.
 */
package com.welvaria.core.widgets;

public final class NoOpTabLayoutListener implements TabLayout.d {
    public final void a() {
    }

    /**
     * The tab argument is ignored.
     */
    public final void b(TabLayout.g tab) {
    }
}
