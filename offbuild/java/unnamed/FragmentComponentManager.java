/*
 * Lazily creates one component object for the held fragment and caches it, so later
 * generatedComponent() calls reuse the same instance. Creation requires that fragment.j2() is
 * non-null and is a GeneratedComponentManager. It then gets a FragmentComponentEntryPoint through
 * it and builds a FragmentComponentImpl from that builder's parentComponent. The first call must
 * therefore come after j2() returns a value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public final class FragmentComponentManager implements GeneratedComponentManager<Object>
{
  public final androidx.fragment.app.m fragment;

  public final Object componentLock = new Object();

  /**
   * Volatile so the unlocked null check in generatedComponent() sees a reference written inside
   * the lock.
   */
  public volatile FragmentComponentImpl component;

  public FragmentComponentManager(androidx.fragment.app.m fragment) {
    this.fragment = fragment;
  }

  // Unwraps context wrappers until an Activity or a context that is no wrapper is reached.
  public static final Context findActivity(ViewComponentManager$FragmentContextWrapper wrapper) {
    Context context;
    for (context = wrapper; context instanceof ContextWrapper && !(context instanceof Activity);
        context = ((ContextWrapper) context).getBaseContext()) {}
    return context;
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two threads that both saw null still create only one
        // component.
        if (component == null) {
          component = (FragmentComponentImpl) createComponent();
        }
      }
    }
    return component;
  }

  public final Object createComponent() {
    if (fragment.j2() == null) {
      throw new NullPointerException(
          "Hilt Fragments must be attached before creating the component.");
    }
    AppUtils.checkState(
        fragment.j2() instanceof GeneratedComponentManager,
        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
        fragment.j2().getClass());
    FragmentComponentBuilder builder = ((FragmentComponentEntryPoint) EntryPoints.m(
        FragmentComponentEntryPoint.class, fragment.j2())).fragmentComponentBuilder();
    return new FragmentComponentImpl(builder.parentComponent);
  }

  public interface FragmentComponentEntryPoint {
    FragmentComponentBuilder fragmentComponentBuilder();
  }
}
