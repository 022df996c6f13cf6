/*
 * Decides whether the fragment context fix is on, from the Boolean flags bound to the context's
 * entry point.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class FragmentContextFix {
	
    public static boolean isFragmentContextFixEnabled(Context context) {
        Set<Boolean> flags = ((FlagSource)Fragments.getEntryPoint((Object)context, FlagSource.class)).getFlags();
        ResultChecks.checkState((boolean)(flags.size() <= 1), "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // No binding means enabled, and exactly one binding returns its own value. More than one
        // binding fails the state check above first.
        return flags.isEmpty() || ((Boolean)flags.iterator().next()).booleanValue();
    }

    public interface FlagSource {
		Set<Boolean> getFlags();
    }
}
