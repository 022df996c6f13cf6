/*
 * Carries the account, scopes, package name and session tag a client was set up with. The
 * constructor uses an empty per-API scope map, leaves the popup view null, applies the default
 * sign-in options and builds a combined read-only scope set. sessionId is the only mutable field
 * and is not set here. Builder only holds the four constructor inputs.
 */
package unnamed;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
   public Integer sessionId;
   public final Account account;
   public final Set<Scope> requiredScopes;
   public final Map<ApiKey<?>, ApiScopeEntry> apiScopes;
   public final View viewForPopups;
   public final String packageName;
   public final String sessionTag;
   public final SignInOptions signInOptions;
   public final Set<Scope> allScopes;

   public ClientSettings(Account account, CompactSet scopes, String packageName, String sessionTag) {
      SignInOptions defaultOptions = SignInOptions.DEFAULT;
      this.account = account;
      // A null scope set becomes an empty set, so requiredScopes is never null. A non-null set is
      // wrapped rather than copied, so later changes to it show through.
      this.requiredScopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
      this.apiScopes = Collections.emptyMap();
      this.viewForPopups = null;
      this.packageName = packageName;
      this.sessionTag = sessionTag;
      this.signInOptions = defaultOptions;
      // allScopes starts as a copy, so it does not follow later changes to the caller's set.
      // Because apiScopes is empty, it holds exactly the required scopes.
      Set set = new HashSet<>(this.requiredScopes);
      for (ApiScopeEntry entry : this.apiScopes.values()) {
         entry.getClass();
         set.addAll(null);
      }
      this.allScopes = Collections.unmodifiableSet(set);
   }

   public static final class Builder {
      public Account account;
      public CompactSet<Scope> scopes;
      public String packageName;
      public String sessionTag;
   }
}
